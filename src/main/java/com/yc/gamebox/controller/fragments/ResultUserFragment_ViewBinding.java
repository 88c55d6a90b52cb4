/*
 * Attaches ResultUserFragment's RecyclerView and SwipeRefreshLayout fields to views in the
 * inflated layout, throwing with a message that names the field when an id is absent. unbind
 * clears its target reference first, so a second call throws, then sets both fields to null.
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

public class ResultUserFragment_ViewBinding implements Unbinder {
  public ResultUserFragment target;

  @UiThread
  public ResultUserFragment_ViewBinding(ResultUserFragment target, View source) {
    this.target = target;

    target.mRvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'mRvUser'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUser = null;
    target.mSrlRefresh = null;
  }
}
