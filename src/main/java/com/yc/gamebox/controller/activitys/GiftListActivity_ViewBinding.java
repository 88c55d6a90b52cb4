/*
 * Binds GiftListActivity's list and refresh layout with ButterKnife after the base binding sets up
 * the shared navigation views; unbind clears both fields and can run only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GiftListActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public GiftListActivity target;

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target) {
    // With no root view given, the window's decor view is used for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mGiftListRV = Utils.findRequiredViewAsType(source, R.id.rv_gift_list, "field 'mGiftListRV'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiftListActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftListRV = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
