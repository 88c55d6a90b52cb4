/*
 * Binds the followed screen's list and refresh layout to the activity's fields after the base
 * binding has run, and clears them on unbind before the base fields; the back bar the activity
 * uses is not bound here.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class UserFollowedActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public UserFollowedActivity target;

  @UiThread
  public UserFollowedActivity_ViewBinding(UserFollowedActivity target) {
    // Binds against the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFollowedActivity_ViewBinding(UserFollowedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvMySub = Utils.findRequiredViewAsType(source, R.id.rv_my_sub, "field 'mRvMySub'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserFollowedActivity target = this.target;
    // Unbinding twice throws rather than clearing a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMySub = null;
    target.mSrlRefresh = null;

    super.unbind();
  }
}
