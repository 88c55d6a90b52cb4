/*
 * Attaches a debounced click listener to CashIntroDialog's iv_close view that calls its
 * no-argument onViewClicked. When no root is given, it searches under the dialog window's decor
 * view. The kept view lets unbind remove that listener, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class CashIntroDialog_ViewBinding implements Unbinder {
  public CashIntroDialog target;

  public View closeView;

  @UiThread
  public CashIntroDialog_ViewBinding(CashIntroDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashIntroDialog_ViewBinding(final CashIntroDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is forwarded because the dialog's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashIntroDialog target = this.target;
    // target is nulled before the listener is removed, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
