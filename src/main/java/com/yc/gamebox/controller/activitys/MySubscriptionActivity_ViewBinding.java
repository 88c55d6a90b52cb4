/*
 * Binds the back bar, topic list and refresh layout of MySubscriptionActivity from a root view,
 * after the base binding, and clears them on unbind. The one-argument constructor uses the
 * window's decor view as the root. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class MySubscriptionActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public MySubscriptionActivity target;

  @UiThread
  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming the field if the id is absent or the view has another type.
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav_bar, "field 'mBackNavBar'", BackNavBar.class);
    target.mRvSubscription = Utils.findRequiredViewAsType(source, R.id.rv_subscription, "field 'mRvSubscription'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MySubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackNavBar = null;
    target.mRvSubscription = null;
    target.mSrlRefresh = null;

    super.unbind();
  }
}
