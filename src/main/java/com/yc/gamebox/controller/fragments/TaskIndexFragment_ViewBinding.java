/*
 * Connects a task-screen fragment to its inflated layout. The constructor looks up each required
 * view in `source` by id, casts it and stores it in the fragment's fields. For a set of clickable
 * views it also keeps its own reference and attaches a debouncing click listener that forwards to
 * `target.onViewClicked`. `unbind` reverses all of this: it clears the fragment's view fields,
 * detaches every listener and drops the kept references. It may run only once per binding.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.NoWiftView;

public class TaskIndexFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by `unbind`; null afterwards marks the binding as already
   * released.
   */
  public TaskIndexFragment target;

  /**
   * Kept so `unbind` can detach its click listener; the other `View` fields below serve the same
   * purpose for their ids.
   */
  public View scoreDetailView;

  public View signNowView;

  public View cashNowView;

  public View myJoinTaskView;

  public View videoNowView;

  public View userIconLayout;

  public View userNameLayout;

  public View userSignLayout;

  public View userWxLayout;

  public View moneyTaskLayout;

  public View changeTaskView;

  public View loginNowView;

  @UiThread
  public TaskIndexFragment_ViewBinding(final TaskIndexFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` finds and casts in one step; the quoted description is only used in
    // the library's error message if the id is absent or the type does not match.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    // Views that both fill a field and get a click handler are found once, then cast separately,
    // so the same instance is stored in the fragment and in this binding.
    view = Utils.findRequiredView(source, R.id.tv_score_detail, "field 'mTvScoreDetail' and method 'onViewClicked'");
    target.mTvScoreDetail = Utils.castView(view, R.id.tv_score_detail, "field 'mTvScoreDetail'", TextView.class);
    scoreDetailView = view;
    // The anonymous listener captures the `target` parameter directly, so it keeps reaching the
    // fragment until it is removed from the view in `unbind`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the single `onViewClicked`, which must tell the source apart
        // by the clicked view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvToMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_money, "field 'mTvToMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_now, "field 'mTvSignNow' and method 'onViewClicked'");
    target.mTvSignNow = Utils.castView(view, R.id.tv_sign_now, "field 'mTvSignNow'", TextView.class);
    signNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignDesp = Utils.findRequiredViewAsType(source, R.id.tv_sign_desp, "field 'mTvSignDesp'", TextView.class);
    target.mTvDailyHbMoney = Utils.findRequiredViewAsType(source, R.id.tv_daily_hb_money, "field 'mTvDailyHbMoney'", TextView.class);
    target.mTvChangeTask = Utils.findRequiredViewAsType(source, R.id.tv_change_task, "field 'mTvChangeTask'", TextView.class);
    target.mRvHbTask = Utils.findRequiredViewAsType(source, R.id.rv_hb_task, "field 'mRvHbTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_now, "field 'mTvCashNow' and method 'onViewClicked'");
    target.mTvCashNow = Utils.castView(view, R.id.tv_cash_now, "field 'mTvCashNow'", TextView.class);
    cashNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_join_task, "field 'mTvMyJoinTask' and method 'onViewClicked'");
    target.mTvMyJoinTask = Utils.castView(view, R.id.tv_my_join_task, "field 'mTvMyJoinTask'", TextView.class);
    myJoinTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDailyVideoText = Utils.findRequiredViewAsType(source, R.id.tv_daily_video_text, "field 'mTvDailyVideoText'", TextView.class);
    target.mTvDailyVideoDesp = Utils.findRequiredViewAsType(source, R.id.tv_daily_video_desp, "field 'mTvDailyVideoDesp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_now, "field 'mTvVideoNow' and method 'onViewClicked'");
    target.mTvVideoNow = Utils.castView(view, R.id.tv_video_now, "field 'mTvVideoNow'", TextView.class);
    videoNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNewIconScore = Utils.findRequiredViewAsType(source, R.id.tv_new_icon_score, "field 'mTvNewIconScore'", TextView.class);
    target.mTvIconBtn = Utils.findRequiredViewAsType(source, R.id.tv_icon_btn, "field 'mTvIconBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_icon, "field 'mLlUserIcon' and method 'onViewClicked'");
    target.mLlUserIcon = Utils.castView(view, R.id.ll_user_icon, "field 'mLlUserIcon'", LinearLayout.class);
    userIconLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNewNameScore = Utils.findRequiredViewAsType(source, R.id.tv_new_name_score, "field 'mTvNewNameScore'", TextView.class);
    target.mTvNameBtn = Utils.findRequiredViewAsType(source, R.id.tv_name_btn, "field 'mTvNameBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'mLlUserName' and method 'onViewClicked'");
    target.mLlUserName = Utils.castView(view, R.id.ll_user_name, "field 'mLlUserName'", LinearLayout.class);
    userNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNewSignScore = Utils.findRequiredViewAsType(source, R.id.tv_new_sign_score, "field 'mTvNewSignScore'", TextView.class);
    target.mTvSignBtn = Utils.findRequiredViewAsType(source, R.id.tv_sign_btn, "field 'mTvSignBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_sign, "field 'mLlUserSign' and method 'onViewClicked'");
    target.mLlUserSign = Utils.castView(view, R.id.ll_user_sign, "field 'mLlUserSign'", LinearLayout.class);
    userSignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNewWxScore = Utils.findRequiredViewAsType(source, R.id.tv_new_wx_score, "field 'mTvNewWxScore'", TextView.class);
    target.mTvWxBtn = Utils.findRequiredViewAsType(source, R.id.tv_wx_btn, "field 'mTvWxBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_wx, "field 'mLlUserWx' and method 'onViewClicked'");
    target.mLlUserWx = Utils.castView(view, R.id.ll_user_wx, "field 'mLlUserWx'", LinearLayout.class);
    userWxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole constraint layout is clickable here, not a child text view.
    view = Utils.findRequiredView(source, R.id.cl_money_task, "field 'mClMoneyTask' and method 'onViewClicked'");
    target.mClMoneyTask = Utils.castView(view, R.id.cl_money_task, "field 'mClMoneyTask'", ConstraintLayout.class);
    moneyTaskLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvDailyTask = Utils.findRequiredViewAsType(source, R.id.rv_daily_task, "field 'mRvDailyTask'", RecyclerView.class);
    target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
    target.mClLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'mClLogin'", ConstraintLayout.class);
    target.mClLogout = Utils.findRequiredViewAsType(source, R.id.cl_logout, "field 'mClLogout'", ConstraintLayout.class);
    target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
    target.mTvDailyHbCashDesp = Utils.findRequiredViewAsType(source, R.id.tv_daily_hb_cash_desp, "field 'mTvDailyHbCashDesp'", TextView.class);
    target.mIvChangeTask = Utils.findRequiredViewAsType(source, R.id.iv_change_task, "field 'mIvChangeTask'", ImageView.class);
    // This id has a click handler but no fragment field, so the view is held only in
    // `changeTaskView`.
    view = Utils.findRequiredView(source, R.id.ll_change_task, "method 'onViewClicked'");
    changeTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as above: `tv_login_now` is kept only to register and later remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_login_now, "method 'onViewClicked'");
    loginNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so it can be nulled first while the fragment's fields are still
    // cleared through the local.
    TaskIndexFragment target = this.target;
    // A second `unbind` call fails here instead of dereferencing the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the view hierarchy held by the fragment once its view
    // is destroyed.
    target.mSrlRefresh = null;
    target.mTvScoreDetail = null;
    target.mTvPoint = null;
    target.mTvToMoney = null;
    target.mTvSignNow = null;
    target.mTvSignDesp = null;
    target.mTvDailyHbMoney = null;
    target.mTvChangeTask = null;
    target.mRvHbTask = null;
    target.mTvCashNow = null;
    target.mTvMyJoinTask = null;
    target.mTvDailyVideoText = null;
    target.mTvDailyVideoDesp = null;
    target.mTvVideoNow = null;
    target.mTvNewIconScore = null;
    target.mTvIconBtn = null;
    target.mLlUserIcon = null;
    target.mTvNewNameScore = null;
    target.mTvNameBtn = null;
    target.mLlUserName = null;
    target.mTvNewSignScore = null;
    target.mTvSignBtn = null;
    target.mLlUserSign = null;
    target.mTvNewWxScore = null;
    target.mTvWxBtn = null;
    target.mLlUserWx = null;
    target.mClMoneyTask = null;
    target.mRvDailyTask = null;
    target.mNsvContent = null;
    target.mClLogin = null;
    target.mClLogout = null;
    target.mViewNowifi = null;
    target.mTvDailyHbCashDesp = null;
    target.mIvChangeTask = null;

    // Removing the listener is what actually stops clicks from reaching the fragment, since each
    // listener holds the fragment and not this binding.
    scoreDetailView.setOnClickListener(null);
    scoreDetailView = null;
    signNowView.setOnClickListener(null);
    signNowView = null;
    cashNowView.setOnClickListener(null);
    cashNowView = null;
    myJoinTaskView.setOnClickListener(null);
    myJoinTaskView = null;
    videoNowView.setOnClickListener(null);
    videoNowView = null;
    userIconLayout.setOnClickListener(null);
    userIconLayout = null;
    userNameLayout.setOnClickListener(null);
    userNameLayout = null;
    userSignLayout.setOnClickListener(null);
    userSignLayout = null;
    userWxLayout.setOnClickListener(null);
    userWxLayout = null;
    moneyTaskLayout.setOnClickListener(null);
    moneyTaskLayout = null;
    changeTaskView.setOnClickListener(null);
    changeTaskView = null;
    loginNowView.setOnClickListener(null);
    loginNowView = null;
  }
}
