/*
 * Connects NewPasswordFragment to its inflated layout. The constructor finds the password field,
 * eye icon and save button by id in the source view and assigns them to the fragment's fields. It
 * routes clicks on the icon and the button to onViewClicked through debouncing listeners, passing
 * the clicked view so the fragment can switch on its id. unbind undoes all of this and may run
 * only once per binding.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.TryEditView;

public class NewPasswordFragment_ViewBinding implements Unbinder {
  public NewPasswordFragment target;

  public View pwdView;

  public View saveView;

  @UiThread
  public NewPasswordFragment_ViewBinding(final NewPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the id is missing or the view has another type, instead of
    // leaving a null field.
    target.mPswEt = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mPswEt'", TryEditView.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'mPwdIv' and method 'onViewClicked'");
    target.mPwdIv = Utils.castView(view, R.id.iv_pwd, "field 'mPwdIv'", ImageView.class);
    // Kept so unbind can remove the click listener even after the fragment's own field has been
    // cleared.
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", TextView.class);
    saveView = view;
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
    NewPasswordFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPswEt = null;
    target.mPwdIv = null;
    target.mSaveTv = null;

    // Listeners are removed from the stored views, so the anonymous listeners no longer hold the
    // fragment.
    pwdView.setOnClickListener(null);
    pwdView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
