/*
 * Binds the iv_cancel view of a ClockInRuleDialog so that debounced clicks call the dialog's
 * no-argument onViewClicked, and undoes that binding in unbind. The one-argument constructor
 * searches from the dialog window's decor view, and unbind may run only once.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ClockInRuleDialog_ViewBinding implements Unbinder {
  public ClockInRuleDialog target;

  public View viewIvCancel;

  @UiThread
  public ClockInRuleDialog_ViewBinding(ClockInRuleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInRuleDialog_ViewBinding(final ClockInRuleDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
