/*
 * Connects a BindErrorDialog to its layout with ButterKnife. The constructor looks up two text
 * views and three clickable views under a root view and writes the text views into the dialog's
 * fields. It routes every click to the dialog's single onViewClicked(View), which tells the
 * sources apart by view id. The clickable views are kept only so that unbind can detach their
 * listeners later, and unbind can be called just once before it throws.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class BindErrorDialog_ViewBinding implements Unbinder {
  public BindErrorDialog target;

  public View copyIdView;

  public View kfView;

  public View closeView;

  @UiThread
  public BindErrorDialog_ViewBinding(BindErrorDialog target) {
    // The dialog window's decor view is the search root, so the dialog's content must already be
    // on its window or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindErrorDialog_ViewBinding(final BindErrorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, instead of leaving the field null.
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "method 'onViewClicked'");
    copyIdView = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too quickly, so
    // a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onViewClicked'");
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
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
    BindErrorDialog target = this.target;
    // Nulling target first is what makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsg = null;
    target.mTvId = null;

    // Removing the listener drops the anonymous listener's reference to the dialog, so these views
    // no longer keep it reachable.
    copyIdView.setOnClickListener(null);
    copyIdView = null;
    kfView.setOnClickListener(null);
    kfView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
