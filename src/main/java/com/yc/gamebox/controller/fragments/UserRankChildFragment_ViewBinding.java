/*
 * Copies the title, list, no-network, no-data and refresh views from the layout into the
 * fragment's fields, and sends title clicks to onViewClicked. The title view is also kept in
 * rankTitleView, so unbind can still remove its listener after target is set to null. Unbind
 * clears every field and that listener, and a second unbind throws IllegalStateException.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.yc.gamebox.view.wdigets.ViewPagerSwipeRefreshLayout;

public class UserRankChildFragment_ViewBinding implements Unbinder {
    public UserRankChildFragment target;
    public View rankTitleView;

    @UiThread
    public UserRankChildFragment_ViewBinding(UserRankChildFragment target, View source) {
        this.target = target;

        View view;
        // The view is found once and then cast, so that the same View can be stored in the field,
        // kept in rankTitleView and given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_rank_title, "field 'mRankTitleTv' and method 'onViewClicked'");
        target.mRankTitleTv = Utils.castView(view, R.id.tv_rank_title, "field 'mRankTitleTv'", TextView.class);
        rankTitleView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mUserRankRv = Utils.findRequiredViewAsType(source, R.id.rv_user_rank, "field 'mUserRankRv'", RecyclerView.class);
        target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
        target.mViewNodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'mViewNodata'", NoDataView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", ViewPagerSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRankChildFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is set to null before the fields are cleared, so any later unbind call hits the
        // check above and throws.
        this.target = null;

        target.mRankTitleTv = null;
        target.mUserRankRv = null;
        target.mViewNowifi = null;
        target.mViewNodata = null;
        target.mSrlRefresh = null;

        // Removing the listener stops the title view from holding on to the fragment after unbind.
        rankTitleView.setOnClickListener(null);
        rankTitleView = null;
    }
}
