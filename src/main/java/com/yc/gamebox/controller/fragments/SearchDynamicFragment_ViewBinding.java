/*
 * Finds the recycler view and refresh layout in source and assigns them to the fragment's fields.
 * unbind nulls those fields and clears target, so a second unbind throws IllegalStateException.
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

public class SearchDynamicFragment_ViewBinding implements Unbinder {
    public SearchDynamicFragment target;

    @UiThread
    public SearchDynamicFragment_ViewBinding(SearchDynamicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has the
        // wrong class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDynamicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind fails at the check above.
        this.target = null;

        target.recyclerView = null;
        target.mRefreshSrl = null;
    }
}
