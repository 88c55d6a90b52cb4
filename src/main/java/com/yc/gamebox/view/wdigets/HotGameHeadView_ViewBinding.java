/*
 * Binds HotGameHeadView's five fields (two headers, the list, a line and the container) from a
 * source view, and unbind sets them back to null once. The lookups are required, so a missing id
 * or a wrong type stops the constructor with an exception.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class HotGameHeadView_ViewBinding implements Unbinder {
  public HotGameHeadView target;

  @UiThread
  public HotGameHeadView_ViewBinding(HotGameHeadView target) {
    // The header view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public HotGameHeadView_ViewBinding(HotGameHeadView target, View source) {
    this.target = target;

    // Both header fields expect IndexHeadView, so the layout must use that type for these ids.
    target.ihRecommendRelateGame = Utils.findRequiredViewAsType(source, R.id.ih_recommend_relate_game, "field 'ihRecommendRelateGame'", IndexHeadView.class);
    target.rvRecommendRelateGame = Utils.findRequiredViewAsType(source, R.id.rv_recommend_relate_game, "field 'rvRecommendRelateGame'", RecyclerView.class);
    target.viewLineRecommend = Utils.findRequiredView(source, R.id.view_line_recommend, "field 'viewLineRecommend'");
    target.clRecommendRelative = Utils.findRequiredViewAsType(source, R.id.cl_recommend_relative, "field 'clRecommendRelative'", ConstraintLayout.class);
    target.ihRecommendHotGame = Utils.findRequiredViewAsType(source, R.id.ih_recommend_hot_game, "field 'ihRecommendHotGame'", IndexHeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGameHeadView target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ihRecommendRelateGame = null;
    target.rvRecommendRelateGame = null;
    target.viewLineRecommend = null;
    target.clRecommendRelative = null;
    target.ihRecommendHotGame = null;
  }
}
