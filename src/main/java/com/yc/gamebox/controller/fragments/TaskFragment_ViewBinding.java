/*
 * Extends the base navbar binding for TaskFragment. The parent constructor binds the inherited
 * views first; this class then binds the tab views and the pager and routes four tab containers to
 * onViewClicked. unbind clears this class's fields and listeners before handing over to the
 * parent's unbind.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class TaskFragment_ViewBinding extends BaseNavbarSearchFragment_ViewBinding {
  public TaskFragment target;

  /**
   * Kept so unbind can detach the listener. Three of these four views are bound for clicks only
   * and have no field on the fragment, so these fields are the only references to them.
   */
  public View viewLlClockIn;

  public View viewLlIndex;

  public View viewLlHighProfit;

  public View viewLlInvite;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    // Java requires this call first; it binds the inherited views before any of this class's
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvCenterDesp = Utils.findRequiredViewAsType(source, R.id.tv_center_desp, "field 'mTvCenterDesp'", TextView.class);
    target.mTvHighProfit = Utils.findRequiredViewAsType(source, R.id.tv_high_profit, "field 'mTvHighProfit'", TextView.class);
    target.mTvHighProfitDesp = Utils.findRequiredViewAsType(source, R.id.tv_high_profit_desp, "field 'mTvHighProfitDesp'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mTvInviteDesp = Utils.findRequiredViewAsType(source, R.id.tv_invite_desp, "field 'mTvInviteDesp'", TextView.class);
    target.mVpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'mVpTask'", ViewPager.class);
    target.mTvClockIn = Utils.findRequiredViewAsType(source, R.id.tv_clock_in, "field 'mTvClockIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clock_in, "field 'mLlClockIn' and method 'onViewClicked'");
    target.mLlClockIn = Utils.castView(view, R.id.ll_clock_in, "field 'mLlClockIn'", LinearLayout.class);
    viewLlClockIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvClockInDesp = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_desp, "field 'mTvClockInDesp'", TextView.class);
    // Bound for its click only: the fragment has no field for this container, so the view is
    // looked up but never cast.
    view = Utils.findRequiredView(source, R.id.ll_index, "method 'onViewClicked'");
    viewLlIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_profit, "method 'onViewClicked'");
    viewLlHighProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. This class releases its own fields and
   * listeners first, and super.unbind releases the inherited ones last.
   */
  @Override
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenter = null;
    target.mTvCenterDesp = null;
    target.mTvHighProfit = null;
    target.mTvHighProfitDesp = null;
    target.mTvInvite = null;
    target.mTvInviteDesp = null;
    target.mVpTask = null;
    target.mTvClockIn = null;
    target.mLlClockIn = null;
    target.mTvClockInDesp = null;

    viewLlClockIn.setOnClickListener(null);
    viewLlClockIn = null;
    viewLlIndex.setOnClickListener(null);
    viewLlIndex = null;
    viewLlHighProfit.setOnClickListener(null);
    viewLlHighProfit = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;

    super.unbind();
  }
}
