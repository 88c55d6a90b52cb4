/*
 * Looks up the five child views of a PersonCenterGameHeadView under a root view and stores them in
 * its public fields. unbind clears the held target first and then nulls those fields.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class PersonCenterGameHeadView_ViewBinding implements Unbinder {
  public PersonCenterGameHeadView target;

  @UiThread
  public PersonCenterGameHeadView_ViewBinding(PersonCenterGameHeadView target) {
    // Passing the target twice makes it both the owner of the fields and the tree that is
    // searched.
    this(target, target);
  }

  @UiThread
  public PersonCenterGameHeadView_ViewBinding(PersonCenterGameHeadView target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // A missing id, or a view of another class, stops construction with IllegalStateException.
    target.mIvUsageState = Utils.findRequiredViewAsType(source, R.id.iv_usage_state, "field 'mIvUsageState'", ImageView.class);
    target.mTvPlayedGame = Utils.findRequiredViewAsType(source, R.id.tv_played_game, "field 'mTvPlayedGame'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterGameHeadView target = this.target;
    // Rejects a second unbind, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mIvUsageState = null;
    target.mTvPlayedGame = null;
    target.mTv1 = null;
    target.mTv2 = null;
  }
}
