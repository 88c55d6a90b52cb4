/*
 * Connects CashSuccessActivity's annotated view fields to views found under a source view, and
 * routes clicks on R.id.tv_kf to onViewClicked. unbind reverses all of it. The one-argument
 * constructor searches the window's decor view, so the layout must already be set. Every lookup is
 * required, so a missing ID or a view of the wrong type throws during construction.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CashSuccessActivity_ViewBinding implements Unbinder {
  public CashSuccessActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the target reference is
   * cleared.
   */
  public View tvKfView;

  @UiThread
  public CashSuccessActivity_ViewBinding(CashSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashSuccessActivity_ViewBinding(final CashSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav, "field 'mBackNavBar'", BackNavBar.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMoneySmall = Utils.findRequiredViewAsType(source, R.id.tv_money_small, "field 'mTvMoneySmall'", TextView.class);
    target.mMiVpTitle = Utils.findRequiredViewAsType(source, R.id.mi_vp_title, "field 'mMiVpTitle'", MagicIndicator.class);
    target.mVpRank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'mVpRank'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'mTvKf' and method 'onViewClicked'");
    target.mTvKf = Utils.castView(view, R.id.tv_kf, "field 'mTvKf'", TextView.class);
    tvKfView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * target is nulled first, so a second call throws IllegalStateException. Clearing every field
   * releases the views from the activity, and the click listener is removed from the kept view.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppBar = null;
    target.mClTitle = null;
    target.mBackNavBar = null;
    target.mTvMoney = null;
    target.mTvUserId = null;
    target.mTvName = null;
    target.mTvMoneySmall = null;
    target.mMiVpTitle = null;
    target.mVpRank = null;
    target.mTvKf = null;

    tvKfView.setOnClickListener(null);
    tvKfView = null;
  }
}
