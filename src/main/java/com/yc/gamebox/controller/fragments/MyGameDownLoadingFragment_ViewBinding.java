/*
 * Connects MyGameDownLoadingFragment to its layout. The constructor looks up the RecyclerView and
 * the sticky header container by id in the given root view and stores them in the fragment's
 * fields, failing if either is missing or of the wrong type. unbind clears both fields and the
 * fragment reference, and a second unbind throws IllegalStateException.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.StickyHeadContainer;

public class MyGameDownLoadingFragment_ViewBinding implements Unbinder {
  private MyGameDownLoadingFragment target;

  @UiThread
  public MyGameDownLoadingFragment_ViewBinding(MyGameDownLoadingFragment target, View source) {
    this.target = target;

    target.mDownloadGameRv = Utils.findRequiredViewAsType(source, R.id.rv_download_game, "field 'mDownloadGameRv'", RecyclerView.class);
    target.mStickyHeadContainer = Utils.findRequiredViewAsType(source, R.id.shc, "field 'mStickyHeadContainer'", StickyHeadContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameDownLoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadGameRv = null;
    target.mStickyHeadContainer = null;
  }
}
