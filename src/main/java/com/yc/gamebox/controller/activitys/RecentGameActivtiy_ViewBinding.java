package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

/**
 * ButterKnife binding for RecentGameActivtiy: fills the list and clear-button fields and nulls
 * them in unbind.
 */
public class RecentGameActivtiy_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public RecentGameActivtiy target;

  @UiThread
  public RecentGameActivtiy_ViewBinding(RecentGameActivtiy target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentGameActivtiy_ViewBinding(RecentGameActivtiy target, View source) {
    super(target, source);

    this.target = target;

    target.mRecentGameRV = Utils.findRequiredViewAsType(source, R.id.rv_recent_game, "field 'mRecentGameRV'", RecyclerView.class);
    target.mCleanBtn = Utils.findRequiredViewAsType(source, R.id.fl_clear, "field 'mCleanBtn'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecentGameActivtiy target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecentGameRV = null;
    target.mCleanBtn = null;

    super.unbind();
  }
}
