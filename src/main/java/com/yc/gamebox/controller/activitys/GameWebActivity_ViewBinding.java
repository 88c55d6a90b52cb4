/*
 * Binds GameWebActivity's back image, web view and loading view to the views with the matching ids
 * under a source view, and clears those fields again in unbind. The one-argument constructor
 * searches the window's decor view; a missing id or a view of another type makes the lookup throw,
 * so the layout must hold all three.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.GameWebView;

public class GameWebActivity_ViewBinding implements Unbinder {
  public GameWebActivity target;

  @UiThread
  public GameWebActivity_ViewBinding(GameWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameWebActivity_ViewBinding(GameWebActivity target, View source) {
    this.target = target;

    target.mBackGameIv = Utils.findRequiredViewAsType(source, R.id.iv_game_back, "field 'mBackGameIv'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", GameWebView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'loadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWebActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackGameIv = null;
    target.mWebView = null;
    target.loadingView = null;
  }
}
