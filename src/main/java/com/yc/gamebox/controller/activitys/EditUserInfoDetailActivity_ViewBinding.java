/*
 * Binds the back_nav_bar view onto EditUserInfoDetailActivity's mBackNavBar field, looking it up
 * under the window's decor view by default, and clears that field on unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class EditUserInfoDetailActivity_ViewBinding implements Unbinder {
  public EditUserInfoDetailActivity target;

  @UiThread
  public EditUserInfoDetailActivity_ViewBinding(EditUserInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoDetailActivity_ViewBinding(EditUserInfoDetailActivity target, View source) {
    this.target = target;

    // Throws if back_nav_bar is absent or not a BackNavBar, so the layout must contain it before
    // initViews sets the title.
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav_bar, "field 'mBackNavBar'", BackNavBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoDetailActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackNavBar = null;
  }
}
