/*
 * Binds WebActivity's views by id from the given root view into the activity's fields, after the
 * base class binds its own, and clears them again on unbind. The back icon also gets a debounced
 * click listener that calls onViewClicked. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.GameWebView;
import com.yc.gamebox.view.wdigets.NoWiftView;

public class WebActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  /**
   * Non-null between construction and unbind. unbind uses the null check to reject a second call.
   */
  public WebActivity boundActivity;

  /**
   * Kept so unbind can detach the click listener, since the activity's own field is set to null
   * first.
   */
  public View backWhiteView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity activity, View source) {
    super(activity, source);

    this.boundActivity = activity;

    activity.mWebLl = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mWebLl'", LinearLayout.class);
    View view;
    // This is a required lookup. A layout without this id makes binding fail with an error naming
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'mBackWhiteIv' and method 'onViewClicked'");
    activity.mBackWhiteIv = Utils.castView(view, R.id.iv_back_white, "field 'mBackWhiteIv'", ImageView.class);
    backWhiteView = view;
    // Rapid repeat taps are dropped, so onViewClicked, which finishes the activity, runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.mTitleCl = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mTitleCl'", ConstraintLayout.class);
    activity.mBackNavBarAlways = Utils.findRequiredViewAsType(source, R.id.back_nav_bar_always, "field 'mBackNavBarAlways'", BackNavBar.class);
    activity.mProcessBar = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'mProcessBar'", ProgressBar.class);
    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", GameWebView.class);
    activity.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    activity.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    activity.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
  }

  @Override
  public void unbind() {
    WebActivity activity = this.boundActivity;
    if (activity == null) {
      // A second unbind finds boundActivity null and throws instead of clearing twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;

    activity.mWebLl = null;
    activity.mBackWhiteIv = null;
    activity.mTitleCl = null;
    activity.mBackNavBarAlways = null;
    activity.mProcessBar = null;
    activity.mWebView = null;
    activity.mTvTitleCenter = null;
    activity.mSrlRefresh = null;
    activity.mViewNowifi = null;

    backWhiteView.setOnClickListener(null);
    backWhiteView = null;

    // The base class releases its own bindings last, after this class's fields and listener.
    super.unbind();
  }
}
