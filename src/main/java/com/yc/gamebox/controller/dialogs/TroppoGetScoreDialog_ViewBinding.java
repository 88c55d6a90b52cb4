/*
 * Binds TroppoGetScoreDialog by resolving the background layout and the number text into the
 * dialog's fields. It also hooks debounced clicks on the cancel image and the get button to
 * onViewClicked. Those two views are kept only so that unbind can detach their listeners. Unbind
 * also clears the two fields, and it throws if called a second time.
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

public class TroppoGetScoreDialog_ViewBinding implements Unbinder {
  public TroppoGetScoreDialog target;

  public View viewCancel;

  public View viewGet;

  @UiThread
  public TroppoGetScoreDialog_ViewBinding(TroppoGetScoreDialog target) {
    // Uses the window's decor view as the root, which requires the dialog content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroppoGetScoreDialog_ViewBinding(final TroppoGetScoreDialog target, View source) {
    this.target = target;

    View view;
    // Throws if cl_bg is missing or is not a ConstraintLayout, so after binding the animations
    // always have a target.
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.tvGetNumber = Utils.findRequiredViewAsType(source, R.id.tv_get_number, "field 'tvGetNumber'", TextView.class);
    // Only a click listener is bound for iv_cancel; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_get, "method 'onViewClicked'");
    viewGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TroppoGetScoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.mConstraintLayout = null;
    target.tvGetNumber = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewGet.setOnClickListener(null);
    viewGet = null;
  }
}
