/*
 * Connects an UpdateIconDialog to the camera, pictures and cancel text views and to two
 * ConstraintLayouts found under its window. All three text views route taps to the same
 * onViewClicked, which tells them apart by view id. unbind nulls those fields, removes the
 * listeners and throws if called a second time.
 */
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

public class UpdateIconDialog_ViewBinding implements Unbinder {
  public UpdateIconDialog target;

  public View viewCamera;

  public View viewPics;

  public View viewCancel;

  @UiThread
  public UpdateIconDialog_ViewBinding(UpdateIconDialog target) {
    // Looks up every id under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateIconDialog_ViewBinding(final UpdateIconDialog target, View source) {
    this.target = target;

    View view;
    // Each view is fetched once, stored on the dialog, kept here for unbind and given a listener;
    // the quoted text names both the field and the method in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'mTvCamera' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView.
    target.mTvCamera = Utils.castView(view, R.id.tv_camera, "field 'mTvCamera'", TextView.class);
    viewCamera = view;
    // Debounced, so a second tap arriving before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pics, "field 'mTvPics' and method 'onViewClicked'");
    target.mTvPics = Utils.castView(view, R.id.tv_pics, "field 'mTvPics'", TextView.class);
    viewPics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two layouts get no listener and are only assigned to fields.
    target.mDialogCl = Utils.findRequiredViewAsType(source, R.id.cl_dialog, "field 'mDialogCl'", ConstraintLayout.class);
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRootCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateIconDialog target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCamera = null;
    target.mTvPics = null;
    target.mTvCancel = null;
    target.mDialogCl = null;
    target.mRootCl = null;

    // Clearing the listeners removes the references from the views back to the dialog.
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewPics.setOnClickListener(null);
    viewPics = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
