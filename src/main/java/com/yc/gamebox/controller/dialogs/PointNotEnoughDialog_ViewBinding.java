/*
 * Finds the commit and close views in PointNotEnoughDialog and routes their clicks to its
 * onViewClicked. It uses DebouncingOnClickListener, so rapid repeated taps run the handler once.
 * No fields of the dialog are set; the two views are kept here so unbind can remove their
 * listeners.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class PointNotEnoughDialog_ViewBinding implements Unbinder {
  public PointNotEnoughDialog target;

  /**
   * Held only so unbind can clear this view's listener.
   */
  public View commitView;

  public View closeView;

  @UiThread
  public PointNotEnoughDialog_ViewBinding(PointNotEnoughDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointNotEnoughDialog_ViewBinding(final PointNotEnoughDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the method that needs it.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    commitView.setOnClickListener(null);
    commitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
