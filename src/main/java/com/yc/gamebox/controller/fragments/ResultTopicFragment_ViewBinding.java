/*
 * Connects ResultTopicFragment's RecyclerView and SwipeRefreshLayout fields to views in the
 * inflated layout, throwing with a message that names the field when an id is missing, and clears
 * both fields on unbind.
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

public class ResultTopicFragment_ViewBinding implements Unbinder {
  public ResultTopicFragment target;

  @UiThread
  public ResultTopicFragment_ViewBinding(ResultTopicFragment target, View source) {
    this.target = target;

    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultTopicFragment target = this.target;
    // unbind may run only once; the target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTopic = null;
    target.mSrlRefresh = null;
  }
}
