/*
 * Looks up the four views that TaskDialog declares with BindView under the given root, assigns
 * them to the dialog's fields, and clears them again on unbind. No click listeners are attached
 * here because TaskDialog wires its own clicks through RxView.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class TaskDialog_ViewBinding implements Unbinder {
  public TaskDialog target;

  @UiThread
  public TaskDialog_ViewBinding(TaskDialog target) {
    // Searching from the window's decor view requires the dialog content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDialog_ViewBinding(TaskDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreTv'", TextView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'msgTv'", TextView.class);
    target.mReceiveTV = Utils.findRequiredViewAsType(source, R.id.tv_go_receive, "field 'mReceiveTV'", TextView.class);
    target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mCancelIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail with IllegalStateException.
    this.target = null;

    target.mScoreTv = null;
    target.msgTv = null;
    target.mReceiveTV = null;
    target.mCancelIv = null;
  }
}
