/*
 * Connects WalletActivity's annotated fields to views found under a root view and sends clicks on
 * the earn-score and cashing views to onViewClicked. It keeps those two clickable views so unbind
 * can detach their listeners. unbind nulls every bound field, then defers to the parent binding,
 * and it can run only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WalletActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public WalletActivity target;

  public View view2131298082;

  public View view2131298122;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // With no root given, the window's decor view is searched, so every id must exist in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given type; the
    // string names the field in that error.
    target.mVpTitleMi = Utils.findRequiredViewAsType(source, R.id.mi_vp_title, "field 'mVpTitleMi'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_earn_score, "field 'mEarnScoreTv' and method 'onViewClicked'");
    target.mEarnScoreTv = Utils.castView(view, R.id.tv_earn_score, "field 'mEarnScoreTv'", TextView.class);
    // Kept so that unbind can remove this view's click listener.
    view2131298082 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_cashing, "field 'mGoCashingTv' and method 'onViewClicked'");
    target.mGoCashingTv = Utils.castView(view, R.id.tv_go_cashing, "field 'mGoCashingTv'", TextView.class);
    view2131298122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWalletVp = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field 'mWalletVp'", ViewPager.class);
    target.mScoreEarningsTv = Utils.findRequiredViewAsType(source, R.id.tv_score_earnings, "field 'mScoreEarningsTv'", TextView.class);
    target.mCashEarningsTv = Utils.findRequiredViewAsType(source, R.id.tv_cash_earnings, "field 'mCashEarningsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpTitleMi = null;
    target.mEarnScoreTv = null;
    target.mGoCashingTv = null;
    target.mWalletVp = null;
    target.mScoreEarningsTv = null;
    target.mCashEarningsTv = null;

    // Clearing the listeners drops the click callbacks that reference the activity.
    view2131298082.setOnClickListener(null);
    view2131298082 = null;
    view2131298122.setOnClickListener(null);
    view2131298122 = null;

    // The parent's fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
