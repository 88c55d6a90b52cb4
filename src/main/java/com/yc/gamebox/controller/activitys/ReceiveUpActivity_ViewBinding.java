/*
 * Looks up ReceiveUpActivity's up-list RecyclerView and SwipeRefreshLayout by id and stores them
 * in the activity's fields, after the base binding has set its own views. unbind clears them
 * again.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ReceiveUpActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public ReceiveUpActivity target;

  @UiThread
  public ReceiveUpActivity_ViewBinding(ReceiveUpActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveUpActivity_ViewBinding(ReceiveUpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvUp = Utils.findRequiredViewAsType(source, R.id.rv_up, "field 'mRvUp'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReceiveUpActivity target = this.target;
    // A second unbind fails here because the first call nulled target. The activity's fields are
    // cleared before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUp = null;
    target.mSrlRefresh = null;

    super.unbind();
  }
}
