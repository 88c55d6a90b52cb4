/*
 * Copies the hot-topic search fragment's RecyclerView and SwipeRefreshLayout from an inflated root
 * view into its fields, and clears them again on unbind. Unbinding a second time throws
 * IllegalStateException.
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

public class SearchTopicHotFragment_ViewBinding implements Unbinder {
  public SearchTopicHotFragment fragment;

  @UiThread
  public SearchTopicHotFragment_ViewBinding(SearchTopicHotFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // The quoted text names the field in the error raised when the view is missing.
    fragment.rvAppTopic = Utils.findRequiredViewAsType(source, R.id.rv_app_topic, "field 'rvAppTopic'", RecyclerView.class);
    fragment.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicHotFragment fragment = this.fragment;
    // this.fragment is nulled before the fields are cleared, so a repeated unbind fails here
    // instead of running again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rvAppTopic = null;
    fragment.mRefreshSrl = null;
  }
}
