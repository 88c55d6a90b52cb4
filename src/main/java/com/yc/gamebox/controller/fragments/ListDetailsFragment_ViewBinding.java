/*
 * Finds the fragment's recycler view, swipe-refresh layout and loading view in the inflated layout
 * and stores them on the fragment. unbind clears those fields once and throws if called again.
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
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

public class ListDetailsFragment_ViewBinding implements Unbinder {
  public ListDetailsFragment target;

  @UiThread
  public ListDetailsFragment_ViewBinding(ListDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_details_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // None of these views has listeners, so unbinding only drops the fragment's view references.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;
  }
}
