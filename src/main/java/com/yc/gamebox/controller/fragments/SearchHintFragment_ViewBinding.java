/*
 * Binds the hint fragment's RecyclerView from the inflated layout as a required view of type
 * RecyclerView, and clears it again on unbind. unbind works once: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class SearchHintFragment_ViewBinding implements Unbinder {
    public SearchHintFragment target;

    @UiThread
    public SearchHintFragment_ViewBinding(SearchHintFragment target, View source) {
        this.target = target;

        target.rvHintDetail = Utils.findRequiredViewAsType(source, R.id.rv_hint_detail, "field 'rvHintDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHintFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHintDetail = null;
    }
}
