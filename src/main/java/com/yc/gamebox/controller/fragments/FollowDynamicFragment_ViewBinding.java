/*
 * Connects FollowDynamicFragment's RecyclerView. The constructor finds the required view by ID in
 * the root and stores it in the fragment, and unbind() clears it.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class FollowDynamicFragment_ViewBinding implements Unbinder {
  public FollowDynamicFragment target;

  @UiThread
  public FollowDynamicFragment_ViewBinding(FollowDynamicFragment target, View source) {
    this.target = target;

    target.mRvFollowDynamic = Utils.findRequiredViewAsType(source, R.id.rv_follow_dynamic, "field 'mRvFollowDynamic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDynamicFragment target = this.target;
    // A second unbind() throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFollowDynamic = null;
  }
}
