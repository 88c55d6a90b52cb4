/*
 * Binds mRvTask and mSrlRefresh to the views with matching ids and types under the given root, and
 * nulls them in unbind. A missing view or a wrong view type makes the constructor throw, and a
 * second unbind call throws.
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

public class HighProfitTaskDetailFragment_ViewBinding implements Unbinder {
  public HighProfitTaskDetailFragment target;

  @UiThread
  public HighProfitTaskDetailFragment_ViewBinding(HighProfitTaskDetailFragment target,
      View source) {
    this.target = target;

    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighProfitTaskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later unbind call finds it null and throws.
    this.target = null;

    target.mRvTask = null;
    target.mSrlRefresh = null;
  }
}
