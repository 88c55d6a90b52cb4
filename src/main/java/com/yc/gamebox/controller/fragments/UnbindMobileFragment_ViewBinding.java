/*
 * Connects an UnbindMobileFragment to its layout. It finds the two input fields, the send and save
 * buttons, and the title line, and stores each in the fragment's field. The send and save buttons
 * both route clicks through a debouncing listener to onViewClicked, which tells them apart by view
 * id. unbind may run once after that; it nulls the fields and removes both listeners.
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

public class UnbindMobileFragment_ViewBinding implements Unbinder {
  public UnbindMobileFragment target;

  /**
   * Held only so that unbind can remove the listener; saveTvView does the same for the save
   * button.
   */
  public View sendSmsTvView;

  public View saveTvView;

  @UiThread
  public UnbindMobileFragment_ViewBinding(final UnbindMobileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TryEditView.
    target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumberEt'", TryEditView.class);
    target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeEt'", TryEditView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mSendSmsTv' and method 'onViewClicked'");
    target.mSendSmsTv = Utils.castView(view, R.id.tv_send_sms, "field 'mSendSmsTv'", TextView.class);
    sendSmsTvView = view;
    // Repeat clicks in quick succession are dropped, so a double tap on send triggers one request.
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
    target.mTitleLineTv = Utils.findRequiredViewAsType(source, R.id.tv_title_line, "field 'mTitleLineTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindMobileFragment target = this.target;
    // target was nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberEt = null;
    target.mSmsCodeEt = null;
    target.mSendSmsTv = null;
    target.mSaveTv = null;
    target.mTitleLineTv = null;

    // The input fields and the title got no listeners, so only the two buttons need theirs
    // removed.
    sendSmsTvView.setOnClickListener(null);
    sendSmsTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
