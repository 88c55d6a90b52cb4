/*
 * Binds ResultDynamicFragment's views. The constructor looks up the post list and the refresh
 * layout by id in the inflated root and assigns them to the fragment's fields; the lookup fails if
 * a view is missing or of the wrong type. unbind nulls those fields and the target, so calling it
 * twice throws.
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

public class ResultDynamicFragment_ViewBinding implements Unbinder {
  public ResultDynamicFragment target;

  @UiThread
  public ResultDynamicFragment_ViewBinding(ResultDynamicFragment target, View source) {
    this.target = target;

    target.mRvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'mRvDynamic'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state check above rejects any later unbind.
    this.target = null;

    target.mRvDynamic = null;
    target.mSrlRefresh = null;
  }
}
