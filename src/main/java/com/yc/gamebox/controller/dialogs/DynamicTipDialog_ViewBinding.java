/*
 * Binds DynamicTipDialog's three text views, found by id in the dialog's decor view or a given
 * root, and clears them again on unbind. There are no click listeners here because the dialog
 * subscribes to clicks itself.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DynamicTipDialog_ViewBinding implements Unbinder {
  public DynamicTipDialog target;

  @UiThread
  public DynamicTipDialog_ViewBinding(DynamicTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicTipDialog_ViewBinding(DynamicTipDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not a TextView.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvDelMsg = Utils.findRequiredViewAsType(source, R.id.tv_del_msg, "field 'tvDelMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTipDialog target = this.target;
    // A second call throws because target was cleared on the first, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;
    target.tvDelMsg = null;
  }
}
