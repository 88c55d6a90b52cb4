/*
 * ButterKnife binder for BaseReplyMeFragment. The constructor finds recyclerview_reply_me and
 * srl_refresh in the source view and assigns them to mRecyclerView and mRefreshLayout, throwing if
 * either is missing or has the wrong type. unbind nulls both fields and drops the target, so a
 * second unbind throws.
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

public class BaseReplyMeFragment_ViewBinding implements Unbinder {
  public BaseReplyMeFragment target;

  @UiThread
  public BaseReplyMeFragment_ViewBinding(BaseReplyMeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_reply_me, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseReplyMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
