/*
 * Binds a SignNotEnoughDialog's views. It looks up the cash description text view and attaches
 * debounced click listeners to the sign-now, kf and close views, and each listener passes the
 * clicked view to the dialog's onViewClicked. The binding keeps the target and the three clickable
 * views so that unbind can detach the listeners and clear the dialog's field. Unbind works once: a
 * second call finds target null and throws.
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

public class SignNotEnoughDialog_ViewBinding implements Unbinder {
  public SignNotEnoughDialog target;

  public View viewSignNow;

  public View viewKf;

  public View viewClose;

  @UiThread
  public SignNotEnoughDialog_ViewBinding(SignNotEnoughDialog target) {
    // The one-argument form searches from the dialog window's decor view, so the dialog's content
    // must already be set or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignNotEnoughDialog_ViewBinding(final SignNotEnoughDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // without tv_cash_desp fails at bind time rather than later.
    target.mTvCashDesp = Utils.findRequiredViewAsType(source, R.id.tv_cash_desp, "field 'mTvCashDesp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_now, "method 'onViewClicked'");
    viewSignNow = view;
    // DebouncingOnClickListener drops a click that arrives before a previous debounced click has
    // been handled, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onViewClicked'");
    viewKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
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
    // The target is copied to a local and the field is nulled first, so a repeated unbind throws
    // instead of touching the views a second time.
    SignNotEnoughDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCashDesp = null;

    viewSignNow.setOnClickListener(null);
    viewSignNow = null;
    viewKf.setOnClickListener(null);
    viewKf = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
