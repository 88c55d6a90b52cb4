/*
 * Binds RankChildFragment's ranking list and refresh layout by id and sets both fields on the
 * fragment. unbind sets those fields back to null and throws if called twice. No click handlers
 * are attached.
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

public class RankChildFragment_ViewBinding implements Unbinder {
  public RankChildFragment target;

  @UiThread
  public RankChildFragment_ViewBinding(RankChildFragment target, View source) {
    this.target = target;

    // Both lookups are required and fail at once if an id is missing or the view is of another
    // type.
    target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRankRv'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankRv = null;
    target.mSrlRefresh = null;
  }
}
