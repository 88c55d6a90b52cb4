/*
 * Binds RewardTaskSuccessDialog's five view fields by id from a root view, and clears them in
 * unbind. The one-argument constructor uses the dialog window's decor view as the root, so the
 * content view must already be set. findRequiredViewAsType throws when an id is missing or the
 * view is of another type; the quoted field name goes into that error message.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class RewardTaskSuccessDialog_ViewBinding implements Unbinder {
  public RewardTaskSuccessDialog target;

  @UiThread
  public RewardTaskSuccessDialog_ViewBinding(RewardTaskSuccessDialog target) {
    // getWindow().getDecorView() creates the decor view if needed, so the lookup covers the whole
    // dialog hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardTaskSuccessDialog_ViewBinding(RewardTaskSuccessDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'mTvDesp'", TextView.class);
    target.mTvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'mTvMyScore'", TextView.class);
    target.mAdContainerFl = Utils.findRequiredViewAsType(source, R.id.rl_ad_container, "field 'mAdContainerFl'", FrameLayout.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardTaskSuccessDialog target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvDesp = null;
    target.mTvMyScore = null;
    target.mAdContainerFl = null;
    target.mTvClose = null;
  }
}
