/*
 * Connects ClockInSuccessDialog to its layout. It assigns the two text fields and makes both
 * tv_join_next and iv_cancel call onViewClicked with the clicked view, which the dialog then
 * dispatches by id. unbind reverses every assignment and listener, and it throws if called twice.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ClockInSuccessDialog_ViewBinding implements Unbinder {
  public ClockInSuccessDialog target;

  public View viewTvJoinNext;

  public View viewIvCancel;

  @UiThread
  public ClockInSuccessDialog_ViewBinding(ClockInSuccessDialog target) {
    // Views are looked up under the window's decor view, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInSuccessDialog_ViewBinding(final ClockInSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so a layout change
    // shows up here, at bind time.
    target.mTvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'mTvDesp'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_next, "method 'onViewClicked'");
    viewTvJoinNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which marks the
    // binding as spent.
    ClockInSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesp = null;
    target.mTvTip = null;

    viewTvJoinNext.setOnClickListener(null);
    viewTvJoinNext = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
