/*
 * Looks up OpenUsageDialog's three views by id, checks their types and stores them in the dialog's
 * fields, then clears them again on unbind. A missing or mistyped view makes the Utils lookup
 * throw.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class OpenUsageDialog_ViewBinding implements Unbinder {
  public OpenUsageDialog target;

  @UiThread
  public OpenUsageDialog_ViewBinding(OpenUsageDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenUsageDialog_ViewBinding(OpenUsageDialog target, View source) {
    this.target = target;

    target.tvOpenBtnPositive = Utils.findRequiredViewAsType(source, R.id.tv_open_btn_positive, "field 'tvOpenBtnPositive'", TextView.class);
    target.tvOpenBtnNegative = Utils.findRequiredViewAsType(source, R.id.tv_open_btn_negative, "field 'tvOpenBtnNegative'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenUsageDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenBtnPositive = null;
    target.tvOpenBtnNegative = null;
    target.ivClose = null;
  }
}
