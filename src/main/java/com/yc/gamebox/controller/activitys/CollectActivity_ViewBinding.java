/*
 * Adds the collection screen's indicator and pager to the bindings of
 * BaseNavBackActivity_ViewBinding, whose constructor binds its own views from the same source
 * first. unbind clears these two fields, then hands over to the base class.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_dm, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dm, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The double-unbind check and this class's fields are handled before super.unbind releases the
    // base bindings and runs its own check.
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    super.unbind();
  }
}
