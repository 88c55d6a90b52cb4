/*
 * Binds the ID-verification fragment's views. The constructor finds the name and ID inputs, the
 * front and back ID images, the tip and time labels, and the commit and time areas in the inflated
 * layout, and stores them on the target fragment. Four of those views get click listeners that all
 * forward to the fragment's single onViewClicked, so that method must tell them apart by view id.
 * unbind undoes this once, clearing the fragment's fields and the listeners.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class IdAuthIndexFragment_ViewBinding implements Unbinder {
  public IdAuthIndexFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener; the commit and time areas
   * are held only here, not on the fragment.
   */
  public View idFrontView;

  public View idBackView;

  public View commitView;

  public View timeView;

  @UiThread
  public IdAuthIndexFragment_ViewBinding(final IdAuthIndexFragment target, View source) {
    this.target = target;

    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    target.mIdEt = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mIdEt'", EditText.class);
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'mIdFrontIv' and method 'onViewClicked'");
    target.mIdFrontIv = Utils.castView(view, R.id.iv_id_front, "field 'mIdFrontIv'", ImageView.class);
    idFrontView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'mIdBackIv' and method 'onViewClicked'");
    target.mIdBackIv = Utils.castView(view, R.id.iv_id_back, "field 'mIdBackIv'", ImageView.class);
    idBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_time, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdAuthIndexFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mIdEt = null;
    target.mIdFrontIv = null;
    target.mIdBackIv = null;
    target.mTipTv = null;
    target.mTimeTv = null;

    // Removing the listeners means the views no longer reference this binding, and through it the
    // fragment.
    idFrontView.setOnClickListener(null);
    idFrontView = null;
    idBackView.setOnClickListener(null);
    idBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
