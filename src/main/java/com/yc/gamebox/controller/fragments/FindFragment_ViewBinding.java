/*
 * ButterKnife's generated binder for FindFragment. The constructor looks up the four annotated
 * views by id in the inflated layout and assigns them to the fragment's fields. A missing view or
 * a wrong type fails at that point. unbind() clears those fields again.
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
import com.yc.gamebox.view.wdigets.FloatDmView;

public class FindFragment_ViewBinding implements Unbinder {
  public FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mIndexRv = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mIndexRv'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'loadingView'", DefaultLoadingView.class);
    target.floatDmView = Utils.findRequiredViewAsType(source, R.id.view_float_dm, "field 'floatDmView'", FloatDmView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIndexRv = null;
    target.loadingView = null;
    target.floatDmView = null;
  }
}
