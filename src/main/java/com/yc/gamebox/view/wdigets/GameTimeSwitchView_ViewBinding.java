/*
 * Binds the single switch image by id and throws an exception naming the field if it is absent or
 * not an ImageView. unbind nulls the field and rejects a second call.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GameTimeSwitchView_ViewBinding implements Unbinder {
  public GameTimeSwitchView target;

  @UiThread
  public GameTimeSwitchView_ViewBinding(GameTimeSwitchView target) {
    this(target, target);
  }

  @UiThread
  public GameTimeSwitchView_ViewBinding(GameTimeSwitchView target, View source) {
    this.target = target;

    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTimeSwitchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws IllegalStateException.
    this.target = null;

    target.ivSwitch = null;
  }
}
