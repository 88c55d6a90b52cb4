/*
 * Binds the list activity's RecyclerView and SwipeRefreshLayout to its fields after the parent
 * binding has bound its own views, and clears them again on unbind. The one-argument constructor
 * binds against the window's decor view.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class CommonAppListActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public CommonAppListActivity target;

  @UiThread
  public CommonAppListActivity_ViewBinding(CommonAppListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAppListActivity_ViewBinding(CommonAppListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mAppListRv = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'mAppListRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommonAppListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once; the fields are cleared before the parent releases its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppListRv = null;
    target.mRefreshSrl = null;

    super.unbind();
  }
}
