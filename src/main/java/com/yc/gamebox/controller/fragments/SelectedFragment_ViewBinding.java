/*
 * Fills SelectedFragment's refresh layout, RecyclerView and loading view from the root view, after
 * the parent binding has bound the navbar-search fields. unbind clears these three fields and then
 * calls the parent unbind. this.fragment is nulled first, so a second unbind throws
 * IllegalStateException before the parent binding is touched.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

public class SelectedFragment_ViewBinding extends BaseNavbarSearchFragment_ViewBinding {
  public SelectedFragment fragment;

  @UiThread
  public SelectedFragment_ViewBinding(SelectedFragment fragment, View source) {
    // The parent binding runs first so the inherited views are ready before this subclass binds
    // its own.
    super(fragment, source);
    this.fragment = fragment;

    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mSelectedRv = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'mSelectedRv'", RecyclerView.class);
    fragment.loadingView = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'loadingView'", DefaultLoadingView.class);
  }

  @Override
  public void unbind() {
    SelectedFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRefreshLayout = null;
    fragment.mSelectedRv = null;
    fragment.loadingView = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
