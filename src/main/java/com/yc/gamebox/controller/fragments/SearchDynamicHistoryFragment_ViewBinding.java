/*
 * Finds the delete icon, the delete row container and the recycler view in source and assigns them
 * to the fragment. unbind nulls all three fields after clearing target, and any later call throws
 * IllegalStateException.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class SearchDynamicHistoryFragment_ViewBinding implements Unbinder {
    public SearchDynamicHistoryFragment target;

    @UiThread
    public SearchDynamicHistoryFragment_ViewBinding(SearchDynamicHistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class.
        target.ivTopicHistorDel = Utils.findRequiredViewAsType(source, R.id.iv_topic_histor_del, "field 'ivTopicHistorDel'", ImageView.class);
        target.clTopicHistorDel = Utils.findRequiredViewAsType(source, R.id.cl_topic_histor_del, "field 'clTopicHistorDel'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDynamicHistoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a repeated unbind fails at the check above.
        this.target = null;

        target.ivTopicHistorDel = null;
        target.clTopicHistorDel = null;
        target.recyclerView = null;
    }
}
