/*
 * Connects LoginDialog's fields to the views in its layout by id and routes taps on the cancel
 * icon, the timer label and the content area to onViewClicked through debouncing listeners. The
 * three clickable views are kept so unbind can detach their listeners; unbind also nulls every
 * field and may run only once.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View cancelView;

  private View timerView;

  private View contentView;

  @UiThread
  public LoginDialog_ViewBinding(LoginDialog target) {
    // With no root given, the lookup starts at the dialog window's decor view; LoginDialog itself
    // binds against its inflated layout instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDialog_ViewBinding(LoginDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the layout lacks the id; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelIv' and method 'onViewClicked'");
    target.mCancelIv = Utils.castView(view, R.id.iv_cancel, "field 'mCancelIv'", ImageView.class);
    cancelView = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap cannot
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeEt'", EditText.class);
    target.mSentCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_sent_code, "field 'mSentCodeTv'", TextView.class);
    target.mBig1Tv = Utils.findRequiredViewAsType(source, R.id.tv_big_1, "field 'mBig1Tv'", TextView.class);
    target.mBig2Tv = Utils.findRequiredViewAsType(source, R.id.tv_big_2, "field 'mBig2Tv'", TextView.class);
    target.mBig3Tv = Utils.findRequiredViewAsType(source, R.id.tv_big_3, "field 'mBig3Tv'", TextView.class);
    target.mBig4Tv = Utils.findRequiredViewAsType(source, R.id.tv_big_4, "field 'mBig4Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'mTimerTv' and method 'onViewClicked'");
    target.mTimerTv = Utils.castView(view, R.id.tv_timer, "field 'mTimerTv'", TextView.class);
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content area has a click handler but no field, so only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.cl_content, "method 'onViewClicked'");
    contentView = view;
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
    LoginDialog target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelIv = null;
    target.mSmsCodeEt = null;
    target.mSentCodeTv = null;
    target.mBig1Tv = null;
    target.mBig2Tv = null;
    target.mBig3Tv = null;
    target.mBig4Tv = null;
    target.mTimerTv = null;

    // Removing the listeners too means the views no longer call back into the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
