/*
 * Binds FindRVHeadView's annotated fields to views in a source view, looked up by id. Each lookup
 * fails with a message naming the field if the view is missing or of the wrong type. The ad close
 * view gets a debouncing click listener that calls onViewClicked. unbind nulls every bound field
 * and detaches that listener, and may run only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.youth.banner.Banner;

public class FindRVHeadView_ViewBinding implements Unbinder {
  public FindRVHeadView target;

  public View adCloseView;

  @UiThread
  public FindRVHeadView_ViewBinding(FindRVHeadView target) {
    // The view itself serves as the source, since the ids belong to its own inflated children.
    this(target, target);
  }

  @UiThread
  public FindRVHeadView_ViewBinding(final FindRVHeadView target, View source) {
    this.target = target;

    View view;
    target.mIndexBanner = Utils.findRequiredViewAsType(source, R.id.banner_app, "field 'mIndexBanner'", Banner.class);
    target.mTopMenuRV = Utils.findRequiredViewAsType(source, R.id.rv_top_menu, "field 'mTopMenuRV'", RecyclerView.class);
    target.mCashGameRV = Utils.findRequiredViewAsType(source, R.id.rv_cash_game, "field 'mCashGameRV'", RecyclerView.class);
    target.mYouLikeGameRV = Utils.findRequiredViewAsType(source, R.id.rv_you_like_game, "field 'mYouLikeGameRV'", RecyclerView.class);
    target.mHotGameRV = Utils.findRequiredViewAsType(source, R.id.rv_hot_game, "field 'mHotGameRV'", RecyclerView.class);
    target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'mRefreshBtn'", LinearLayout.class);
    target.mRefreshIV = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mRefreshIV'", ImageView.class);
    target.mYouLikeGameIHV = Utils.findRequiredViewAsType(source, R.id.ih_you_like_game_head, "field 'mYouLikeGameIHV'", IndexHeadView.class);
    target.mIhCashGameHead = Utils.findRequiredViewAsType(source, R.id.ih_cash_game_head, "field 'mIhCashGameHead'", IndexHeadView.class);
    target.mSpecialRv = Utils.findRequiredViewAsType(source, R.id.rv_special, "field 'mSpecialRv'", RecyclerView.class);
    target.mModRv = Utils.findRequiredViewAsType(source, R.id.rv_mod, "field 'mModRv'", RecyclerView.class);
    target.mBtRv = Utils.findRequiredViewAsType(source, R.id.rv_bt, "field 'mBtRv'", RecyclerView.class);
    target.mIhvSpecial = Utils.findRequiredViewAsType(source, R.id.ihv_special, "field 'mIhvSpecial'", IndexHeadView.class);
    target.mFineRecommendRv = Utils.findRequiredViewAsType(source, R.id.rv_fine_recommend, "field 'mFineRecommendRv'", RecyclerView.class);
    target.mAdwv = Utils.findRequiredViewAsType(source, R.id.adwv, "field 'mAdwv'", AdWebView.class);
    // The close view is both a field and a click source, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_ad_close, "field 'mTvAdClose' and method 'onViewClicked'");
    target.mTvAdClose = Utils.castView(view, R.id.tv_ad_close, "field 'mTvAdClose'", TextView.class);
    // Kept so unbind can remove the click listener.
    adCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap closes the ad once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mClAd = Utils.findRequiredViewAsType(source, R.id.cl_ad, "field 'mClAd'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindRVHeadView target = this.target;
    // A second unbind fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mIndexBanner = null;
    target.mTopMenuRV = null;
    target.mCashGameRV = null;
    target.mYouLikeGameRV = null;
    target.mHotGameRV = null;
    target.mRefreshBtn = null;
    target.mRefreshIV = null;
    target.mYouLikeGameIHV = null;
    target.mIhCashGameHead = null;
    target.mSpecialRv = null;
    target.mModRv = null;
    target.mBtRv = null;
    target.mIhvSpecial = null;
    target.mFineRecommendRv = null;
    target.mAdwv = null;
    target.mTvAdClose = null;
    target.mClAd = null;

    // Detaches the listener so the close view no longer calls back into the unbound target.
    adCloseView.setOnClickListener(null);
    adCloseView = null;
  }
}
