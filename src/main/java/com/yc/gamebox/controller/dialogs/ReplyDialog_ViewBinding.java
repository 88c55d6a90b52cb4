/*
 * Binds ReplyDialog's two option labels, confirm button and two check icons from the dialog
 * window. It attaches DebouncingOnClickListener to the three labels, so a burst of taps reaches
 * onViewClicked once. Each clickable view is found once, cast into its field and kept here, so
 * unbind can detach its listener after clearing the dialog's fields. A missing id or a wrong view
 * type makes the Utils calls throw while this object is being built.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ReplyDialog_ViewBinding implements Unbinder {
  public ReplyDialog target;

  public View latestReplyView;

  public View latestCommentView;

  public View sureView;

  @UiThread
  public ReplyDialog_ViewBinding(ReplyDialog target) {
    // The decor view is the search root, so the dialog's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDialog_ViewBinding(final ReplyDialog target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports what depends on
    // it.
    view = Utils.findRequiredView(source, R.id.tv_latest_reply, "field 'mLatestReplyTV' and method 'onViewClicked'");
    target.mLatestReplyTV = Utils.castView(view, R.id.tv_latest_reply, "field 'mLatestReplyTV'", TextView.class);
    latestReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_latest_comment, "field 'mLatestCommentTV' and method 'onViewClicked'");
    target.mLatestCommentTV = Utils.castView(view, R.id.tv_latest_comment, "field 'mLatestCommentTV'", TextView.class);
    latestCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mSureTV' and method 'onViewClicked'");
    target.mSureTV = Utils.castView(view, R.id.tv_sure, "field 'mSureTV'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icons receive only fields and no listener; taps on the labels drive them.
    target.mReplyIV = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'mReplyIV'", ImageView.class);
    target.mCommentIV = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mCommentIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDialog target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLatestReplyTV = null;
    target.mLatestCommentTV = null;
    target.mSureTV = null;
    target.mReplyIV = null;
    target.mCommentIV = null;

    // Listeners are removed so later taps cannot reach the cleared dialog.
    latestReplyView.setOnClickListener(null);
    latestReplyView = null;
    latestCommentView.setOnClickListener(null);
    latestCommentView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
