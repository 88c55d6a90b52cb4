/*
 * Binds the header view's twelve annotated fields to their views by id and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType, so a missing id or a view of the wrong
 * type throws an exception that names the field instead of leaving it null. One binding instance
 * serves one target, and unbind may be called only once.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GameCommentHeaderView_ViewBinding implements Unbinder {
  /**
   * The bound view; unbind sets it to null, which is how a second unbind is detected.
   */
  public GameCommentHeaderView target;

  @UiThread
  public GameCommentHeaderView_ViewBinding(GameCommentHeaderView target) {
    // Uses the target itself as the root to search, which fits a view that inflated its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public GameCommentHeaderView_ViewBinding(GameCommentHeaderView target, View source) {
    this.target = target;

    // The string names the field in the error message when the lookup fails.
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.ivScoreStar = Utils.findRequiredViewAsType(source, R.id.iv_score_star, "field 'ivScoreStar'", ImageView.class);
    target.spFive = Utils.findRequiredViewAsType(source, R.id.sp_five, "field 'spFive'", ScoreProcessView.class);
    target.spFour = Utils.findRequiredViewAsType(source, R.id.sp_four, "field 'spFour'", ScoreProcessView.class);
    target.spThree = Utils.findRequiredViewAsType(source, R.id.sp_three, "field 'spThree'", ScoreProcessView.class);
    target.spTwo = Utils.findRequiredViewAsType(source, R.id.sp_two, "field 'spTwo'", ScoreProcessView.class);
    target.spOne = Utils.findRequiredViewAsType(source, R.id.sp_one, "field 'spOne'", ScoreProcessView.class);
    target.clScore = Utils.findRequiredViewAsType(source, R.id.cl_score, "field 'clScore'", ConstraintLayout.class);
    target.mMyCommentRv = Utils.findRequiredViewAsType(source, R.id.rl_my_comment, "field 'mMyCommentRv'", RecyclerView.class);
    target.tvUserComment = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tvUserComment'", TextView.class);
    target.tvNewReply = Utils.findRequiredViewAsType(source, R.id.tv_new_reply, "field 'tvNewReply'", TextView.class);
    target.tvNewComment = Utils.findRequiredViewAsType(source, R.id.tv_new_comment, "field 'tvNewComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCommentHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated call throw IllegalStateException instead
    // of nulling the fields twice.
    this.target = null;

    target.tvScoreNum = null;
    target.ivScoreStar = null;
    target.spFive = null;
    target.spFour = null;
    target.spThree = null;
    target.spTwo = null;
    target.spOne = null;
    target.clScore = null;
    target.mMyCommentRv = null;
    target.tvUserComment = null;
    target.tvNewReply = null;
    target.tvNewComment = null;
  }
}
