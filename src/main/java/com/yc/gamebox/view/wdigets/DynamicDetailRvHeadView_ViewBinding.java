/*
 * Binds a DynamicDetailRvHeadView to its child views: the constructor looks up every child by
 * resource id, stores each one in a field of the target, and connects four of them (follow,
 * collect, reward, like) to the target's onViewClicked. The binding and the target share state
 * only through those fields. unbind reverses the work: it nulls every field on the target,
 * detaches the four click listeners, and can run only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DynamicDetailRvHeadView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as cleared.
   */
  public DynamicDetailRvHeadView target;

  /**
   * Kept, like the three fields after it, only so that unbind can detach this view's click
   * listener.
   */
  public View followView;

  public View collectView;

  public View rewardView;

  public View likeView;

  @UiThread
  public DynamicDetailRvHeadView_ViewBinding(DynamicDetailRvHeadView target) {
    // Binds against the target's own view tree, which requires DynamicDetailRvHeadView to be a
    // View itself.
    this(target, target);
  }

  @UiThread
  public DynamicDetailRvHeadView_ViewBinding(final DynamicDetailRvHeadView target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field when the id is absent from source or the view has the
    // wrong type, so the layout must contain every id looked up here.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOnlyPoster = Utils.findRequiredViewAsType(source, R.id.tv_only_poster, "field 'mTvOnlyPoster'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The view is found once and then cast, so the same instance is both the field value and the
    // view that receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    followView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled.
    // The clicked view p0 is passed on, and it is the only thing that tells the four clickable
    // views apart inside the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDtvContent = Utils.findRequiredViewAsType(source, R.id.dtv_content, "field 'mDtvContent'", DynamicTextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'mTvReward' and method 'onViewClicked'");
    target.mTvReward = Utils.castView(view, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClRewardedList = Utils.findRequiredViewAsType(source, R.id.cl_rewarded_list, "field 'mClRewardedList'", FrameLayout.class);
    target.mMiDetail = Utils.findRequiredViewAsType(source, R.id.mi_detail, "field 'mMiDetail'", MagicIndicator.class);
    target.mTvRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'mTvRewardCount'", TextView.class);
    target.dlvLoadingDead = Utils.findRequiredViewAsType(source, R.id.dlv_loading_dead, "field 'dlvLoadingDead'", DefaultLoadingView.class);
    target.tvEarly = Utils.findRequiredViewAsType(source, R.id.tv_early, "field 'tvEarly'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    // Stored as a plain View with no cast, so any view type is accepted under this id.
    target.viewSeeAll = Utils.findRequiredView(source, R.id.view_see_all, "field 'viewSeeAll'");
    target.dtvForward = Utils.findRequiredViewAsType(source, R.id.dtv_forward, "field 'dtvForward'", DynamicTextView.class);
    target.rvContentForward = Utils.findRequiredViewAsType(source, R.id.rv_content_forward, "field 'rvContentForward'", RecyclerView.class);
    target.clForwardContent = Utils.findRequiredViewAsType(source, R.id.cl_forward_content, "field 'clForwardContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailRvHeadView target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before any other work, so a repeated call fails at the check above
    // instead of clearing twice.
    this.target = null;

    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvOnlyPoster = null;
    target.mTvPhone = null;
    target.mTvFollow = null;
    target.mDtvContent = null;
    target.mRvContent = null;
    target.mTvCollect = null;
    target.mTvReward = null;
    target.mTvLike = null;
    target.mClRewardedList = null;
    target.mMiDetail = null;
    target.mTvRewardCount = null;
    target.dlvLoadingDead = null;
    target.tvEarly = null;
    target.tvNew = null;
    target.llOrder = null;
    target.viewSeeAll = null;
    target.dtvForward = null;
    target.rvContentForward = null;
    target.clForwardContent = null;

    // The listeners are removed so the views no longer call back into the released target.
    followView.setOnClickListener(null);
    followView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
