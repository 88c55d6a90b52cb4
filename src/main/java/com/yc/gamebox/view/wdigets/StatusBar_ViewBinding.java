/*
 * Binds StatusBar's stub view field to view_stub and sets it back to null in unbind, which may run
 * only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class StatusBar_ViewBinding implements Unbinder {
  private StatusBar target;

  @UiThread
  public StatusBar_ViewBinding(StatusBar target) {
    this(target, target);
  }

  @UiThread
  public StatusBar_ViewBinding(StatusBar target, View source) {
    this.target = target;

    // Fails with the field name in its message if view_stub is missing from the layout.
    target.mStubView = Utils.findRequiredView(source, R.id.view_stub, "field 'mStubView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusBar target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStubView = null;
  }
}
