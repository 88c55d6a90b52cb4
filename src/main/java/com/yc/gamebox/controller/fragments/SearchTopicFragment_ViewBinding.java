/*
 * Binds SearchTopicFragment's topic list and swipe refresh layout by resource id, and clears them
 * in unbind. Both views are required.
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

public class SearchTopicFragment_ViewBinding implements Unbinder {
  public SearchTopicFragment target;

  @UiThread
  public SearchTopicFragment_ViewBinding(SearchTopicFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.rv_add_topic, "field 'recyclerView'", RecyclerView.class);
    target.srlRefresh =
        Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * The target is cleared first, so a repeated call is caught by the null check and throws
   * IllegalStateException.
   */
  @CallSuper @Override public void unbind() {
    SearchTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srlRefresh = null;
  }
}
