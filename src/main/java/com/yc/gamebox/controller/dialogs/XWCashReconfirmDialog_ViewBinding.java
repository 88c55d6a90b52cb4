/*
 * Binds the reconfirm dialog's views to its fields and sends clicks on the cash and continue views
 * to the dialog's onViewClicked. The one-argument constructor searches under the window's decor
 * view and hands off to the two-argument constructor, which does the lookups. It keeps both
 * clickable views so that unbind can detach their listeners. unbind works once after binding, and
 * a second call throws.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class XWCashReconfirmDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value is how unbind tells that the bindings are already gone.
   */
  public XWCashReconfirmDialog target;

  public View cashButton;
  public View continueButton;

  @UiThread
  public XWCashReconfirmDialog_ViewBinding(XWCashReconfirmDialog target) {
    // The dialog's window must already exist, because every lookup is made under its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XWCashReconfirmDialog_ViewBinding(final XWCashReconfirmDialog target, View source) {
    this.target = target;

    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvCashDesp = Utils.findRequiredViewAsType(source, R.id.tv_cash_desp, "field 'mTvCashDesp'", TextView.class);
    // One lookup fills both the field and the click source. A missing id makes findRequiredView
    // throw instead of returning null.
    View view = Utils.findRequiredView(source, R.id.tv_cash, "field 'mTvCash' and method 'onViewClicked'");
    target.mTvCash = Utils.castView(view, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    cashButton = view;
    // A debouncing listener, so a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onViewClicked'");
    target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    continueButton = view;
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
    XWCashReconfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTop = null;
    target.mTvCashDesp = null;
    target.mTvCash = null;
    target.mTvContinue = null;

    // Listeners are removed along with the references, so the views no longer hold callbacks that
    // point at the dialog.
    cashButton.setOnClickListener(null);
    cashButton = null;
    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
