/*
 * Binds TaskReceiveDialog by resolving its eight view fields under a root view. For the normal
 * row, the double row and the cancel image, it also attaches debounced listeners that call the
 * dialog's onViewClicked with the clicked view. These three views serve as both fields and click
 * sources, so each is found once, cast for its field, and kept in a view field of its own. Unbind
 * clears the dialog's fields, detaches the three listeners and drops the kept views. A second call
 * throws because target is already null.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class TaskReceiveDialog_ViewBinding implements Unbinder {
  public TaskReceiveDialog target;

  public View viewNormal;

  public View viewDouble;

  public View viewCancel;

  @UiThread
  public TaskReceiveDialog_ViewBinding(TaskReceiveDialog target) {
    // The decor view is the search root, so the dialog content must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskReceiveDialog_ViewBinding(final TaskReceiveDialog target, View source) {
    this.target = target;

    View view;
    target.mTvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'mTvDesp'", TextView.class);
    target.mTvNormalScore = Utils.findRequiredViewAsType(source, R.id.tv_normal_score, "field 'mTvNormalScore'", TextView.class);
    // The description names both the field and the method, so an error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.ll_normal, "field 'mLlNormal' and method 'onViewClicked'");
    // castView throws if the view is not a LinearLayout. The untyped view is kept separately so
    // its listener can be detached later.
    target.mLlNormal = Utils.castView(view, R.id.ll_normal, "field 'mLlNormal'", LinearLayout.class);
    viewNormal = view;
    // Debouncing drops a click that arrives before the previous debounced click has been handled,
    // so a quick second tap on the other row is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDoubleScore = Utils.findRequiredViewAsType(source, R.id.tv_double_score, "field 'mTvDoubleScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_double, "field 'mLlDouble' and method 'onViewClicked'");
    target.mLlDouble = Utils.castView(view, R.id.ll_double, "field 'mLlDouble'", LinearLayout.class);
    viewDouble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCvContent = Utils.findRequiredViewAsType(source, R.id.cv_content, "field 'mCvContent'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", ImageView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDoubleMsg = Utils.findRequiredViewAsType(source, R.id.tv_double_msg, "field 'mTvDoubleMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReceiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a repeated unbind throws rather than clearing
    // everything twice.
    this.target = null;

    target.mTvDesp = null;
    target.mTvNormalScore = null;
    target.mLlNormal = null;
    target.mTvDoubleScore = null;
    target.mLlDouble = null;
    target.mCvContent = null;
    target.mTvCancel = null;
    target.mTvDoubleMsg = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the dialog.
    viewNormal.setOnClickListener(null);
    viewNormal = null;
    viewDouble.setOnClickListener(null);
    viewDouble = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
