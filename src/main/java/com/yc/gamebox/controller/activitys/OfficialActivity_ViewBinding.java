/*
 * Connects an OfficialActivity's message list and refresh layout to views found under a root view,
 * and clears them again on unbind. The parent binding runs first when binding and last when
 * unbinding, so the parent's fields are set before this class's fields and cleared after them.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class OfficialActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public OfficialActivity target;

  @UiThread
  public OfficialActivity_ViewBinding(OfficialActivity target) {
    // This form searches from the window's decor view, so the activity's content view must already
    // be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialActivity_ViewBinding(OfficialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMsgOfficialRv = Utils.findRequiredViewAsType(source, R.id.rv_msg_official, "field 'mMsgOfficialRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfficialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any second unbind call fail at the check above.
    this.target = null;

    target.mMsgOfficialRv = null;
    target.mRefreshSrl = null;

    super.unbind();
  }
}
