/*
 * Binds ShowAllCommentView's single label field to tv_comment_all_number and clears it in unbind,
 * which can be done only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ShowAllCommentView_ViewBinding implements Unbinder {
  private ShowAllCommentView target;

  @UiThread
  public ShowAllCommentView_ViewBinding(ShowAllCommentView target) {
    this(target, target);
  }

  @UiThread
  public ShowAllCommentView_ViewBinding(ShowAllCommentView target, View source) {
    this.target = target;

    // Fails with the field name in its message if the id is missing or is not a TextView.
    target.tvCommentAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_all_number, "field 'tvCommentAllNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAllCommentView target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentAllNumber = null;
  }
}
