package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the indicator and pager directly with no base binding, so unbind has no parent views to
 * release.
 */
public class GameThirdSdkActivity_ViewBinding implements Unbinder {
  public GameThirdSdkActivity target;

  @UiThread
  public GameThirdSdkActivity_ViewBinding(GameThirdSdkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameThirdSdkActivity_ViewBinding(GameThirdSdkActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks these ids or the views have other types.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_detail, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameThirdSdkActivity target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
