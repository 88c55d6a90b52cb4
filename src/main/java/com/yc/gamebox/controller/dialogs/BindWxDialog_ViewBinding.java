/*
 * Sends taps on BindWxDialog's tv_bind_wx and iv_close views to its onViewClicked(View). By
 * default it searches under the dialog window's decor view. No fields are injected, and each
 * clickable view is kept so unbind can remove its listener. A missing id throws during
 * construction, and a repeated unbind throws IllegalStateException.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class BindWxDialog_ViewBinding implements Unbinder {
  public BindWxDialog target;

  public View bindWxView;

  public View closeView;

  @UiThread
  public BindWxDialog_ViewBinding(BindWxDialog target) {
    // Requires the dialog's content to be on its window already, since the lookups start from the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWxDialog_ViewBinding(final BindWxDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind_wx, "method 'onViewClicked'");
    bindWxView = view;
    // Debounced so one quick double tap opens the bind screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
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
    BindWxDialog target = this.target;
    // Guards against a second unbind, whose listeners and views were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    bindWxView.setOnClickListener(null);
    bindWxView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
