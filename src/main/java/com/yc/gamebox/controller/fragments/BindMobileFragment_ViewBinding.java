/*
 * Connects a BindMobileFragment to its inflated layout. The constructor finds the phone and
 * SMS-code inputs and the send-SMS and save text views by id, and stores each one on the fragment.
 * Clicks on both text views go to the fragment's single onViewClicked(View), which has to tell
 * them apart by the view it receives. unbind reverses all of this exactly once.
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

public class BindMobileFragment_ViewBinding implements Unbinder {
  public BindMobileFragment target;

  /**
   * Kept here so unbind can still remove the send-SMS click listener after the fragment's own
   * field has been set to null.
   */
  public View sendSmsView;

  public View saveView;

  @UiThread
  public BindMobileFragment_ViewBinding(final BindMobileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumberEt'", TryEditView.class);
    target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeEt'", TryEditView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mSendSmsTv' and method 'onViewClicked'");
    target.mSendSmsTv = Utils.castView(view, R.id.tv_send_sms, "field 'mSendSmsTv'", TextView.class);
    sendSmsView = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", TextView.class);
    saveView = view;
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
    BindMobileFragment target = this.target;
    // Clearing target first means a second unbind fails with this exception instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberEt = null;
    target.mSmsCodeEt = null;
    target.mSendSmsTv = null;
    target.mSaveTv = null;

    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
