/*
 * Binds the fragment's four views by id and routes clicks on the ad close button through a
 * debouncing listener to onViewClicked. unbind reverses this by nulling those fields and the click
 * listener, and it may run only once per binding.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.AdWebView;
import com.yc.gamebox.view.wdigets.StickyHeadContainer;

public class DownloadListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    public DownloadListFragment target;

    public View closeView;

    @UiThread
    public DownloadListFragment_ViewBinding(final DownloadListFragment target, View source) {
        this.target = target;

        View view;
        target.mDownloadGameRv = Utils.findRequiredViewAsType(source, R.id.rv_download_game, "field 'mDownloadGameRv'", RecyclerView.class);
        target.mStickyHeadContainer = Utils.findRequiredViewAsType(source, R.id.shc, "field 'mStickyHeadContainer'", StickyHeadContainer.class);
        target.mAdwv = Utils.findRequiredViewAsType(source, R.id.adwv, "field 'mAdwv'", AdWebView.class);
        target.mClAd = Utils.findRequiredViewAsType(source, R.id.cl_ad, "field 'mClAd'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ad_close, "method 'onViewClicked'");
        closeView = view;
        // Repeat clicks in quick succession are dropped, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadListFragment target = this.target;
        // A second unbind throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDownloadGameRv = null;
        target.mStickyHeadContainer = null;
        target.mAdwv = null;
        target.mClAd = null;

        // Removing the listener drops its reference to the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
