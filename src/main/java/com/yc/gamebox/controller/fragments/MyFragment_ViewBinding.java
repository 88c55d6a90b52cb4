/*
 * Finds the views of a fragment's layout inside a given root view, stores them in the fragment's
 * fields and sends clicks from sixteen of those views to the fragment's single onViewClicked
 * handler. The constructor does all the lookup and wiring in one pass, and unbind undoes it by
 * clearing the fragment's view fields and detaching every click listener. The binding keeps its
 * own reference to each clickable view, so unbind can detach listeners even from the five
 * clickable views the fragment has no field for. Call unbind at most once after construction,
 * because a second call throws.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which uses null here to detect that the
   * bindings were already cleared.
   */
  public MyFragment target;

  /**
   * This and the other view fields exist only so unbind can remove the click listener that the
   * constructor attached to that view.
   */
  public View viewIvPersonal;

  public View viewIvPersonalHead;

  public View viewTvLoginNow;

  public View viewTvDailySign;

  public View viewIvPersonalEdit;

  public View viewTvLogin;

  public View viewTvCashing;

  public View viewTvUserLevel;

  public View viewTvFollow;

  public View viewTvFans;

  public View viewIvMsg;

  public View viewRlTask;

  public View viewLlWallet;

  public View viewLlGame;

  public View viewLlDynamic;

  public View viewIvSetting;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here because the same view is needed both for the
    // typed fragment field and for the listener below. castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_personal, "field 'mPersonalIv' and method 'onViewClicked'");
    target.mPersonalIv = Utils.castView(view, R.id.iv_personal, "field 'mPersonalIv'", ImageView.class);
    viewIvPersonal = view;
    // The debouncing listener drops rapid repeat clicks. Every handler passes the clicked view
    // through unchanged, so onViewClicked has to tell the sixteen sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_head, "field 'mPersonalHeadIv' and method 'onViewClicked'");
    target.mPersonalHeadIv = Utils.castView(view, R.id.iv_personal_head, "field 'mPersonalHeadIv'", ImageView.class);
    viewIvPersonalHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_now, "field 'mLoginNowTv' and method 'onViewClicked'");
    target.mLoginNowTv = Utils.castView(view, R.id.tv_login_now, "field 'mLoginNowTv'", TextView.class);
    viewTvLoginNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field and no click handling are looked up and cast in a single call,
    // and the binding keeps no reference of its own to them.
    target.mLoginNowDespTv = Utils.findRequiredViewAsType(source, R.id.tv_login_now_desp, "field 'mLoginNowDespTv'", TextView.class);
    target.mPersonalRv = Utils.findRequiredViewAsType(source, R.id.rv_personal, "field 'mPersonalRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_daily_sign, "field 'mDailySignTv' and method 'onViewClicked'");
    target.mDailySignTv = Utils.castView(view, R.id.tv_daily_sign, "field 'mDailySignTv'", TextView.class);
    viewTvDailySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_edit, "field 'mPersonalEditIv' and method 'onViewClicked'");
    target.mPersonalEditIv = Utils.castView(view, R.id.iv_personal_edit, "field 'mPersonalEditIv'", ImageView.class);
    viewIvPersonalEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the other display-only views, this one gets no listener, so unbind only clears its
    // field and has nothing to detach.
    target.mBlackTv = Utils.findRequiredViewAsType(source, R.id.tv_black, "field 'mBlackTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginTv' and method 'onViewClicked'");
    target.mLoginTv = Utils.castView(view, R.id.tv_login, "field 'mLoginTv'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cashing, "field 'mCashingTv' and method 'onViewClicked'");
    target.mCashingTv = Utils.castView(view, R.id.tv_cashing, "field 'mCashingTv'", TextView.class);
    viewTvCashing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_level, "field 'mUserLevelTv' and method 'onViewClicked'");
    target.mUserLevelTv = Utils.castView(view, R.id.tv_user_level, "field 'mUserLevelTv'", TextView.class);
    viewTvUserLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mFollowTv' and method 'onViewClicked'");
    target.mFollowTv = Utils.castView(view, R.id.tv_follow, "field 'mFollowTv'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'mFansTv' and method 'onViewClicked'");
    target.mFansTv = Utils.castView(view, R.id.tv_fans, "field 'mFansTv'", TextView.class);
    viewTvFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is bound only as a field. Any refresh listener on it has to be attached
    // by the fragment itself.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onViewClicked'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'mTvBadge'", TextView.class);
    target.mIvV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'mIvV'", ImageView.class);
    // From here on the clickable views have no fragment field, so the description mentions only
    // the method. The binding field is then the only reference that unbind can use to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_task, "method 'onViewClicked'");
    viewRlTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onViewClicked'");
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game, "method 'onViewClicked'");
    viewLlGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    viewLlDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable before the field is set to null, so the fields
    // below can still be cleared through it.
    MyFragment target = this.target;
    // A second call to unbind finds the field already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after unbind, so the view tree
    // can be released even while the fragment object itself stays alive.
    target.mPersonalIv = null;
    target.mPersonalHeadIv = null;
    target.mLoginNowTv = null;
    target.mLoginNowDespTv = null;
    target.mPersonalRv = null;
    target.mDailySignTv = null;
    target.mPersonalEditIv = null;
    target.mBlackTv = null;
    target.mLoginTv = null;
    target.mCashingTv = null;
    target.mUserLevelTv = null;
    target.mFollowTv = null;
    target.mFansTv = null;
    target.mSrlRefresh = null;
    target.mIvMsg = null;
    target.mTvBadge = null;
    target.mIvV = null;

    // Each anonymous listener captured the target fragment. Setting the listener to null breaks
    // that link from the view back to the fragment, and then the binding's own reference to the
    // view is dropped.
    viewIvPersonal.setOnClickListener(null);
    viewIvPersonal = null;
    viewIvPersonalHead.setOnClickListener(null);
    viewIvPersonalHead = null;
    viewTvLoginNow.setOnClickListener(null);
    viewTvLoginNow = null;
    viewTvDailySign.setOnClickListener(null);
    viewTvDailySign = null;
    viewIvPersonalEdit.setOnClickListener(null);
    viewIvPersonalEdit = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvCashing.setOnClickListener(null);
    viewTvCashing = null;
    viewTvUserLevel.setOnClickListener(null);
    viewTvUserLevel = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewTvFans.setOnClickListener(null);
    viewTvFans = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewRlTask.setOnClickListener(null);
    viewRlTask = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlGame.setOnClickListener(null);
    viewLlGame = null;
    viewLlDynamic.setOnClickListener(null);
    viewLlDynamic = null;
    // This is the last of the sixteen listeners attached in the constructor. Any clickable view
    // added there needs a matching pair of lines here, or its listener would keep a reference to
    // the fragment after unbind.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
  }
}
