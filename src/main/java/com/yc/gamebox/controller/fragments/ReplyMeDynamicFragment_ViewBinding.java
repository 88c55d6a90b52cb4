/*
 * Binds ReplyMeDynamicFragment's RecyclerView and SwipeRefreshLayout by id from the inflated view,
 * and sets both fields back to null on unbind.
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

public class ReplyMeDynamicFragment_ViewBinding implements Unbinder {
    public ReplyMeDynamicFragment target;

    @UiThread
    public ReplyMeDynamicFragment_ViewBinding(ReplyMeDynamicFragment target, View source) {
        this.target = target;

        // A required lookup fails if the id is missing or the view has another class, so the
        // layout must hold both views.
        target.mRvUp = Utils.findRequiredViewAsType(source, R.id.rv_up, "field 'mRvUp'", RecyclerView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyMeDynamicFragment target = this.target;
        // unbind can run only once; a second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvUp = null;
        target.mSrlRefresh = null;
    }
}
