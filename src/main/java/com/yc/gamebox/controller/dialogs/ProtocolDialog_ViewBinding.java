/*
 * Binds ProtocolDialog's title, agree and refuse buttons, web view and root layout from the dialog
 * window. A missing id or a wrong view type makes the Utils calls throw. The agree and refuse
 * views each need a field and a DebouncingOnClickListener that forwards to onViewClicked. Each is
 * therefore found once, then cast, and also kept here so unbind can detach its listener. Unbind
 * nulls the dialog's fields and the kept views.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.GameWebView;

public class ProtocolDialog_ViewBinding implements Unbinder {
  public ProtocolDialog target;

  public View agreeView;

  public View refuseView;

  @UiThread
  public ProtocolDialog_ViewBinding(ProtocolDialog target) {
    // Uses the decor view as the search root, so the layout must already be set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolDialog_ViewBinding(final ProtocolDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The view is found once and reused for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onViewClicked'");
    target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'onViewClicked'");
    target.mTvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The web view and root layout are bound only as fields, with no listener.
    target.mContentWV = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mContentWV'", GameWebView.class);
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRootCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolDialog target = this.target;
    // target is cleared before the fields, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvAgree = null;
    target.mTvRefuse = null;
    target.mContentWV = null;
    target.mRootCl = null;

    // Detaching the listeners stops later taps from reaching a dialog whose fields are now null.
    agreeView.setOnClickListener(null);
    agreeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
