/*
 * Butter Knife binding for GameTaskFragment. The constructor assigns the five @BindView fields
 * from the inflated layout, and unbind clears them along with its own fragment reference.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

public class GameTaskFragment_ViewBinding implements Unbinder {
  public GameTaskFragment fragment;

  @UiThread
  public GameTaskFragment_ViewBinding(GameTaskFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is absent or has the wrong type, naming the field in
    // the message.
    fragment.loadingView = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'loadingView'", DefaultLoadingView.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_game_task, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_task, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
    fragment.tvTitleRea = Utils.findRequiredViewAsType(source, R.id.tv_title_rea, "field 'tvTitleRea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTaskFragment fragment = this.fragment;
    // A second unbind fails here, because the first call nulls the stored fragment.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.loadingView = null;
    fragment.mRecyclerView = null;
    fragment.mRefreshLayout = null;
    fragment.tvTitleDes = null;
    fragment.tvTitleRea = null;
  }
}
