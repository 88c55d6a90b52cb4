/*
 * Binds SearchResultFragment's indicator, pager and loading view from the inflated layout by
 * resource id, and unbind clears them again. A second unbind throws IllegalStateException, because
 * the target is already null.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchResultFragment_ViewBinding implements Unbinder {
  public SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.mMiSearch =
        Utils.findRequiredViewAsType(source, R.id.mi_search, "field 'mMiSearch'", MagicIndicator.class);
    target.mVpResult = Utils.findRequiredViewAsType(source, R.id.vp_result, "field 'mVpResult'",
        ViewPager2.class);
    target.mDlvLoading = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'mDlvLoading'",
        DefaultLoadingView.class);
  }

  /**
   * initViews uses these fields without null checks, so it must run after construction and before
   * unbind. onSearch and setIndex check mVpResult for null instead.
   */
  @CallSuper @Override public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMiSearch = null;
    target.mVpResult = null;
    target.mDlvLoading = null;
  }
}
