/*
 * Looks up the six widgets that CommentAddActivity declares with @BindView, assigns them to its
 * public fields, and nulls them on unbind. The parent binding for BaseNavBackActivity runs first
 * in the constructor and last in unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.TryEditView;

public class CommentAddActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  public CommentAddActivity boundActivity;

  @UiThread
  public CommentAddActivity_ViewBinding(CommentAddActivity target) {
    // Without an explicit root view, this searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentAddActivity_ViewBinding(CommentAddActivity target, View source) {
    super(target, source);

    boundActivity = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.rbUserComment = Utils.findRequiredViewAsType(source, R.id.rb_user_comment, "field 'rbUserComment'", RatingBar.class);
    target.etAddComment = Utils.findRequiredViewAsType(source, R.id.et_user_comment, "field 'etAddComment'", TryEditView.class);
    target.rvCommentHint = Utils.findRequiredViewAsType(source, R.id.rv_comment_hint, "field 'rvCommentHint'", RecyclerView.class);
    target.clAddLink = Utils.findRequiredViewAsType(source, R.id.cl_add_link, "field 'clAddLink'", ConstraintLayout.class);
    target.tvGameTopic = Utils.findRequiredViewAsType(source, R.id.tv_game_topic, "field 'tvGameTopic'", TextView.class);
    target.clGameTopic = Utils.findRequiredViewAsType(source, R.id.cl_game_topic, "field 'clGameTopic'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CommentAddActivity target = boundActivity;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.rbUserComment = null;
    target.etAddComment = null;
    target.rvCommentHint = null;
    target.clAddLink = null;
    target.tvGameTopic = null;
    target.clGameTopic = null;

    // This class's fields are cleared before the parent's.
    super.unbind();
  }
}
