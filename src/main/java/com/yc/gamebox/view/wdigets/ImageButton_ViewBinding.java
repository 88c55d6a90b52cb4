/*
 * Binds ImageButton's icon view from a source view and clears it on unbind, which may run only
 * once. A missing iv_icon, or one that is not an ImageView, makes the constructor throw.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ImageButton_ViewBinding implements Unbinder {
  public ImageButton target;

  @UiThread
  public ImageButton_ViewBinding(ImageButton target) {
    this(target, target);
  }

  @UiThread
  public ImageButton_ViewBinding(ImageButton target, View source) {
    this.target = target;

    target.mIconIV = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageButton target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIV = null;
  }
}
