/*
 * Routes taps on ChangeSexDialog's cl_boy, cl_girl and tv_cancel views to the single
 * onViewClicked(View). When no root is passed, it searches under the dialog window's decor view.
 * No fields are injected, and each clickable view is kept so unbind can remove its listener and
 * release the dialog. A missing id makes construction throw, and a second unbind throws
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

public class ChangeSexDialog_ViewBinding implements Unbinder {
  public ChangeSexDialog target;

  public View boyView;

  public View girlView;

  public View cancelView;

  @UiThread
  public ChangeSexDialog_ViewBinding(ChangeSexDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSexDialog_ViewBinding(final ChangeSexDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_boy, "method 'onViewClicked'");
    boyView = view;
    // Debouncing keeps a quick double tap on a choice from calling the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_girl, "method 'onViewClicked'");
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    ChangeSexDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is the bound flag: null here means the listeners are already gone.
    this.target = null;

    boyView.setOnClickListener(null);
    boyView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
