/*
 * Binds the topic list fragment's recycler view and refresh layout by id when created. `unbind`
 * clears both fields, and calling it a second time throws `IllegalStateException`.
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

public class TopicChildFragment_ViewBinding implements Unbinder {
  public TopicChildFragment target;

  @UiThread
  public TopicChildFragment_ViewBinding(TopicChildFragment target, View source) {
    this.target = target;

    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first is what makes a repeated `unbind` fail at the check above.
    this.target = null;

    target.mRvTopic = null;
    target.mSrlRefresh = null;
  }
}
