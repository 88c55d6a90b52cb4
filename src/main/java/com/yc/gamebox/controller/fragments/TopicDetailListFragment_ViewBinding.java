/*
 * Binds the refresh layout and topic RecyclerView of TopicDetailListFragment from its inflated
 * view, and clears those fields again on unbind.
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

public class TopicDetailListFragment_ViewBinding implements Unbinder {
  public TopicDetailListFragment target;

  @UiThread
  public TopicDetailListFragment_ViewBinding(TopicDetailListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing from the layout or has another view
    // type.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlRefresh = null;
    target.mRvTopic = null;
  }
}
