/*
 * Binds the activity's six view fields by ID against a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as that root. unbind may run only
 * once: it nulls target first and throws if it is called again.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;

public class ExpRecordActivity_ViewBinding implements Unbinder {
  public ExpRecordActivity target;

  @UiThread
  public ExpRecordActivity_ViewBinding(ExpRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpRecordActivity_ViewBinding(ExpRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the ID is absent from the root
    // or the view has a different type.
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav_bar, "field 'mBackNavBar'", BackNavBar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_exp_title, "field 'mTitleTv'", TextView.class);
    target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecordRv'", RecyclerView.class);
    target.mViewNodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'mViewNodata'", NoDataView.class);
    target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call reaches the exception above
    // rather than touching the activity again.
    this.target = null;

    target.mBackNavBar = null;
    target.mTitleTv = null;
    target.mRecordRv = null;
    target.mViewNodata = null;
    target.mViewNowifi = null;
    target.mSrlRefresh = null;
  }
}
