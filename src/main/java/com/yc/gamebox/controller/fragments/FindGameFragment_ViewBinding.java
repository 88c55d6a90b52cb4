/*
 * Connects a FindGameFragment to its layout. The constructor looks up the view pager, tab nav bar
 * and magic indicator by ID in the given root view and writes them into the fragment's fields.
 * unbind() later drops those references.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.FindTabNavBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindGameFragment_ViewBinding implements Unbinder {
  public FindGameFragment target;

  @UiThread
  public FindGameFragment_ViewBinding(FindGameFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mFindTabNavBar = Utils.findRequiredViewAsType(source, R.id.find_tab_navbar, "field 'mFindTabNavBar'", FindTabNavBar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGameFragment target = this.target;
    // A null target means unbind() already ran, so a repeat call throws here instead of clearing a
    // fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mFindTabNavBar = null;
    target.mMagicIndicator = null;
  }
}
