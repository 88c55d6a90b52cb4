/*
 * Binds the record screen's back bar, three summary text views, list and refresh layout into a
 * ClockInMyRecordActivity, and wires the see-more view to the activity's no-argument
 * onViewClicked. unbind nulls those fields and removes the listener, and it may run only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class ClockInMyRecordActivity_ViewBinding implements Unbinder {
  public ClockInMyRecordActivity target;

  public View seeMoreView;

  @UiThread
  public ClockInMyRecordActivity_ViewBinding(ClockInMyRecordActivity target) {
    // Searches the whole window from its decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInMyRecordActivity_ViewBinding(final ClockInMyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mBackNavBar'", BackNavBar.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'mTvEarn'", TextView.class);
    target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    // Only the click is bound here. seeMoreView is kept so unbind can detach the listener, and the
    // debouncing listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onViewClicked'");
    seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInMyRecordActivity target = this.target;
    // Throws on a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackNavBar = null;
    target.mTvPay = null;
    target.mTvEarn = null;
    target.mTvSuccess = null;
    target.mRvRecord = null;
    target.mSrlRefresh = null;

    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
  }
}
