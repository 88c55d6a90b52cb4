/*
 * Binds the fans screen's views: after the base binding runs, it looks up the back bar, the list
 * and the refresh layout by id under the given root and stores them in the activity's fields.
 * unbind clears those fields and then the base ones.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class UserFansActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public UserFansActivity target;

  @UiThread
  public UserFansActivity_ViewBinding(UserFansActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFansActivity_ViewBinding(UserFansActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.base_nav_tv_back, "field 'mBackNavBar'", BackNavBar.class);
    target.mRvMyFans = Utils.findRequiredViewAsType(source, R.id.rv_my_fans, "field 'mRvMyFans'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserFansActivity target = this.target;
    // A second unbind throws instead of clearing a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackNavBar = null;
    target.mRvMyFans = null;
    target.mSrlRefresh = null;

    super.unbind();
  }
}
