/*
 * Connects the seven view fields of a FindTabNavBar to views in its layout, and later disconnects
 * them. The constructor looks up each id under a source view, casts the result to the field's type
 * and assigns it, so the layout must hold every id with a matching type. unbind() nulls the same
 * fields, and each binding can be unbound only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class FindTabNavBar_ViewBinding implements Unbinder {
  public FindTabNavBar target;

  @UiThread
  public FindTabNavBar_ViewBinding(FindTabNavBar target) {
    // Uses the nav bar itself as the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public FindTabNavBar_ViewBinding(FindTabNavBar target, View source) {
    this.target = target;

    // A required lookup fails with an exception when the id is absent or has the wrong type. The
    // quoted field name is used in that error message.
    target.mSearchIb = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mSearchIb'", ImageButton.class);
    target.mBadgeTV = Utils.findRequiredViewAsType(source, R.id.tv_download_badge, "field 'mBadgeTV'", TextView.class);
    target.mDownloadManagerFL = Utils.findRequiredViewAsType(source, R.id.fl_download, "field 'mDownloadManagerFL'", FrameLayout.class);
    target.tvMsgBadge = Utils.findRequiredViewAsType(source, R.id.tv_msg_badge, "field 'tvMsgBadge'", TextView.class);
    target.flMsg = Utils.findRequiredViewAsType(source, R.id.fl_msg, "field 'flMsg'", FrameLayout.class);
    target.mIbHongbao = Utils.findRequiredViewAsType(source, R.id.ib_hongbao, "field 'mIbHongbao'", ImageButton.class);
    target.mTvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'mTvHongbao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second unbind() throws instead of
    // running again. After unbinding, methods such as setBadge would hit null fields.
    FindTabNavBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchIb = null;
    target.mBadgeTV = null;
    target.mDownloadManagerFL = null;
    target.tvMsgBadge = null;
    target.flMsg = null;
    target.mIbHongbao = null;
    target.mTvHongbao = null;
  }
}
