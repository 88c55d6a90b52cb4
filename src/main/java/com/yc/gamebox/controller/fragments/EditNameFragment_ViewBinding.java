/*
 * Binds EditNameFragment's name field and save button, and wires the button's click to
 * onViewClicked. It keeps the button so that unbind can detach the listener and clear both fields.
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
import com.yc.gamebox.view.wdigets.TryEditView;

public class EditNameFragment_ViewBinding implements Unbinder {
  public EditNameFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  public View saveView;

  @UiThread
  public EditNameFragment_ViewBinding(final EditNameFragment target, View source) {
    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", TryEditView.class);
    // One lookup serves both the field and the click handler; it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", TextView.class);
    saveView = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mSaveTv = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbind.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
