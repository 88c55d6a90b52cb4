/*
 * Connects HomeRankChildFragment's list and refresh-layout fields to views found by id under a
 * source view, and clears them again. The lookup throws if either view is missing or of another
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

public class HomeRankChildFragment_ViewBinding implements Unbinder {
  public HomeRankChildFragment target;

  @UiThread
  public HomeRankChildFragment_ViewBinding(HomeRankChildFragment target, View source) {
    this.target = target;

    target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rv_rank_home, "field 'mRankRv'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_home, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRankChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankRv = null;
    target.mSrlRefresh = null;
  }
}
