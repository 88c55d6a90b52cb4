/*
 * Binds the views of a SpecialDetailActivity layout to the activity's fields and sends clicks on
 * five of them to the activity's onViewClicked, then undoes all of it in unbind. The constructor
 * lets the base binding run first, then looks up each view in the source root. A missing view or a
 * view of the wrong type makes the lookup throw. The five clickable views are also kept in this
 * object's fields so unbind can detach their listeners. unbind works once; a second call throws.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;

public class SpecialDetailActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  /**
   * Cleared in unbind, so a null value here marks bindings that are already released and makes a
   * repeat unbind fail fast.
   */
  public SpecialDetailActivity target;

  /**
   * This and the next four fields hold the clickable views only so unbind can remove their
   * listeners after the activity fields are cleared.
   */
  public View viewCommentCount;

  public View viewTopicComment;

  public View viewCollectIv;

  public View viewCollectTv;

  public View viewComment;

  @UiThread
  public SpecialDetailActivity_ViewBinding(SpecialDetailActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
    // The base binding attaches its own views first; unbind mirrors this by calling super.unbind
    // last.
    super(target, source);

    this.target = target;

    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mTitleIv'", ImageView.class);
    target.mTopicTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTopicTitleTv'", TextView.class);
    View view;
    // The description string names both the field and the method, and is used in the error message
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'mCommentCountTv' and method 'onViewClicked'");
    target.mCommentCountTv = Utils.castView(view, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
    viewCommentCount = view;
    // A debouncing listener drops taps that come in quick succession, so one fast double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views share this one handler, which has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.mGameRv = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'mGameRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_topic_comment, "field 'mTopicCommentCl' and method 'onViewClicked'");
    target.mTopicCommentCl = Utils.castView(view, R.id.cl_topic_comment, "field 'mTopicCommentCl'", ConstraintLayout.class);
    viewTopicComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    target.mTitleDespTv = Utils.findRequiredViewAsType(source, R.id.tv_title_desp, "field 'mTitleDespTv'", TextView.class);
    target.mViewNodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'mViewNodata'", NoDataView.class);
    target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mContentCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mCollectIv' and method 'onViewClicked'");
    target.mCollectIv = Utils.castView(view, R.id.iv_collect, "field 'mCollectIv'", ImageView.class);
    viewCollectIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mCollectTv' and method 'onViewClicked'");
    target.mCollectTv = Utils.castView(view, R.id.tv_collect, "field 'mCollectTv'", TextView.class);
    viewCollectTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_comment has a click handler but no activity field, so this binding keeps the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onViewClicked'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialDetailActivity target = this.target;
    // A second unbind, or one after the target was cleared, stops here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets those views be released even if the activity object
    // lives on.
    target.mTitleIv = null;
    target.mTopicTitleTv = null;
    target.mCommentCountTv = null;
    target.mGameRv = null;
    target.mTopicCommentCl = null;
    target.mSrlRefresh = null;
    target.mTitleDespTv = null;
    target.mViewNodata = null;
    target.mViewNowifi = null;
    target.mContentCl = null;
    target.mCollectIv = null;
    target.mCollectTv = null;

    // Each listener captures the target, so it is removed before the view reference is dropped.
    viewCommentCount.setOnClickListener(null);
    viewCommentCount = null;
    viewTopicComment.setOnClickListener(null);
    viewTopicComment = null;
    viewCollectIv.setOnClickListener(null);
    viewCollectIv = null;
    viewCollectTv.setOnClickListener(null);
    viewCollectTv = null;
    viewComment.setOnClickListener(null);
    viewComment = null;

    // The base bindings are released last, after every view this class added.
    super.unbind();
  }
}
