/*
 * Binds GiftIndexActivity's views with ButterKnife. The constructor lets the base binding set up
 * the shared navigation views, then looks up each view by id under the root view and assigns it to
 * the activity's public fields. unbind clears the same fields and can run only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.IndexHeadView;
import com.youth.banner.Banner;

public class GiftIndexActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public GiftIndexActivity target;

  @UiThread
  public GiftIndexActivity_ViewBinding(GiftIndexActivity target) {
    // With no root view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftIndexActivity_ViewBinding(GiftIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error; each id must match its @BindView id in the activity
    // exactly as spelled.
    target.mIndexBanner = Utils.findRequiredViewAsType(source, R.id.banner_gift, "field 'mIndexBanner'", Banner.class);
    target.mVipGiftIH = Utils.findRequiredViewAsType(source, R.id.ih_vip_gift_head, "field 'mVipGiftIH'", IndexHeadView.class);
    target.mTopGiftIH = Utils.findRequiredViewAsType(source, R.id.ih_top_gfit_head, "field 'mTopGiftIH'", IndexHeadView.class);
    target.mNewGiftIH = Utils.findRequiredViewAsType(source, R.id.ih_new_gift_head, "field 'mNewGiftIH'", IndexHeadView.class);
    target.mVipGiftRV = Utils.findRequiredViewAsType(source, R.id.rv_vip_gift, "field 'mVipGiftRV'", RecyclerView.class);
    target.mTopGiftRV = Utils.findRequiredViewAsType(source, R.id.rv_top_gift, "field 'mTopGiftRV'", RecyclerView.class);
    target.mNewGiftRV = Utils.findRequiredViewAsType(source, R.id.rv_new_gift, "field 'mNewGiftRV'", RecyclerView.class);
    // Both views are declared as plain View, so no type cast is needed.
    target.mNoDataView = Utils.findRequiredView(source, R.id.view_nodata, "field 'mNoDataView'");
    target.mNoWifiView = Utils.findRequiredView(source, R.id.view_nowifi, "field 'mNoWifiView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    GiftIndexActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexBanner = null;
    target.mVipGiftIH = null;
    target.mTopGiftIH = null;
    target.mNewGiftIH = null;
    target.mVipGiftRV = null;
    target.mTopGiftRV = null;
    target.mNewGiftRV = null;
    target.mNoDataView = null;
    target.mNoWifiView = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;

    // The base class clears its own bindings only after this class's fields are cleared.
    super.unbind();
  }
}
