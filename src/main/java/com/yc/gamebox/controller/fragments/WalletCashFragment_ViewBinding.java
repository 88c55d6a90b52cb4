/*
 * Assigns WalletCashFragment's RecyclerView and SwipeRefreshLayout from its root view, and clears
 * both fields again in unbind. No click listeners are bound, so no extra view references are kept.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class WalletCashFragment_ViewBinding implements Unbinder {
    public WalletCashFragment target;

    @UiThread
    public WalletCashFragment_ViewBinding(WalletCashFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type.
        target.mWalletRv = Utils.findRequiredViewAsType(source, R.id.rv_wallet, "field 'mWalletRv'", RecyclerView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletCashFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWalletRv = null;
        target.mSrlRefresh = null;

    }
}
