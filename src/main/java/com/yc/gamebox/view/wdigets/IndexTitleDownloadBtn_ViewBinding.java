/*
 * Fills IndexTitleDownloadBtn's four child-view fields by id, casting each to its declared type,
 * and nulls them on unbind.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class IndexTitleDownloadBtn_ViewBinding implements Unbinder {
  public IndexTitleDownloadBtn target;

  @UiThread
  public IndexTitleDownloadBtn_ViewBinding(IndexTitleDownloadBtn target) {
    // Passing the target as the source searches the button's own view tree.
    this(target, target);
  }

  @UiThread
  public IndexTitleDownloadBtn_ViewBinding(IndexTitleDownloadBtn target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // field name goes into that error.
    target.mIvDownloadBg = Utils.findRequiredViewAsType(source, R.id.iv_download_bg, "field 'mIvDownloadBg'", ImageView.class);
    target.mPbDownloadProcess = Utils.findRequiredViewAsType(source, R.id.pb_download_process, "field 'mPbDownloadProcess'", ProgressBar.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mStateTv'", TextView.class);
    target.mTitleBtnCl = Utils.findRequiredViewAsType(source, R.id.cl_title_btn, "field 'mTitleBtnCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTitleDownloadBtn target = this.target;
    // This guards against a second unbind: target is nulled just below, so a repeat call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDownloadBg = null;
    target.mPbDownloadProcess = null;
    target.mStateTv = null;
    target.mTitleBtnCl = null;
  }
}
