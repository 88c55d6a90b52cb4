/*
 * Connects the views of AllCommentDialogFragment. The constructor finds each required view in
 * source by id and assigns it, typed, to the matching public field. unbind nulls those same fields
 * and clears the target.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class AllCommentDialogFragment_ViewBinding implements Unbinder {
    public AllCommentDialogFragment target;

    @UiThread
    public AllCommentDialogFragment_ViewBinding(AllCommentDialogFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.tvReplyPoster = Utils.findRequiredViewAsType(source, R.id.tv_reply_poster, "field 'tvReplyPoster'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_comment_send, "field 'tvSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCommentDialogFragment target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvComment = null;
        target.mIvClose = null;
        target.tvReplyPoster = null;
        target.tvSend = null;
    }
}
