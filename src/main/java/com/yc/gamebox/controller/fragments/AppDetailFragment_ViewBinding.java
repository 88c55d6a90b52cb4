/*
 * Connects AppDetailFragment's view fields to views in an inflated layout and disconnects them
 * again. The constructor looks up each id under source and assigns the view to its field, throwing
 * if a view is missing or has the wrong type. unbind nulls every field and the stored target, so a
 * binding can be cleared only once; a second call throws IllegalStateException.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.GameInfoItem;
import com.yc.gamebox.view.wdigets.GameWebView;

public class AppDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  public AppDetailFragment target;

  /**
   * source is the root view searched by id. Each quoted field description is used in the error
   * message if its lookup fails.
   */
  @UiThread
  public AppDetailFragment_ViewBinding(AppDetailFragment target, View source) {
    this.target = target;

    target.mPPTRV = Utils.findRequiredViewAsType(source, R.id.rv_ppt, "field 'mPPTRV'", RecyclerView.class);
    target.mAttrRV = Utils.findRequiredViewAsType(source, R.id.rv_attr, "field 'mAttrRV'", RecyclerView.class);
    target.mIntroductionTV = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mIntroductionTV'", GameWebView.class);
    target.mIntroductionArrTv = Utils.findRequiredViewAsType(source, R.id.tv_arr_introduction, "field 'mIntroductionArrTv'", TextView.class);
    target.mIntroductionLL = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'mIntroductionLL'", LinearLayout.class);
    target.mLanguageGII = Utils.findRequiredViewAsType(source, R.id.gii_language, "field 'mLanguageGII'", GameInfoItem.class);
    target.mUpTimeGII = Utils.findRequiredViewAsType(source, R.id.gii_up_time, "field 'mUpTimeGII'", GameInfoItem.class);
    target.mVersionGII = Utils.findRequiredViewAsType(source, R.id.gii_version, "field 'mVersionGII'", GameInfoItem.class);
    target.mSizeGII = Utils.findRequiredViewAsType(source, R.id.gii_size, "field 'mSizeGII'", GameInfoItem.class);
    target.mSourceGII = Utils.findRequiredViewAsType(source, R.id.gii_source, "field 'mSourceGII'", GameInfoItem.class);
    target.mFactoryGII = Utils.findRequiredViewAsType(source, R.id.gii_factory, "field 'mFactoryGII'", GameInfoItem.class);
    // tv_qq_title feeds mQQTV, which holds the QQ value text, while tv_qq feeds mQQBtn, the tap
    // target. The phone pair below follows the same split.
    target.mQQTV = Utils.findRequiredViewAsType(source, R.id.tv_qq_title, "field 'mQQTV'", TextView.class);
    target.mQQBtn = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mQQBtn'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mPhoneTV'", TextView.class);
    target.mPhoneBtn = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneBtn'", TextView.class);
    target.mContactLL = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'mContactLL'", LinearLayout.class);
    target.mDayFindGameRV = Utils.findRequiredViewAsType(source, R.id.rv_relate_game, "field 'mDayFindGameRV'", RecyclerView.class);
    target.mRelativeLL = Utils.findRequiredViewAsType(source, R.id.ll_relative, "field 'mRelativeLL'", LinearLayout.class);
    target.mHotGameRV = Utils.findRequiredViewAsType(source, R.id.rv_hot_game, "field 'mHotGameRV'", RecyclerView.class);
    target.mGoodGameLL = Utils.findRequiredViewAsType(source, R.id.ll_good_game, "field 'mGoodGameLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view tree without holding on to
    // it.
    target.mPPTRV = null;
    target.mAttrRV = null;
    target.mIntroductionTV = null;
    target.mIntroductionArrTv = null;
    target.mIntroductionLL = null;
    target.mLanguageGII = null;
    target.mUpTimeGII = null;
    target.mVersionGII = null;
    target.mSizeGII = null;
    target.mSourceGII = null;
    target.mFactoryGII = null;
    target.mQQTV = null;
    target.mQQBtn = null;
    target.mPhoneTV = null;
    target.mPhoneBtn = null;
    target.mContactLL = null;
    target.mDayFindGameRV = null;
    target.mRelativeLL = null;
    target.mHotGameRV = null;
    target.mGoodGameLL = null;
  }
}
