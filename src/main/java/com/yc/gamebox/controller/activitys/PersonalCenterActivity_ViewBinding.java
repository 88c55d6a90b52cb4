/*
 * Connects seventeen fields of a PersonalCenterActivity to views under a root view, and sends
 * clicks from seven views to the activity's single onViewClicked method. Five of the clickable
 * views are also assigned to target fields. The mask and back button are clickable only, with no
 * field. The class implements Unbinder directly and has no parent binding, so it also binds
 * mBackNavBar itself. unbind nulls every target field, then removes each listener through the View
 * fields kept for that purpose.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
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
import com.yc.gamebox.view.wdigets.VerticalSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  public PersonalCenterActivity target;

  /**
   * Each of these seven fields holds one clickable view. For the mask and back button, it is the
   * binding's only reference, so unbind can clear their listeners.
   */
  public View bgView;

  public View userFollowView;

  public View userFanView;

  public View subView;

  public View reportView;

  public View maskView;

  public View backBtnView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // This form searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener is found once as a plain View and then cast.
    // The description string names both uses, so a missing id or a wrong type is reported with
    // both.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvBg' and method 'onViewClicked'");
    target.mIvBg = Utils.castView(view, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    bgView = view;
    // Every listener is debounced, so a rapid second tap on the same view does not call
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // With no parent binding, this class looks up the back navigation bar itself.
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.bnb_back_nav, "field 'mBackNavBar'", BackNavBar.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_follow, "field 'mTvUserFollow' and method 'onViewClicked'");
    target.mTvUserFollow = Utils.castView(view, R.id.tv_user_follow, "field 'mTvUserFollow'", TextView.class);
    userFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_fan, "field 'mTvUserFans' and method 'onViewClicked'");
    target.mTvUserFans = Utils.castView(view, R.id.tv_user_fan, "field 'mTvUserFans'", TextView.class);
    userFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMiVpTitle = Utils.findRequiredViewAsType(source, R.id.mi_vp_title, "field 'mMiVpTitle'", MagicIndicator.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mVpUserCenter = Utils.findRequiredViewAsType(source, R.id.vp_user_center, "field 'mVpUserCenter'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'mTvSub' and method 'onViewClicked'");
    target.mTvSub = Utils.castView(view, R.id.tv_sub, "field 'mTvSub'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClTitleBtn = Utils.findRequiredViewAsType(source, R.id.cl_title_btn, "field 'mClTitleBtn'", ConstraintLayout.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The id srl_refresh must resolve to a VerticalSwipeRefreshLayout here, or the typed lookup
    // fails.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", VerticalSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'mIvReport' and method 'onViewClicked'");
    target.mIvReport = Utils.castView(view, R.id.iv_report, "field 'mIvReport'", ImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    // The mask view is only wired for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_mask, "method 'onViewClicked'");
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is handled by onViewClicked like the others. The back listener inside
    // BackNavBar is not used here.
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "method 'onViewClicked'");
    backBtnView = view;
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
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes a second unbind call throw at the check above.
    this.target = null;

    target.mIvBg = null;
    target.mBackNavBar = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvUserInfo = null;
    target.mTvUserFollow = null;
    target.mTvUserFans = null;
    target.mMiVpTitle = null;
    target.mAppBar = null;
    target.mVpUserCenter = null;
    target.mTvSub = null;
    target.mClTitleBtn = null;
    target.mClTitle = null;
    target.mToolbar = null;
    target.mSrlRefresh = null;
    target.mIvReport = null;
    target.mTvTitleCenter = null;

    // After the target fields are cleared, each listener is removed and the view reference
    // dropped, so no listener keeps the old target reachable.
    bgView.setOnClickListener(null);
    bgView = null;
    userFollowView.setOnClickListener(null);
    userFollowView = null;
    userFanView.setOnClickListener(null);
    userFanView = null;
    subView.setOnClickListener(null);
    subView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    maskView.setOnClickListener(null);
    maskView = null;
    backBtnView.setOnClickListener(null);
    // No parent unbind follows, since this class binds everything itself.
    backBtnView = null;
  }
}
