/*
 * Binds HomeNavBar's ten view fields from a source view and clears them again. Each lookup is
 * required, so a missing id or a view of another type makes the constructor throw. unbind can run
 * only once before it throws.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class HomeNavBar_ViewBinding implements Unbinder {
  public HomeNavBar target;

  @UiThread
  public HomeNavBar_ViewBinding(HomeNavBar target) {
    // The bar is its own search root when no source is given.
    this(target, target);
  }

  @UiThread
  public HomeNavBar_ViewBinding(HomeNavBar target, View source) {
    this.target = target;

    // The view with this id must be this package's ImageButton, not the Android widget of that
    // name, for the type check to pass.
    target.mHongbaoIB = Utils.findRequiredViewAsType(source, R.id.ib_hongbao, "field 'mHongbaoIB'", ImageButton.class);
    // The line is bound as a plain View, so any view type with this id passes.
    target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
    target.mSearchIb = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mSearchIb'", ImageButton.class);
    target.mHongBaoTv = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'mHongBaoTv'", TextView.class);
    target.mDownloadManagerFL = Utils.findRequiredViewAsType(source, R.id.fl_download, "field 'mDownloadManagerFL'", FrameLayout.class);
    target.mBadgeTV = Utils.findRequiredViewAsType(source, R.id.tv_download_badge, "field 'mBadgeTV'", TextView.class);
    target.mDownloadIb = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'mDownloadIb'", ImageButton.class);
    target.mTvMsgBadge = Utils.findRequiredViewAsType(source, R.id.tv_msg_badge, "field 'mTvMsgBadge'", TextView.class);
    target.mIbMsg = Utils.findRequiredViewAsType(source, R.id.ib_msg, "field 'mIbMsg'", ImageButton.class);
    target.mFlMsg = Utils.findRequiredViewAsType(source, R.id.fl_msg, "field 'mFlMsg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavBar target = this.target;
    // Reached on a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHongbaoIB = null;
    target.mLineView = null;
    target.mSearchIb = null;
    target.mHongBaoTv = null;
    target.mDownloadManagerFL = null;
    target.mBadgeTV = null;
    target.mDownloadIb = null;
    target.mTvMsgBadge = null;
    target.mIbMsg = null;
    target.mFlMsg = null;
  }
}
