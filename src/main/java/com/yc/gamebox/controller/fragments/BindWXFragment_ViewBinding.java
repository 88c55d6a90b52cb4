/*
 * Finds BindWXFragment's save text view by id, stores it in mTvSave and sends its clicks to
 * onViewClicked(). unbind may run once; it clears the field and detaches the listener.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class BindWXFragment_ViewBinding implements Unbinder {
  public BindWXFragment target;

  /**
   * Held separately so unbind can remove the listener after target.mTvSave has been cleared.
   */
  public View saveView;

  @UiThread
  public BindWXFragment_ViewBinding(final BindWXFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWXFragment target = this.target;
    // A second call to unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSave = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
