/*
 * Looks up the loading dialog's message text and progress layout by id and stores them in its
 * fields; unbind clears those fields and may run only once.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target) {
    // With no root given, the lookup starts at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTv'", TextView.class);
    target.mProcessView = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'mProcessView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTv = null;
    target.mProcessView = null;
  }
}
