/*
 * Binds TextButton's mTextView from the tv_btn_text id in a source view and nulls it on unbind.
 * Unbind may run only once per binding.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class TextButton_ViewBinding implements Unbinder {
  public TextButton target;

  @UiThread
  public TextButton_ViewBinding(TextButton target) {
    // The button itself is the view tree searched.
    this(target, target);
  }

  @UiThread
  public TextButton_ViewBinding(TextButton target, View source) {
    this.target = target;

    // Throws if the id is missing or the found view is not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextButton target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
