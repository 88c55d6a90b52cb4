/*
 * Fills the eight @BindView fields of DynamicCommentRVHeadView by finding each id in a source view
 * and casting it to the field's type, and clears them again on unbind. The one-argument
 * constructor uses the head view itself as the source, so its layout must already be inflated.
 * Utils.findRequiredViewAsType fails when an id is absent or of another type, naming the field in
 * the message.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DynamicCommentRVHeadView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second call is
   * detected.
   */
  public DynamicCommentRVHeadView target;

  @UiThread
  public DynamicCommentRVHeadView_ViewBinding(DynamicCommentRVHeadView target) {
    this(target, target);
  }

  @UiThread
  public DynamicCommentRVHeadView_ViewBinding(DynamicCommentRVHeadView target, View source) {
    this.target = target;

    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon_comment, "field 'mIvUserIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_comment, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_comment, "field 'mTvTime'", TextView.class);
    target.mDtvContent = Utils.findRequiredViewAsType(source, R.id.tv_desp_comment, "field 'mDtvContent'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content_comment, "field 'mRvContent'", RecyclerView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_comment, "field 'mTvPhone'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_comment, "field 'mTvComment'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like_comment, "field 'mTvLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicCommentRVHeadView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view references the head view holds, so they cannot be used
    // after unbinding.
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mDtvContent = null;
    target.mRvContent = null;
    target.mTvPhone = null;
    target.mTvComment = null;
    target.mTvLike = null;
  }
}
