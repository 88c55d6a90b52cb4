/*
 * Assigns CloseUsageDialog's two button fields from its layout and clears them again in unbind. No
 * click listeners are set here. The dialog attaches its own in initViews, which must therefore run
 * after this binding.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class CloseUsageDialog_ViewBinding implements Unbinder {
  public CloseUsageDialog target;

  @UiThread
  public CloseUsageDialog_ViewBinding(CloseUsageDialog target) {
    // Uses the dialog window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseUsageDialog_ViewBinding(CloseUsageDialog target, View source) {
    this.target = target;

    target.tvOpenBtnNegative = Utils.findRequiredViewAsType(source, R.id.tv_open_btn_negative, "field 'tvOpenBtnNegative'", TextView.class);
    target.tvOpenBtnPositive = Utils.findRequiredViewAsType(source, R.id.tv_open_btn_positive, "field 'tvOpenBtnPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseUsageDialog target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenBtnNegative = null;
    target.tvOpenBtnPositive = null;
  }
}
