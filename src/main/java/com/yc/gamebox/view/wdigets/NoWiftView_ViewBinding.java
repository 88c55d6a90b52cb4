/*
 * Binds NoWiftView's messageTV field to the tv_message view under a source view, the target itself
 * by default, and clears it on unbind.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class NoWiftView_ViewBinding implements Unbinder {
  public NoWiftView target;

  @UiThread
  public NoWiftView_ViewBinding(NoWiftView target) {
    this(target, target);
  }

  @UiThread
  public NoWiftView_ViewBinding(NoWiftView target, View source) {
    this.target = target;

    target.messageTV = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoWiftView target = this.target;
    // unbind works once: target is nulled first, so a repeated call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTV = null;
  }
}
