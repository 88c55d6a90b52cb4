/*
 * Assigns BaseCollectFragment's check-bar views and frameLayout from the inflated fragment_collect
 * tree by id, and nulls them again in unbind. mRecyclerView and mRefreshLayout are not touched
 * here, since initViews takes them from the subclass layout. A second unbind throws
 * IllegalStateException.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class BaseCollectFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  public BaseCollectFragment target;

  /**
   * Throws if any of the six ids is missing under source or has the wrong view type.
   */
  @UiThread
  public BaseCollectFragment_ViewBinding(BaseCollectFragment target, View source) {
    this.target = target;

    target.ivCollectCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_collect_checkbox, "field 'ivCollectCheckbox'", ImageView.class);
    target.tvCollectCheckall = Utils.findRequiredViewAsType(source, R.id.tv_collect_checkall, "field 'tvCollectCheckall'", TextView.class);
    target.tvCollectCancel = Utils.findRequiredViewAsType(source, R.id.tv_collect_cancel, "field 'tvCollectCancel'", TextView.class);
    target.tvCollectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_collect_confirm, "field 'tvCollectConfirm'", TextView.class);
    target.llCollectCheck = Utils.findRequiredViewAsType(source, R.id.ll_collect_check, "field 'llCollectCheck'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_collect, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the fields can still be cleared after this.target is set to
    // null.
    BaseCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollectCheckbox = null;
    target.tvCollectCheckall = null;
    target.tvCollectCancel = null;
    target.tvCollectConfirm = null;
    target.llCollectCheck = null;
    target.frameLayout = null;
  }
}
