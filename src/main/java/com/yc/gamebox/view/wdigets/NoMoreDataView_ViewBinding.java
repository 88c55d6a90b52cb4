/*
 * Binds NoMoreDataView's messageTV field by looking up tv_message under a source view, which is
 * the target itself for the one-argument constructor, and clears it on unbind.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class NoMoreDataView_ViewBinding implements Unbinder {
  public NoMoreDataView target;

  @UiThread
  public NoMoreDataView_ViewBinding(NoMoreDataView target) {
    this(target, target);
  }

  @UiThread
  public NoMoreDataView_ViewBinding(NoMoreDataView target, View source) {
    this.target = target;

    target.messageTV = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoMoreDataView target = this.target;
    // target is nulled before the field is cleared, so a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTV = null;
  }
}
