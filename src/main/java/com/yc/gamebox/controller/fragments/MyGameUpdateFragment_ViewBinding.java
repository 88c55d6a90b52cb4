/*
 * Looks up the four views of MyGameUpdateFragment by id in the inflated layout and assigns them to
 * its fields, then nulls them all on unbind. findRequiredViewAsType fails when a view is absent or
 * of another type, naming the field in its message. unbind can run only once: the target reference
 * is cleared first, so a second call throws IllegalStateException.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class MyGameUpdateFragment_ViewBinding implements Unbinder {
  public MyGameUpdateFragment target;

  @UiThread
  public MyGameUpdateFragment_ViewBinding(MyGameUpdateFragment target, View source) {
    this.target = target;

    target.tvUpdataAllTitle = Utils.findRequiredViewAsType(source, R.id.tv_updata_all_title, "field 'tvUpdataAllTitle'", TextView.class);
    target.clUpdataAll = Utils.findRequiredViewAsType(source, R.id.cl_updata_all, "field 'clUpdataAll'", ConstraintLayout.class);
    target.rvUpdataGame = Utils.findRequiredViewAsType(source, R.id.rv_updata_game, "field 'rvUpdataGame'", RecyclerView.class);
    target.mDownloadAllTv = Utils.findRequiredViewAsType(source, R.id.tv_download_all, "field 'mDownloadAllTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdataAllTitle = null;
    target.clUpdataAll = null;
    target.rvUpdataGame = null;
    target.mDownloadAllTv = null;
  }
}
