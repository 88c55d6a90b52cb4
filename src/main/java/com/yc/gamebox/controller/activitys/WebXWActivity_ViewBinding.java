/*
 * Binds and releases WebXWActivity's four view fields in ButterKnife's style. The constructor
 * looks up each view by id under the given root and assigns it to the activity, and unbind sets
 * them back to null.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.yc.gamebox.view.wdigets.TaskWebView;

public class WebXWActivity_ViewBinding implements Unbinder {
  public WebXWActivity target;

  @UiThread
  public WebXWActivity_ViewBinding(WebXWActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebXWActivity_ViewBinding(WebXWActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.gwv_xw, "field 'mWebView'", TaskWebView.class);
    target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
    target.mPbProcess = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'mPbProcess'", ProgressBar.class);
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav_bar, "field 'mBackNavBar'", BackNavBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebXWActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mViewNowifi = null;
    target.mPbProcess = null;
    target.mBackNavBar = null;
  }
}
