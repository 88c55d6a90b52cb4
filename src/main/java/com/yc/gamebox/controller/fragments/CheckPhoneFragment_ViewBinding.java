/*
 * Connects CheckPhoneFragment's phone text, code input and send-SMS text view to its fields.
 * Clicks on send-SMS and on the commit view both go to onViewClicked(View), which switches on the
 * view id. The commit view is referenced only here, not on the fragment. unbind runs once and
 * clears the fields and both listeners.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class CheckPhoneFragment_ViewBinding implements Unbinder {
  public CheckPhoneFragment target;

  public View sendSmsView;

  /**
   * The commit view has no field on the fragment, so this reference is the only way unbind can
   * reach it to remove the listener.
   */
  public View commitView;

  @UiThread
  public CheckPhoneFragment_ViewBinding(final CheckPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
    target.mTvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'", TextView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error text names only the method, because no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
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
    CheckPhoneFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mEtSmsCode = null;
    target.mTvSendSms = null;

    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
