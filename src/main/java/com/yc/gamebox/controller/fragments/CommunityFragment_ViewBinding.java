/*
 * Binds CommunityFragment's seven annotated view fields by id from the inflated layout, after the
 * superclass binds its own fields. unbind nulls them and then lets the superclass clear its
 * fields.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.VerticalSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityFragment_ViewBinding extends BaseNavbarSearchFragment_ViewBinding {
  public CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.community_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMiVpTitle = Utils.findRequiredViewAsType(source, R.id.mi_vp_title, "field 'mMiVpTitle'", MagicIndicator.class);
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", VerticalSwipeRefreshLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line_topic, "field 'mViewLine'");
    target.mIvAddDynamic = Utils.findRequiredViewAsType(source, R.id.iv_add_dynamic, "field 'mIvAddDynamic'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMiVpTitle = null;
    target.mRvTopic = null;
    target.mAppBar = null;
    target.mSrlRefresh = null;
    target.mViewLine = null;
    target.mIvAddDynamic = null;

    super.unbind();
  }
}
