/*
 * ButterKnife binder for BaseNavbarSearchFragment. The constructor looks up navbar_search in the
 * source view and assigns it to mSearchNav, throwing if it is missing or is not a HomeNavBar;
 * unbind clears the field.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.HomeNavBar;

public class BaseNavbarSearchFragment_ViewBinding implements Unbinder {
  public BaseNavbarSearchFragment target;

  @UiThread
  public BaseNavbarSearchFragment_ViewBinding(BaseNavbarSearchFragment target, View source) {
    this.target = target;

    target.mSearchNav = Utils.findRequiredViewAsType(source, R.id.navbar_search, "field 'mSearchNav'", HomeNavBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNavbarSearchFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchNav = null;
  }
}
