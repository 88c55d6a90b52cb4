/*
 * Injects ClockInMissDialog's description text view into mTvDesp and sends taps on tv_join_next
 * and iv_cancel to onViewClicked(View). mTvDesp is only set once this constructor runs, so the
 * dialog can fill its text only after binding. unbind clears the field again. With no root given,
 * views are found under the dialog window's decor view; a missing id throws, and so does a second
 * unbind.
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

public class ClockInMissDialog_ViewBinding implements Unbinder {
  public ClockInMissDialog target;

  public View joinNextView;

  public View cancelView;

  @UiThread
  public ClockInMissDialog_ViewBinding(ClockInMissDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInMissDialog_ViewBinding(final ClockInMissDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_desp is missing or isn't a TextView.
    target.mTvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'mTvDesp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_next, "method 'onViewClicked'");
    joinNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    ClockInMissDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, initViews would fail if called again with a non-null bean.
    target.mTvDesp = null;

    joinNextView.setOnClickListener(null);
    joinNextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
