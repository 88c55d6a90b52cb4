/*
 * Looks up the two views of MyGameInFragment by id in the inflated layout and assigns them to its
 * fields. findRequiredViewAsType fails when a view is missing or of another type, and unbind nulls
 * the fields. Because target is cleared on the first unbind, a second call throws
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

public class MyGameInFragment_ViewBinding implements Unbinder {
  public MyGameInFragment target;

  @UiThread
  public MyGameInFragment_ViewBinding(MyGameInFragment target, View source) {
    this.target = target;

    target.myGameRV = Utils.findRequiredViewAsType(source, R.id.rv_my_game, "field 'myGameRV'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGameRV = null;
    target.mRefreshLayout = null;
  }
}
