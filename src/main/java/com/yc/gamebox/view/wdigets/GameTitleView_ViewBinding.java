/*
 * Binds the title, subtitle and back image fields by id and throws an exception naming the field
 * when a view is missing or of the wrong type. unbind nulls the three fields and throws
 * IllegalStateException if the bindings were already cleared.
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

public class GameTitleView_ViewBinding implements Unbinder {
  public GameTitleView target;

  @UiThread
  public GameTitleView_ViewBinding(GameTitleView target) {
    // Searches the target itself as the root.
    this(target, target);
  }

  @UiThread
  public GameTitleView_ViewBinding(GameTitleView target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mSubTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a second unbind be detected.
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mBackIv = null;
  }
}
