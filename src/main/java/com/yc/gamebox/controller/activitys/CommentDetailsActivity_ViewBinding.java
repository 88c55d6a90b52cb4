/*
 * Finds the ten views that CommentDetailsActivity uses, from its list and refresh layout to the
 * bottom send bar and the game header, assigns them to the activity's fields, and nulls them again
 * on unbind. The constructor lets the BaseNavBackActivity binding bind first, and unbind clears
 * this level before delegating to it.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.ImageButton;

public class CommentDetailsActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses this to detect a repeated call.
   */
  public CommentDetailsActivity boundActivity;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target, View source) {
    super(target, source);

    boundActivity = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    // The bottom send area is bound as a plain View, so only its presence is required, not a
    // particular class.
    target.mbottomSendView = Utils.findRequiredView(source, R.id.ll_bottom_send, "field 'mbottomSendView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tvSpecialName'", TextView.class);
    // ImageButton here is the app's own widget type from its view package, not the android.widget
    // class.
    target.ibToGame = Utils.findRequiredViewAsType(source, R.id.ib_to_game, "field 'ibToGame'", ImageButton.class);
    target.clToGame = Utils.findRequiredViewAsType(source, R.id.cl_to_game, "field 'clToGame'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CommentDetailsActivity target = boundActivity;
    // Throws on a second call rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.mRecyclerView = null;
    target.etInputComment = null;
    target.tvSend = null;
    target.mbottomSendView = null;
    target.mRefreshLayout = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvSpecialName = null;
    target.ibToGame = null;
    target.clToGame = null;

    // The parent's views are released only after this level's fields are cleared.
    super.unbind();
  }
}
