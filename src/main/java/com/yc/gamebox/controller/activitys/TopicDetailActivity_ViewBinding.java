/*
 * Connects TopicDetailActivity's view fields to the views in its layout and clears them again. The
 * constructors look up each id under the given root, which is the window's decor view by default,
 * and assign the results to the activity's public fields; unbind sets them back to null.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, whose null check on it tells a second unbind apart.
   */
  public TopicDetailActivity target;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // The decor view is the window's root, so any id in the activity's content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, naming the
    // field in its message, so a layout change that drops one of these ids fails here and not at
    // first use.
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav_bar, "field 'mBackNavBar'", BackNavBar.class);
    target.mMiVpTitle = Utils.findRequiredViewAsType(source, R.id.mi_vp_title, "field 'mMiVpTitle'", MagicIndicator.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mVpTopic = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'mVpTopic'", ViewPager.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'mIvTopic'", ImageView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    target.mTvTopicNumber = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'mTvTopicNumber'", TextView.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'mTvSub'", TextView.class);
    target.mTvTopicDesp = Utils.findRequiredViewAsType(source, R.id.tv_topic_desp, "field 'mTvTopicDesp'", TextView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'mTvBadge'", TextView.class);
    target.mClMsg = Utils.findRequiredViewAsType(source, R.id.cl_msg, "field 'mClMsg'", ConstraintLayout.class);
    target.mTvTopicIco = Utils.findRequiredViewAsType(source, R.id.tv_topic_ico, "field 'mTvTopicIco'", TextView.class);
    target.mIvAddDynamic = Utils.findRequiredViewAsType(source, R.id.iv_add_dynamic, "field 'mIvAddDynamic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; using any of them
    // afterwards throws NullPointerException.
    target.mBackNavBar = null;
    target.mMiVpTitle = null;
    target.mAppBar = null;
    target.mVpTopic = null;
    target.mClTitle = null;
    target.mToolbar = null;
    target.mIvTopic = null;
    target.mTvTopicName = null;
    target.mTvTopicNumber = null;
    target.mTvSub = null;
    target.mTvTopicDesp = null;
    target.mIvSearch = null;
    target.mIvMsg = null;
    target.mTvBadge = null;
    target.mClMsg = null;
    target.mTvTopicIco = null;
    target.mIvAddDynamic = null;
  }
}
