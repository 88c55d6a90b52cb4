/*
 * Connects HomeRankFragment's five annotated view fields to the views with matching ids under the
 * given root view, and unbind sets those fields back to null.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeRankFragment_ViewBinding implements Unbinder {
  public HomeRankFragment target;

  @UiThread
  public HomeRankFragment_ViewBinding(HomeRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has another type.
    target.mRankVp = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'mRankVp'", ViewPager.class);
    target.mMiVpTitle = Utils.findRequiredViewAsType(source, R.id.mi_vp_title, "field 'mMiVpTitle'", MagicIndicator.class);
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mContentCl'", ConstraintLayout.class);
    target.mViewNodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'mViewNodata'", NoDataView.class);
    target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRankFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released once the fragment's view is destroyed.
    target.mRankVp = null;
    target.mMiVpTitle = null;
    target.mContentCl = null;
    target.mViewNodata = null;
    target.mViewNowifi = null;
  }
}
