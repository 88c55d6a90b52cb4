/*
 * Connects UpdateDialog's annotated fields to views in its window and sends taps on the copy-id
 * and customer-service views to onViewClicked. unbind clears those fields and listeners and can
 * run only once per binding.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  public UpdateDialog target;

  public View viewCopyId;

  public View viewKf;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Uses the dialog window's decor view as the root that every id is looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the expected type; the
    // quoted text names the field in that error.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mUpdateInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mUpdateInfoTV'", TextView.class);
    target.mUpdateTV = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mUpdateTV'", TextView.class);
    target.mUpdateFL = Utils.findRequiredViewAsType(source, R.id.fl_update, "field 'mUpdateFL'", FrameLayout.class);
    target.mProcessBar = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'mProcessBar'", ProgressBar.class);
    target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mCloseIV'", ImageView.class);
    target.mLastedVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_lasted_version, "field 'mLastedVersionTv'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    // Only the view is kept, with no dialog field, so that unbind can remove its listener.
    viewCopyId = Utils.findRequiredView(source, R.id.tv_copy_id, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a repeated click that arrives before the first one has been
    // handled.
    viewCopyId.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewKf = Utils.findRequiredView(source, R.id.tv_kf, "method 'onViewClicked'");
    viewKf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mUpdateInfoTV = null;
    target.mUpdateTV = null;
    target.mUpdateFL = null;
    target.mProcessBar = null;
    target.mCloseIV = null;
    target.mLastedVersionTv = null;
    target.mTvId = null;

    // Removing the listeners drops their references to the dialog, so the views no longer call
    // into it.
    viewCopyId.setOnClickListener(null);
    viewCopyId = null;
    viewKf.setOnClickListener(null);
    viewKf = null;
  }
}
