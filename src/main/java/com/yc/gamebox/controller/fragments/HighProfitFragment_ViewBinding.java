/*
 * Connects HighProfitFragment's eight view fields to the views with matching ids under the given
 * root, and clears them again in unbind. The constructor throws if a required view is missing or
 * has the wrong type, and the error message names the field. unbind can succeed only once: a
 * second call finds target null and throws.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HighProfitFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings have been cleared.
   */
  public HighProfitFragment target;

  @UiThread
  public HighProfitFragment_ViewBinding(HighProfitFragment target, View source) {
    this.target = target;

    // mViewLine is declared as a plain View, so it is looked up without a type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mBannerHighProfit = Utils.findRequiredViewAsType(source, R.id.banner_high_profit, "field 'mBannerHighProfit'", Banner.class);
    target.mMiTitle = Utils.findRequiredViewAsType(source, R.id.mi_title, "field 'mMiTitle'", MagicIndicator.class);
    target.mVpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'mVpTask'", ViewPager.class);
    target.mDlvLoading = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'mDlvLoading'", DefaultLoadingView.class);
    target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
    target.mViewNodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'mViewNodata'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighProfitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated unbind throws instead of nulling them
    // again.
    this.target = null;

    target.mViewLine = null;
    target.mAppBar = null;
    target.mBannerHighProfit = null;
    target.mMiTitle = null;
    target.mVpTask = null;
    target.mDlvLoading = null;
    target.mViewNowifi = null;
    target.mViewNodata = null;
  }
}
