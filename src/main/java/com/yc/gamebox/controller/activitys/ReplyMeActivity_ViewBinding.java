/*
 * Looks up ReplyMeActivity's MagicIndicator and ViewPager by id and stores them in the activity's
 * fields, after the base binding sets its own views. unbind clears them again.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReplyMeActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public ReplyMeActivity target;

  @UiThread
  public ReplyMeActivity_ViewBinding(ReplyMeActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyMeActivity_ViewBinding(ReplyMeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_dm, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dm, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReplyMeActivity target = this.target;
    // Fails on a second unbind, since the first call nulled target. The fields are cleared before
    // the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    super.unbind();
  }
}
