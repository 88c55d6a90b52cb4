/*
 * Connects the dialog's hot-game RecyclerView from the root view to the fragment's field, and
 * unbind() clears it again.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GameBottomRecommendFragment_ViewBinding implements Unbinder {
  public GameBottomRecommendFragment target;

  @UiThread
  public GameBottomRecommendFragment_ViewBinding(GameBottomRecommendFragment target,
      View source) {
    this.target = target;

    target.mHotGameRv = Utils.findRequiredViewAsType(source, R.id.rv_recommend_hot_game, "field 'mHotGameRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameBottomRecommendFragment target = this.target;
    // A second unbind() call throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotGameRv = null;
  }
}
