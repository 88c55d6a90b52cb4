/*
 * Looks up the search bar, detail list and refresh layout in the given view tree and stores them
 * in the activity's fields; the parent binding runs first so its views are bound before these.
 * unbind nulls the same three fields and then lets the parent clear its own.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.SearchNavBar;

public class DailyFindDetailActivity_ViewBinding extends SearchNavBackActivity_ViewBinding {
  public DailyFindDetailActivity target;

  @UiThread
  public DailyFindDetailActivity_ViewBinding(DailyFindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyFindDetailActivity_ViewBinding(DailyFindDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.mSearchNavBar = Utils.findRequiredViewAsType(source, R.id.search_nav_bar, "field 'mSearchNavBar'", SearchNavBar.class);
    target.mDailyFindDetailRv = Utils.findRequiredViewAsType(source, R.id.rv_daily_find_detail, "field 'mDailyFindDetailRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DailyFindDetailActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchNavBar = null;
    target.mDailyFindDetailRv = null;
    target.mRefreshSrl = null;

    super.unbind();
  }
}
