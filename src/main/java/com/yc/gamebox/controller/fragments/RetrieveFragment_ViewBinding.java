/*
 * Binds RetrieveFragment's two TryEditView fields and two TextView fields to views in the inflated
 * layout. Clicks on the send-SMS and next views are routed to onViewClicked through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The clicked views are kept in
 * sendSmsView and nextView so that unbind can detach their listeners. unbind clears the target
 * reference first, so a second call throws IllegalStateException.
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

public class RetrieveFragment_ViewBinding implements Unbinder {
  public RetrieveFragment target;

  public View sendSmsView;

  public View nextView;

  @UiThread
  public RetrieveFragment_ViewBinding(final RetrieveFragment target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumberEt'", TryEditView.class);
    target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeEt'", TryEditView.class);
    // One lookup serves both the field and the click handler, so the failure message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mSendSmsTv' and method 'onViewClicked'");
    target.mSendSmsTv = Utils.castView(view, R.id.tv_send_sms, "field 'mSendSmsTv'", TextView.class);
    sendSmsView = view;
    // The anonymous listener holds the final target, so it stays attached until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same single lookup is used for the next button's field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.tv_next, "field 'mNextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrieveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberEt = null;
    target.mSmsCodeEt = null;
    target.mSendSmsTv = null;
    target.mNextTv = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
