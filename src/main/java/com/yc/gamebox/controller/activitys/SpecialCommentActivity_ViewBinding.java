/*
 * Connects the comment screen's annotated fields to views found under a root view and sends clicks
 * on both tabs to onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * uses the window's decor view as that root. The superclass binds the inherited nav bar before the
 * fields here.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class SpecialCommentActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  private SpecialCommentActivity target;

  private View viewNewReply;

  private View viewNewComment;

  @UiThread
  public SpecialCommentActivity_ViewBinding(SpecialCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialCommentActivity_ViewBinding(SpecialCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls fail with the quoted field description when the id is missing from
    // the layout or the view has another type, so the layout and the fields must stay in step.
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mTitleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_reply, "field 'tvNewReply' and method 'onViewClicked'");
    target.tvNewReply = Utils.castView(view, R.id.tv_new_reply, "field 'tvNewReply'", TextView.class);
    // The view is kept here so unbind can still detach its listener after the activity's field has
    // been nulled. DebouncingOnClickListener suppresses rapid repeated clicks.
    viewNewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_comment, "field 'tvNewComment' and method 'onViewClicked'");
    target.tvNewComment = Utils.castView(view, R.id.tv_new_comment, "field 'tvNewComment'", TextView.class);
    viewNewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpage_comment, "field 'mViewPage'", ViewPager.class);
    target.ivGameCommentAdd = Utils.findRequiredViewAsType(source, R.id.iv_game_comment_add, "field 'ivGameCommentAdd'", ImageView.class);
    target.tvUserComment = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tvUserComment'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialCommentActivity target = this.target;
    // A second unbind throws, because the first call clears target. Fields and listeners are
    // released before super.unbind clears the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIv = null;
    target.tvNewReply = null;
    target.tvNewComment = null;
    target.mViewPage = null;
    target.ivGameCommentAdd = null;
    target.tvUserComment = null;

    viewNewReply.setOnClickListener(null);
    viewNewReply = null;
    viewNewComment.setOnClickListener(null);
    viewNewComment = null;

    super.unbind();
  }
}
