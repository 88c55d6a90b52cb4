/*
 * Binds the views of the clock-in task layout to a TaskClockInFragment and wires six of them to
 * its onViewClicked handler. The constructor looks up every view under the given source root,
 * casts each one to the type of the field it fills and stores it on the target, keeping its own
 * reference to each clickable view. unbind reverses this: it drops the target, clears every target
 * field and detaches the six click listeners, and it may run only once per binding.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.NoWiftView;

/**
 * Implements Unbinder directly with no parent binding, so unbind clears only the fields listed
 * here.
 */
public class TaskClockInFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public TaskClockInFragment target;

  /**
   * Holds the clickable score view so unbind can remove its listener after the target's own field
   * has been nulled; the five view fields below do the same for their views.
   */
  public View viewTvMyScore;

  public View viewTvRule;

  public View viewTvJoinNow;

  public View viewClTime;

  public View viewClLuck;

  public View viewClContinue;

  /**
   * Touches views, so it must run on the UI thread. Each lookup throws if its id is missing from
   * source or the view has the wrong type, and the quoted text names the field or method in that
   * error. A layout change that drops or retypes one of these views therefore fails here, at
   * binding time, rather than later inside the fragment.
   */
  @UiThread
  public TaskClockInFragment_ViewBinding(final TaskClockInFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: it is first found
    // untyped, then cast for the field, then stored in its own view field and given a listener.
    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_score, "field 'mTvMyScore' and method 'onViewClicked'");
    target.mTvMyScore = Utils.castView(view, R.id.tv_my_score, "field 'mTvMyScore'", TextView.class);
    viewTvMyScore = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a rapid double tap reaches onViewClicked once. The clicked view is
    // passed through unchanged, so the target can tell which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleDesp = Utils.findRequiredViewAsType(source, R.id.tv_title_desp, "field 'mTvTitleDesp'", TextView.class);
    target.mTvPointCount = Utils.findRequiredViewAsType(source, R.id.tv_point_count, "field 'mTvPointCount'", TextView.class);
    target.mFlFaces = Utils.findRequiredViewAsType(source, R.id.fl_faces, "field 'mFlFaces'", FrameLayout.class);
    target.mTvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'mTvUserCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_now, "field 'mTvJoinNow' and method 'onViewClicked'");
    target.mTvJoinNow = Utils.castView(view, R.id.tv_join_now, "field 'mTvJoinNow'", TextView.class);
    viewTvJoinNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCl3 = Utils.findRequiredViewAsType(source, R.id.cl_3, "field 'mCl3'", ConstraintLayout.class);
    target.mLlStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'mLlStep'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mClLast = Utils.findRequiredViewAsType(source, R.id.cl_last, "field 'mClLast'", ConstraintLayout.class);
    target.mTvFailAndSuccess = Utils.findRequiredViewAsType(source, R.id.tv_fail_and_success, "field 'mTvFailAndSuccess'", TextView.class);
    target.mIvSignTimeUser = Utils.findRequiredViewAsType(source, R.id.iv_sign_time_user, "field 'mIvSignTimeUser'", ImageView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mTvLastTimeUser = Utils.findRequiredViewAsType(source, R.id.tv_last_time_user, "field 'mTvLastTimeUser'", TextView.class);
    target.mTvLastTimeDesp = Utils.findRequiredViewAsType(source, R.id.tv_last_time_desp, "field 'mTvLastTimeDesp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_time, "field 'mClTime' and method 'onViewClicked'");
    target.mClTime = Utils.castView(view, R.id.cl_time, "field 'mClTime'", ConstraintLayout.class);
    viewClTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSignLuckUser = Utils.findRequiredViewAsType(source, R.id.iv_sign_luck_user, "field 'mIvSignLuckUser'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mTvLastLuckUser = Utils.findRequiredViewAsType(source, R.id.tv_last_luck_user, "field 'mTvLastLuckUser'", TextView.class);
    target.mTvLastLuckDesp = Utils.findRequiredViewAsType(source, R.id.tv_last_luck_desp, "field 'mTvLastLuckDesp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_luck, "field 'mClLuck' and method 'onViewClicked'");
    target.mClLuck = Utils.castView(view, R.id.cl_luck, "field 'mClLuck'", ConstraintLayout.class);
    viewClLuck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSignContinueUser = Utils.findRequiredViewAsType(source, R.id.iv_sign_continue_user, "field 'mIvSignContinueUser'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", ImageView.class);
    target.mTvLastContinueUser = Utils.findRequiredViewAsType(source, R.id.tv_last_continue_user, "field 'mTvLastContinueUser'", TextView.class);
    target.mTvLastContinueDesp = Utils.findRequiredViewAsType(source, R.id.tv_last_continue_desp, "field 'mTvLastContinueDesp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_continue, "field 'mClContinue' and method 'onViewClicked'");
    target.mClContinue = Utils.castView(view, R.id.cl_continue, "field 'mClContinue'", ConstraintLayout.class);
    viewClContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLast = Utils.findRequiredViewAsType(source, R.id.ll_last, "field 'mLlLast'", LinearLayout.class);
    target.mSVContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSVContent'", NestedScrollView.class);
    target.mViewNoWifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNoWifi'", NoWiftView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskClockInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call always hits the check above.
    this.target = null;

    // Nulls every bound field so the fragment keeps no views from the old layout; fragment code
    // that runs after unbind sees null here.
    target.mIvBg = null;
    target.mTvMyScore = null;
    target.mTvRule = null;
    target.mTvTitleDesp = null;
    target.mTvPointCount = null;
    target.mFlFaces = null;
    target.mTvUserCount = null;
    target.mTvJoinNow = null;
    target.mCl3 = null;
    target.mLlStep = null;
    target.mViewLine = null;
    target.mClLast = null;
    target.mTvFailAndSuccess = null;
    target.mIvSignTimeUser = null;
    target.mIv1 = null;
    target.mTvLastTimeUser = null;
    target.mTvLastTimeDesp = null;
    target.mClTime = null;
    target.mIvSignLuckUser = null;
    target.mIv2 = null;
    target.mTvLastLuckUser = null;
    target.mTvLastLuckDesp = null;
    target.mClLuck = null;
    target.mIvSignContinueUser = null;
    target.mIv3 = null;
    target.mTvLastContinueUser = null;
    target.mTvLastContinueDesp = null;
    target.mClContinue = null;
    target.mLlLast = null;
    target.mSVContent = null;
    target.mViewNoWifi = null;
    target.mSrlRefresh = null;

    // Listeners are removed through the locally kept references because the target's fields were
    // already cleared above; each reference is then dropped.
    viewTvMyScore.setOnClickListener(null);
    viewTvMyScore = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewTvJoinNow.setOnClickListener(null);
    viewTvJoinNow = null;
    viewClTime.setOnClickListener(null);
    viewClTime = null;
    viewClLuck.setOnClickListener(null);
    viewClLuck = null;
    viewClContinue.setOnClickListener(null);
    viewClContinue = null;
  }
}
