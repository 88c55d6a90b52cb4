/*
 * ButterKnife binding for LoginActivity. It looks up the WeChat, QQ, policy and agreement views,
 * stores the two image views into the activity's fields, and routes every click to onViewClicked
 * through debounced listeners. The views are kept in fields so that unbind can remove the
 * listeners and drop all references, and unbind may run only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View wxView;
  public View qqView;
  public View policyView;
  public View userAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'mWxIv' and method 'onViewClicked'");
    target.mWxIv = Utils.castView(view, R.id.iv_wx, "field 'mWxIv'", ImageView.class);
    wxView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap triggers only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mQqIv' and method 'onViewClicked'");
    target.mQqIv = Utils.castView(view, R.id.iv_qq, "field 'mQqIv'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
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
    LoginActivity target = this.target;
    // A second call to unbind fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxIv = null;
    target.mQqIv = null;

    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
