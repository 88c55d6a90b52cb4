/*
 * Wires the fragment's RecyclerView and SwipeRefreshLayout fields to the views with matching ids
 * in a given root view, and clears them again on unbind.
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

public class CollectDynamicFragment_ViewBinding implements Unbinder {
    public CollectDynamicFragment target;

    @UiThread
    public CollectDynamicFragment_ViewBinding(CollectDynamicFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to be present and of the stated type; if it is not, the
        // lookup fails and reports the field description in its error.
        target.mRvCollectDynamic = Utils.findRequiredViewAsType(source, R.id.rv_collect_dynamic, "field 'mRvCollectDynamic'", RecyclerView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CollectDynamicFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCollectDynamic = null;
        target.mSrlRefresh = null;
    }
}
