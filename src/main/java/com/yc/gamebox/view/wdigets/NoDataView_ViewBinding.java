/*
 * Connects NoDataView's two public view fields to the views with ids tv_message and ll_content
 * found under a source view, and clears them again on unbind. The one-argument constructor
 * searches the target view itself. unbind works once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class NoDataView_ViewBinding implements Unbinder {
  public NoDataView target;

  @UiThread
  public NoDataView_ViewBinding(NoDataView target) {
    this(target, target);
  }

  @UiThread
  public NoDataView_ViewBinding(NoDataView target, View source) {
    this.target = target;

    target.messageTV = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTV'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTV = null;
    target.mLlContent = null;
  }
}
