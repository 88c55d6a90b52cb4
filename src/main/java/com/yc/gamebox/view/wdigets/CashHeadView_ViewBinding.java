/*
 * Connects a CashHeadView to its layout. The constructor looks up each annotated view by id in
 * source, casts it to the field's type, and attaches debounced listeners that call onViewClicked
 * to the three clickable views. It keeps those three views so unbind can detach their listeners,
 * then unbind clears every field. unbind may be called only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class CashHeadView_ViewBinding implements Unbinder {
  /**
   * Set until unbind. Null afterwards marks the binding as cleared.
   */
  public CashHeadView target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  public View lookUpPointDetailView;

  public View todayView;

  public View tomorrowView;

  @UiThread
  public CashHeadView_ViewBinding(CashHeadView target) {
    // Searches the target view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public CashHeadView_ViewBinding(final CashHeadView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time rather than on first use.
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // Clickable views are found first and cast separately, so the same instance can be stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_look_up_point_detail, "field 'mTvLookUpPointDetail' and method 'onViewClicked'");
    target.mTvLookUpPointDetail = Utils.castView(view, R.id.tv_look_up_point_detail, "field 'mTvLookUpPointDetail'", TextView.class);
    lookUpPointDetailView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'mTvTodayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_today, "field 'mClToday' and method 'onViewClicked'");
    target.mClToday = Utils.castView(view, R.id.cl_today, "field 'mClToday'", ConstraintLayout.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTomorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_money, "field 'mTvTomorrowMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_tomorrow, "field 'mClTomorrow' and method 'onViewClicked'");
    target.mClTomorrow = Utils.castView(view, R.id.cl_tomorrow, "field 'mClTomorrow'", ConstraintLayout.class);
    tomorrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRvWithdrawal = Utils.findRequiredViewAsType(source, R.id.rv_withdrawal, "field 'mRvWithdrawal'", RecyclerView.class);
    target.mTvWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_wx_account, "field 'mTvWxAccount'", TextView.class);
    target.mIvReceiveToday = Utils.findRequiredViewAsType(source, R.id.iv_receive_today, "field 'mIvReceiveToday'", ImageView.class);
    target.mIvReceiveTomorrow = Utils.findRequiredViewAsType(source, R.id.iv_receive_tomorrow, "field 'mIvReceiveTomorrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashHeadView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step fails.
    this.target = null;

    target.mTvPoint = null;
    target.mTvMoney = null;
    target.mTvLookUpPointDetail = null;
    target.mTvTodayMoney = null;
    target.mClToday = null;
    target.mTvTomorrowMoney = null;
    target.mClTomorrow = null;
    target.mRvWithdrawal = null;
    target.mTvWxAccount = null;
    target.mIvReceiveToday = null;
    target.mIvReceiveTomorrow = null;

    // The listeners capture target, so they are detached to let the view be released.
    lookUpPointDetailView.setOnClickListener(null);
    lookUpPointDetailView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    tomorrowView.setOnClickListener(null);
    tomorrowView = null;
  }
}
