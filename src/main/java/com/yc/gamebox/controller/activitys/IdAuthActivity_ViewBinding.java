/*
 * Connects IdAuthActivity's back bar and review-marker image fields to their layout views by id;
 * unbind clears those fields again.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class IdAuthActivity_ViewBinding implements Unbinder {
  public IdAuthActivity target;

  @UiThread
  public IdAuthActivity_ViewBinding(IdAuthActivity target) {
    // Views are looked up from the window's decor view, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdAuthActivity_ViewBinding(IdAuthActivity target, View source) {
    this.target = target;

    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav_bar, "field 'mBackNavBar'", BackNavBar.class);
    target.mIdAuthCheckingIv = Utils.findRequiredViewAsType(source, R.id.iv_id_auth_checking, "field 'mIdAuthCheckingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdAuthActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackNavBar = null;
    target.mIdAuthCheckingIv = null;
  }
}
