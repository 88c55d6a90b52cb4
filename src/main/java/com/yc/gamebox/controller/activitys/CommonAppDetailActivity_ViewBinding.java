/*
 * Binds the detail activity's view fields to views found by id in a source view, on top of the
 * bindings the base class makes, and clears them again on unbind. The one-argument constructor
 * uses the window's decor view as the source. Each lookup is required and typed, so a missing view
 * or a view of the wrong class fails with a message naming the field.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DownloadButton;

public class CommonAppDetailActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; set to null once the bindings are cleared.
   */
  public CommonAppDetailActivity target;

  @UiThread
  public CommonAppDetailActivity_ViewBinding(CommonAppDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAppDetailActivity_ViewBinding(CommonAppDetailActivity target, View source) {
    // The base class binds its own fields, such as the nav bar, before this class binds the page's
    // views.
    super(target, source);

    this.target = target;

    target.mVideoCL = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'mVideoCL'", ConstraintLayout.class);
    target.mBlurLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_blur_logo, "field 'mBlurLogoIV'", ImageView.class);
    target.mVideoLL = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mVideoLL'", LinearLayout.class);
    target.mVideoJZ = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mVideoJZ'", JzvdStd.class);
    target.mLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoIV'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTV'", TextView.class);
    target.mInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoTV'", TextView.class);
    target.mSizeTV = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mSizeTV'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);
    target.mScoreTV = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreTV'", TextView.class);
    target.mShareTV = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mShareTV'", TextView.class);
    target.mDbDownload = Utils.findRequiredViewAsType(source, R.id.db_download, "field 'mDbDownload'", DownloadButton.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_common_app, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mCashTitleCl = Utils.findRequiredViewAsType(source, R.id.cl_bar_title, "field 'mCashTitleCl'", ConstraintLayout.class);
    target.mBackWhiteIV = Utils.findRequiredViewAsType(source, R.id.iv_back_white, "field 'mBackWhiteIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonAppDetailActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCL = null;
    target.mBlurLogoIV = null;
    target.mVideoLL = null;
    target.mVideoJZ = null;
    target.mLogoIV = null;
    target.mNameTV = null;
    target.mInfoTV = null;
    target.mSizeTV = null;
    target.mFrameLayout = null;
    target.mScoreTV = null;
    target.mShareTV = null;
    target.mDbDownload = null;
    target.mNestedScrollView = null;
    target.mCashTitleCl = null;
    target.mBackWhiteIV = null;

    // The base class clears its own fields last, after every field of this page is nulled.
    super.unbind();
  }
}
