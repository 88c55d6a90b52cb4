/*
 * Butter Knife binding for GameWebFragment. The constructor assigns the web view, progress bar and
 * refresh layout through required lookups that throw when an id is missing or mistyped, and unbind
 * nulls them along with its fragment reference.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.GameWebView;

public class GameWebFragment_ViewBinding implements Unbinder {
  public GameWebFragment fragment;

  @UiThread
  public GameWebFragment_ViewBinding(GameWebFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mTaskGwv = Utils.findRequiredViewAsType(source, R.id.gwv_task, "field 'mTaskGwv'", GameWebView.class);
    fragment.mProcessPb = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'mProcessPb'", ProgressBar.class);
    fragment.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWebFragment fragment = this.fragment;
    // Calling unbind twice throws here, because the first call cleared the stored fragment.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mTaskGwv = null;
    fragment.mProcessPb = null;
    fragment.mSrlRefresh = null;
  }
}
