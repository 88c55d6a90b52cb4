/*
 * Connects IdAuthCheckingFragment's six annotated view fields to views found by id under the root
 * view, and unbind sets them back to null.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class IdAuthCheckingFragment_ViewBinding implements Unbinder {
  public IdAuthCheckingFragment target;

  @UiThread
  public IdAuthCheckingFragment_ViewBinding(IdAuthCheckingFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has the wrong type.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mIdTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mIdFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'mIdFrontIv'", ImageView.class);
    target.mIdBackIv = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'mIdBackIv'", ImageView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdAuthCheckingFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mIdTv = null;
    target.mTimeTv = null;
    target.mIdFrontIv = null;
    target.mIdBackIv = null;
    target.mTipTv = null;
  }
}
