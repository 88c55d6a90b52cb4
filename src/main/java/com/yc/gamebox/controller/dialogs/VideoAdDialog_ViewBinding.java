package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

/**
 * Connects VideoAdDialog's layout, get button and score text to views in its window, and routes
 * taps on the get button and the close icon to onViewClicked. unbind clears those fields and
 * listeners and throws if called twice.
 */
public class VideoAdDialog_ViewBinding implements Unbinder {
  public VideoAdDialog target;

  public View viewBtnGet;

  public View viewCancel;

  @UiThread
  public VideoAdDialog_ViewBinding(VideoAdDialog target) {
    // Every id is looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAdDialog_ViewBinding(final VideoAdDialog target, View source) {
    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'mConstraintLayout'", ConstraintLayout.class);
    // The get button is both stored on the dialog and given a debounced listener, so the same view
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_get, "field 'tvBtnGet' and method 'onViewClicked'");
    target.tvBtnGet = Utils.castView(view, R.id.tv_btn_get, "field 'tvBtnGet'", TextView.class);
    viewBtnGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddScore = Utils.findRequiredViewAsType(source, R.id.tv_add_score, "field 'tvAddScore'", TextView.class);
    // The close icon has no field on the dialog; it is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdDialog target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.tvBtnGet = null;
    target.tvAddScore = null;

    viewBtnGet.setOnClickListener(null);
    viewBtnGet = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
