/*
 * Connects the four view fields of a FloatDmView to views with matching ids and types under a
 * source view. unbind() nulls those fields and may be called only once per binding.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class FloatDmView_ViewBinding implements Unbinder {
  public FloatDmView target;

  @UiThread
  public FloatDmView_ViewBinding(FloatDmView target) {
    // Uses the card itself as the root that is searched.
    this(target, target);
  }

  @UiThread
  public FloatDmView_ViewBinding(FloatDmView target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.gameIconIv = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'gameIconIv'", ImageView.class);
    // processView must be a ProcessView in the layout, or the required lookup fails.
    target.processView = Utils.findRequiredViewAsType(source, R.id.pv_game_info, "field 'processView'", ProcessView.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.db_download, "field 'downloadButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so calling unbind() twice throws IllegalStateException.
    FloatDmView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.gameIconIv = null;
    target.processView = null;
    target.downloadButton = null;
  }
}
