/*
 * Binds and clears HintView's message view. The constructor looks up tv_msg under a source view
 * and stores it in the target. unbind nulls that field and drops the target, so it can run only
 * once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class HintView_ViewBinding implements Unbinder {
  public HintView target;

  @UiThread
  public HintView_ViewBinding(HintView target) {
    // With no separate source, the HintView itself is searched for tv_msg.
    this(target, target);
  }

  @UiThread
  public HintView_ViewBinding(HintView target, View source) {
    this.target = target;

    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintView target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsg = null;
  }
}
