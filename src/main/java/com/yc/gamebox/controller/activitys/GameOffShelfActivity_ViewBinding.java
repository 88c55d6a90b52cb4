/*
 * Binds five required views of the off-shelf screen after the base class has bound its own, and
 * clears them again on unbind. The views are found under the given root, or under the window's
 * decor view when only the activity is passed.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.NoDataView;

public class GameOffShelfActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public GameOffShelfActivity target;

  @UiThread
  public GameOffShelfActivity_ViewBinding(GameOffShelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameOffShelfActivity_ViewBinding(GameOffShelfActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the layout or the view
    // has another type. The quoted text names the field in that error.
    target.mDayFindGameRV = Utils.findRequiredViewAsType(source, R.id.rv_relate_game, "field 'mDayFindGameRV'", RecyclerView.class);
    target.mRelativeLL = Utils.findRequiredViewAsType(source, R.id.ll_relative, "field 'mRelativeLL'", LinearLayout.class);
    target.mHotGameRV = Utils.findRequiredViewAsType(source, R.id.rv_hot_game, "field 'mHotGameRV'", RecyclerView.class);
    target.mGoodGameLL = Utils.findRequiredViewAsType(source, R.id.ll_good_game, "field 'mGoodGameLL'", LinearLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'noDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    GameOffShelfActivity target = this.target;
    // Unbind nulls target, so a second call fails fast here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayFindGameRV = null;
    target.mRelativeLL = null;
    target.mHotGameRV = null;
    target.mGoodGameLL = null;
    target.noDataView = null;

    // The base bindings are cleared last, which is the reverse of the constructor, where super ran
    // first.
    super.unbind();
  }
}
