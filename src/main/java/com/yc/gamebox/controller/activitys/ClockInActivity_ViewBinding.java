/*
 * Binds the clock-in screen's views into a ClockInActivity and sends clicks from six views to its
 * one onViewClicked(View) handler, then undoes all of it in unbind. The two-argument constructor
 * looks up each id under the given root and stores it in the activity's field. It also keeps its
 * own reference to every clickable view so unbind can detach that view's listener. unbind may run
 * once after construction; a second call throws.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class ClockInActivity_ViewBinding implements Unbinder {
  public ClockInActivity target;

  /**
   * These six references exist so unbind can clear their click listeners; pointDetailView is the
   * only one with no matching activity field.
   */
  public View tv1View;

  public View tv5View;

  public View tv10View;

  public View tv20View;

  public View withdrawalView;

  public View pointDetailView;

  @UiThread
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    // The window's decor view is the search root, so an id anywhere in the activity's layout can
    // be found; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // findRequiredView throws when the id is absent, and this description string names the field
    // and method in that error. The view is looked up once and then cast, so the field and the
    // listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view, R.id.tv_1, "field 'mTv1'", TextView.class);
    tv1View = view;
    // Every clickable view calls the same target.onViewClicked, which gets the clicked view and
    // has to tell the views apart by id. The debouncing listener drops a rapid repeat click, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'mTv5' and method 'onViewClicked'");
    target.mTv5 = Utils.castView(view, R.id.tv_5, "field 'mTv5'", TextView.class);
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10, "field 'mTv10' and method 'onViewClicked'");
    target.mTv10 = Utils.castView(view, R.id.tv_10, "field 'mTv10'", TextView.class);
    tv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_20, "field 'mTv20' and method 'onViewClicked'");
    target.mTv20 = Utils.castView(view, R.id.tv_20, "field 'mTv20'", TextView.class);
    tv20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'mTvWithdrawal' and method 'onViewClicked'");
    target.mTvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'mTvWithdrawal'", TextView.class);
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'mTvDesp'", TextView.class);
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mBackNavBar'", BackNavBar.class);
    // This view is wired only for clicks, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_look_up_point_detail, "method 'onViewClicked'");
    pointDetailView = view;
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
    ClockInActivity target = this.target;
    // A null target means unbind already ran. Clearing this.target before anything else makes a
    // second call fail here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPoint = null;
    target.mTvMoney = null;
    target.mTv1 = null;
    target.mTv5 = null;
    target.mTv10 = null;
    target.mTv20 = null;
    target.mTvWithdrawal = null;
    target.mTvDesp = null;
    target.mBackNavBar = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the screen cannot hold the activity in memory.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv10View.setOnClickListener(null);
    tv10View = null;
    tv20View.setOnClickListener(null);
    tv20View = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    pointDetailView.setOnClickListener(null);
    pointDetailView = null;
  }
}
