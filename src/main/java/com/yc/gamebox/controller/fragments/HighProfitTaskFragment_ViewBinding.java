/*
 * Connects HighProfitTaskFragment's pager and title-list fields to views found by id under a
 * source view, and clears them again. The lookup throws if either view is missing or of another
 * type. unbind nulls both fields and works once; a second call throws IllegalStateException.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class HighProfitTaskFragment_ViewBinding implements Unbinder {
  public HighProfitTaskFragment target;

  @UiThread
  public HighProfitTaskFragment_ViewBinding(HighProfitTaskFragment target, View source) {
    this.target = target;

    target.mVpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'mVpTask'", ViewPager2.class);
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'mRvTitle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighProfitTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpTask = null;
    target.mRvTitle = null;
  }
}
