/*
 * Binds the game detail fragment's views by looking each one up by resource id in the given root
 * view and storing it in the matching fragment field, then releases them all in unbind. The
 * constructor runs on the UI thread once the layout exists, and unbind is meant to be called once.
 * The target reference is the only state this class keeps, and it also serves as the guard against
 * a second unbind.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.GameInfoItem;
import com.yc.gamebox.view.wdigets.IndexHeadView;
import com.yc.gamebox.view.wdigets.ScoreProcessView;

/**
 * Implements ButterKnife's Unbinder so the fragment can hold a single handle and clear every
 * binding with one call.
 */
public class GameDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set in the constructor and set back to null by
   * unbind, which treats null as the sign that bindings were already cleared.
   */
  public GameDetailFragment target;

  /**
   * Every lookup is required: if an id is absent from source, or the view found there is not of
   * the requested class, ButterKnife throws with the field description in its message. The
   * fragment's layout must therefore contain each id below with a compatible view type.
   */
  @UiThread
  public GameDetailFragment_ViewBinding(GameDetailFragment target, View source) {
    // Kept so that unbind can reach the same fragment later.
    this.target = target;

    // The quoted description is used only in the error message, so it must name the right field to
    // point a failed lookup at the correct place.
    target.mPPTRV = Utils.findRequiredViewAsType(source, R.id.rv_ppt, "field 'mPPTRV'", RecyclerView.class);
    target.mAttrRV = Utils.findRequiredViewAsType(source, R.id.rv_attr, "field 'mAttrRV'", RecyclerView.class);
    target.mUserCommentLL = Utils.findRequiredViewAsType(source, R.id.ll_user_comment, "field 'mUserCommentLL'", LinearLayout.class);
    target.mUserCommentIh = Utils.findRequiredViewAsType(source, R.id.ih_user_comment, "field 'mUserCommentIh'", IndexHeadView.class);
    target.mAppInfoIh = Utils.findRequiredViewAsType(source, R.id.ih_app_info, "field 'mAppInfoIh'", IndexHeadView.class);
    target.mUserCommentRv = Utils.findRequiredViewAsType(source, R.id.rv_user_comment, "field 'mUserCommentRv'", RecyclerView.class);
    target.mLanguageGII = Utils.findRequiredViewAsType(source, R.id.gii_language, "field 'mLanguageGII'", GameInfoItem.class);
    target.mUpTimeGII = Utils.findRequiredViewAsType(source, R.id.gii_up_time, "field 'mUpTimeGII'", GameInfoItem.class);
    target.mVersionGII = Utils.findRequiredViewAsType(source, R.id.gii_version, "field 'mVersionGII'", GameInfoItem.class);
    target.mSizeGII = Utils.findRequiredViewAsType(source, R.id.gii_size, "field 'mSizeGII'", GameInfoItem.class);
    target.mSourceGII = Utils.findRequiredViewAsType(source, R.id.gii_source, "field 'mSourceGII'", GameInfoItem.class);
    target.mFactoryGII = Utils.findRequiredViewAsType(source, R.id.gii_factory, "field 'mFactoryGII'", GameInfoItem.class);
    target.mPermissionGII = Utils.findRequiredViewAsType(source, R.id.gii_permission, "field 'mPermissionGII'", GameInfoItem.class);
    target.mQQTV = Utils.findRequiredViewAsType(source, R.id.tv_qq_title, "field 'mQQTV'", TextView.class);
    target.mQQBtn = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mQQBtn'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mPhoneTV'", TextView.class);
    target.mPhoneBtn = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneBtn'", TextView.class);
    target.mQQunTV = Utils.findRequiredViewAsType(source, R.id.tv_qqun_title, "field 'mQQunTV'", TextView.class);
    target.mQQunBtn = Utils.findRequiredViewAsType(source, R.id.tv_qqun, "field 'mQQunBtn'", TextView.class);
    target.mWeixinTV = Utils.findRequiredViewAsType(source, R.id.tv_weixin_title, "field 'mWeixinTV'", TextView.class);
    target.mWeixinBtn = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'mWeixinBtn'", TextView.class);
    target.mContactLL = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'mContactLL'", LinearLayout.class);
    target.mDayFindGameRV = Utils.findRequiredViewAsType(source, R.id.rv_relate_game, "field 'mDayFindGameRV'", RecyclerView.class);
    target.mRelativeLL = Utils.findRequiredViewAsType(source, R.id.ll_relative, "field 'mRelativeLL'", LinearLayout.class);
    target.mHotGameRV = Utils.findRequiredViewAsType(source, R.id.rv_hot_game, "field 'mHotGameRV'", RecyclerView.class);
    target.mGoodGameLL = Utils.findRequiredViewAsType(source, R.id.ll_good_game, "field 'mGoodGameLL'", LinearLayout.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.ivScoreStar = Utils.findRequiredViewAsType(source, R.id.iv_score_star, "field 'ivScoreStar'", ImageView.class);
    target.ivAddCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_comment_icon, "field 'ivAddCommentIcon'", ImageView.class);
    target.spFive = Utils.findRequiredViewAsType(source, R.id.sp_five, "field 'spFive'", ScoreProcessView.class);
    target.spFour = Utils.findRequiredViewAsType(source, R.id.sp_four, "field 'spFour'", ScoreProcessView.class);
    target.spThree = Utils.findRequiredViewAsType(source, R.id.sp_three, "field 'spThree'", ScoreProcessView.class);
    target.spTwo = Utils.findRequiredViewAsType(source, R.id.sp_two, "field 'spTwo'", ScoreProcessView.class);
    target.spOne = Utils.findRequiredViewAsType(source, R.id.sp_one, "field 'spOne'", ScoreProcessView.class);
    target.clScore = Utils.findRequiredViewAsType(source, R.id.cl_score, "field 'clScore'", ConstraintLayout.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.clAddComment = Utils.findRequiredViewAsType(source, R.id.cl_add_comment, "field 'clAddComment'", ConstraintLayout.class);
    target.activityLL = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'activityLL'", LinearLayout.class);
    target.activityTV = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'activityTV'", TextView.class);
    target.activiyDownIV = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'activiyDownIV'", ImageView.class);
    // Unlike the other lookups, this one passes no class and returns a plain View, so
    // introductionLL gets no type check here.
    target.introductionLL = Utils.findRequiredView(source, R.id.ll_introduction, "field 'introductionLL'");
    target.descTV = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'descTV'", TextView.class);
    // Each lookup is independent, so their order does not change the result. However, a failure
    // stops binding at that line and leaves every later field unset.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
  }

  /**
   * Copies the target to a local, then nulls this.target before clearing any field. A second call
   * therefore hits the null check and throws instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views. Fragment code that
    // reads these fields after unbind sees null.
    target.mPPTRV = null;
    target.mAttrRV = null;
    target.mUserCommentLL = null;
    target.mUserCommentIh = null;
    target.mAppInfoIh = null;
    target.mUserCommentRv = null;
    target.mLanguageGII = null;
    target.mUpTimeGII = null;
    target.mVersionGII = null;
    target.mSizeGII = null;
    target.mSourceGII = null;
    target.mFactoryGII = null;
    target.mPermissionGII = null;
    target.mQQTV = null;
    target.mQQBtn = null;
    target.mPhoneTV = null;
    target.mPhoneBtn = null;
    target.mQQunTV = null;
    target.mQQunBtn = null;
    target.mWeixinTV = null;
    target.mWeixinBtn = null;
    target.mContactLL = null;
    target.mDayFindGameRV = null;
    target.mRelativeLL = null;
    target.mHotGameRV = null;
    target.mGoodGameLL = null;
    target.tvScoreNum = null;
    target.ivScoreStar = null;
    target.ivAddCommentIcon = null;
    target.spFive = null;
    target.spFour = null;
    target.spThree = null;
    target.spTwo = null;
    target.spOne = null;
    target.clScore = null;
    target.rbStar = null;
    target.clAddComment = null;
    target.activityLL = null;
    target.activityTV = null;
    target.activiyDownIV = null;
    target.introductionLL = null;
    target.descTV = null;
    target.mScrollView = null;
  }
}
