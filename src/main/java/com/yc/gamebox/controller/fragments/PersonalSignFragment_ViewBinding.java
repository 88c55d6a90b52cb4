/*
 * Binds PersonalSignFragment to its layout. The constructor finds the signature field and save
 * button by id, stores them in the fragment and sends debounced clicks on the button to
 * onViewClicked. unbind clears those fields and the listener, and throws if it is called a second
 * time.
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

public class PersonalSignFragment_ViewBinding implements Unbinder {
  public PersonalSignFragment target;

  /**
   * Held so unbind can remove the listener from the same view after the fragment's field is set to
   * null.
   */
  public View saveView;

  @UiThread
  public PersonalSignFragment_ViewBinding(final PersonalSignFragment target, View source) {
    this.target = target;

    View view;
    target.mPersonalSignEt = Utils.findRequiredViewAsType(source, R.id.et_personal_sign, "field 'mPersonalSignEt'", TryEditView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment's handler takes no parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSignFragment target = this.target;
    // The first unbind sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonalSignEt = null;
    target.mSaveTv = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
