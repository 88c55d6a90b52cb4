/*
 * Connects ShareCommentDialog's seven view fields and routes clicks on ll_qq, ll_wx, ll_save and
 * tv_cancel to onViewClicked. Views are looked up by id under a root view, which is the dialog's
 * decor view in the one-argument constructor. The clickable views are kept in fields of their own
 * because the dialog has no fields for them, and unbind needs them to remove the listeners. unbind
 * nulls the dialog's fields, clears each listener and forbids a second call.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ShareCommentDialog_ViewBinding implements Unbinder {
  public ShareCommentDialog target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  public View viewLlQq;

  public View viewLlWx;

  public View viewLlSave;

  public View viewTvCancel;

  @UiThread
  public ShareCommentDialog_ViewBinding(ShareCommentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCommentDialog_ViewBinding(final ShareCommentDialog target, View source) {
    this.target = target;

    View view;
    // Throws if cl_root is missing or is not a LinearLayout, even though the field name suggests a
    // different layout type.
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRootCl'", LinearLayout.class);
    target.mGameIconIv = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mGameIconIv'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mGameNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mUserIconIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mShareContentCl = Utils.findRequiredViewAsType(source, R.id.cl_share_content, "field 'mShareContentCl'", ConstraintLayout.class);
    // The quoted description names the method that needs this view; it appears in the exception
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    viewLlQq = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has handled the current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    viewLlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCommentDialog target = this.target;
    // Guards against unbinding twice; target is nulled first so the error fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootCl = null;
    target.mGameIconIv = null;
    target.mGameNameTv = null;
    target.mContentTv = null;
    target.mUserIconIv = null;
    target.mUserNameTv = null;
    target.mShareContentCl = null;

    // Removing the listener stops the anonymous class, which holds the dialog, from keeping it
    // reachable through the view.
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlSave.setOnClickListener(null);
    viewLlSave = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
