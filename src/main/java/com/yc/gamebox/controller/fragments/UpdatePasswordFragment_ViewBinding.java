/*
 * Connects an UpdatePasswordFragment to its layout. It finds the old and new password fields,
 * their two eye icons and the save button, and stores each in the fragment's field. The two icons
 * and the save button all route clicks through debouncing listeners to the same onViewClicked,
 * which switches on the view id. unbind may run only once; it nulls all five fields and removes
 * the three listeners, then drops the views it held for that.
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

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  public UpdatePasswordFragment target;

  /**
   * Held only so that unbind can remove the listener; newPwdIvView and saveTvView serve the same
   * role.
   */
  public View pwdOldIvView;

  public View newPwdIvView;

  public View saveTvView;

  @UiThread
  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    // The password fields get no listener, so unbind only nulls them. findRequiredViewAsType
    // throws if the id is missing or the view is not a TryEditView.
    target.mPswOldEt = Utils.findRequiredViewAsType(source, R.id.et_psw_old, "field 'mPswOldEt'", TryEditView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pwd_old, "field 'mPwdOldIv' and method 'onViewClicked'");
    target.mPwdOldIv = Utils.castView(view, R.id.iv_pwd_old, "field 'mPwdOldIv'", ImageView.class);
    pwdOldIvView = view;
    // Quick repeat taps on the icon are dropped, so a double tap does not switch masking twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPswNewEt = Utils.findRequiredViewAsType(source, R.id.et_psw_new, "field 'mPswNewEt'", TryEditView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_pwd, "field 'mNewPwdIv' and method 'onViewClicked'");
    target.mNewPwdIv = Utils.castView(view, R.id.iv_new_pwd, "field 'mNewPwdIv'", ImageView.class);
    newPwdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", TextView.class);
    saveTvView = view;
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
    UpdatePasswordFragment target = this.target;
    // The first unbind nulls target, so calling again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPswOldEt = null;
    target.mPwdOldIv = null;
    target.mPswNewEt = null;
    target.mNewPwdIv = null;
    target.mSaveTv = null;

    // Removing the listeners stops clicks from reaching the released fragment.
    pwdOldIvView.setOnClickListener(null);
    pwdOldIvView = null;
    newPwdIvView.setOnClickListener(null);
    newPwdIvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
