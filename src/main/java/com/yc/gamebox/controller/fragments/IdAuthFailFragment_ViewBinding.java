/*
 * Attaches a click listener to the recommit button that calls IdAuthFailFragment.onViewClicked,
 * and unbind removes it.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class IdAuthFailFragment_ViewBinding implements Unbinder {
  public IdAuthFailFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  public View recommitView;

  @UiThread
  public IdAuthFailFragment_ViewBinding(final IdAuthFailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_recommit, "method 'onViewClicked'");
    recommitView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from holding a reference to the fragment after
    // unbinding.
    recommitView.setOnClickListener(null);
    recommitView = null;
  }
}
