/*
 * Binds the gift fragment's only RecyclerView by id from the inflated root, and clears it again in
 * unbind.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GameGiftFragment_ViewBinding implements Unbinder {
  public GameGiftFragment target;

  @UiThread
  public GameGiftFragment_ViewBinding(GameGiftFragment target, View source) {
    this.target = target;

    target.mGiftRv = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mGiftRv'", RecyclerView.class);
  }

  /**
   * A second call throws, because target is nulled before the field is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftRv = null;
  }
}
