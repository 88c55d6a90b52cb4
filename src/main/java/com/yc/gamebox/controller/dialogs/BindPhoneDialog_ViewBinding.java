/*
 * Wires BindPhoneDialog's bind-phone and close views to its onViewClicked(View). When no root view
 * is passed, it searches under the dialog window's decor view. No dialog fields are injected, and
 * the two views are kept only so unbind can remove their listeners. A missing id makes the
 * constructor throw, and a second unbind throws IllegalStateException.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  public BindPhoneDialog target;

  public View bindPhoneView;

  public View closeView;

  @UiThread
  public BindPhoneDialog_ViewBinding(BindPhoneDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'onViewClicked'");
    bindPhoneView = view;
    // Debouncing keeps a rapid second tap from starting EditUserInfoDetailActivity twice.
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
    BindPhoneDialog target = this.target;
    // target doubles as the bound flag: once nulled here, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
