/*
 * Connects HighProfitTaskJoinFragment's list and refresh-layout fields to views found by id under
 * a source view, and clears them again. The lookup throws if either view is missing or of another
 * type. unbind nulls both fields and works once; a second call throws IllegalStateException.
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

public class HighProfitTaskJoinFragment_ViewBinding implements Unbinder {
  public HighProfitTaskJoinFragment target;

  @UiThread
  public HighProfitTaskJoinFragment_ViewBinding(HighProfitTaskJoinFragment target, View source) {
    this.target = target;

    target.mRvJoin = Utils.findRequiredViewAsType(source, R.id.rv_join, "field 'mRvJoin'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighProfitTaskJoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvJoin = null;
    target.mSrlRefresh = null;
  }
}
