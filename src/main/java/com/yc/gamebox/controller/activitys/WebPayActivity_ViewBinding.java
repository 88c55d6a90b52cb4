/*
 * Binds WebPayActivity's single web view by id, from the given root or from the window's decor
 * view, and sets the field to null on unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.GameWebView;

public class WebPayActivity_ViewBinding implements Unbinder {
  public WebPayActivity boundActivity;

  @UiThread
  public WebPayActivity_ViewBinding(WebPayActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebPayActivity_ViewBinding(WebPayActivity activity, View source) {
    this.boundActivity = activity;

    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", GameWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPayActivity activity = this.boundActivity;
    // A second unbind finds boundActivity null and throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;

    activity.mWebView = null;
  }
}
