/*
 * Binds YouLikeGameView's container, refresh button, refresh icon and grid by id into the target's
 * fields. Butter Knife's required lookup throws if a view is absent or of another type. unbind
 * nulls those fields and can run only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class YouLikeGameView_ViewBinding implements Unbinder {
  public YouLikeGameView target;

  @UiThread
  public YouLikeGameView_ViewBinding(YouLikeGameView target) {
    // Uses the target itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public YouLikeGameView_ViewBinding(YouLikeGameView target, View source) {
    this.target = target;

    target.clLike = Utils.findRequiredViewAsType(source, R.id.cl_you_like, "field 'clLike'", ConstraintLayout.class);
    target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'mRefreshBtn'", LinearLayout.class);
    target.mRefreshIV = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mRefreshIV'", ImageView.class);
    target.mYouLikeGameRV = Utils.findRequiredViewAsType(source, R.id.rv_you_like_game, "field 'mYouLikeGameRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouLikeGameView target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding stops holding the view.
    this.target = null;

    target.clLike = null;
    target.mRefreshBtn = null;
    target.mRefreshIV = null;
    target.mYouLikeGameRV = null;
  }
}
