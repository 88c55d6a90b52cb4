/*
 * Connects the public view fields of CommentDetailsHeadView to the views in its inflated layout,
 * following the ButterKnife binder contract. ButterKnife.bind(this) in the header view creates it
 * by name. The constructor looks up every annotated id under the source view, and unbind later
 * nulls those fields. Both sides must list the same ids and types.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class CommentDetailsHeadView_ViewBinding implements Unbinder {
    public CommentDetailsHeadView target;

    @UiThread
    public CommentDetailsHeadView_ViewBinding(CommentDetailsHeadView target) {
        // The header view is both the owner of the fields and the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public CommentDetailsHeadView_ViewBinding(CommentDetailsHeadView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view is not the expected type.
        // The quoted field description names the field in that error.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_comment_details, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_link_name, "field 'tvLinkName'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
        target.tvSortDown = Utils.findRequiredViewAsType(source, R.id.tv_sort_down, "field 'tvSortDown'", TextView.class);
        // This view is stored as a plain View, so no type check is made for it.
        target.viewSortLine = Utils.findRequiredView(source, R.id.view_sort_line, "field 'viewSortLine'");
        target.tvSortUp = Utils.findRequiredViewAsType(source, R.id.tv_sort_up, "field 'tvSortUp'", TextView.class);
        target.tvUserComment = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tvUserComment'", TextView.class);
        target.clIndex = Utils.findRequiredViewAsType(source, R.id.cl_index, "field 'clIndex'", ConstraintLayout.class);
        target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitleSub'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailsHeadView target = this.target;
        // A second unbind call throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binder no longer holds
        // the header view.
        this.target = null;

        // Every field bound in the constructor is nulled here. A field added there must also be
        // cleared here.
        target.ivIcon = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvContent = null;
        target.tvLinkName = null;
        target.tvLikeCount = null;
        target.tvCommentCount = null;
        target.tvShare = null;
        target.clTitle = null;
        target.tvSortDown = null;
        target.viewSortLine = null;
        target.tvSortUp = null;
        target.tvUserComment = null;
        target.clIndex = null;
        target.tvUserLevel = null;
        target.tvPlayTime = null;
        target.ivStar = null;
        target.tvFrom = null;
        target.tvTitleSub = null;
    }
}
