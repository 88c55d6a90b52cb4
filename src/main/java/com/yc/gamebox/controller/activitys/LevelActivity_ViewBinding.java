/*
 * Connects LevelActivity's header, progress, list, placeholder and refresh-view fields to their
 * layout views by id, and routes clicks on the level question label to onViewClicked. The
 * constructor that takes only the activity looks views up from its decor view. unbind reverses
 * every assignment, detaches the click listener and can run only once, since it clears target.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;

public class LevelActivity_ViewBinding implements Unbinder {
  public LevelActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  public View viewLevelQuestion;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'mUserIconIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mPersonalizedSignatureTv = Utils.findRequiredViewAsType(source, R.id.tv_personalized_signature, "field 'mPersonalizedSignatureTv'", TextView.class);
    target.mUserLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mUserLevelTv'", TextView.class);
    target.mPbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'mPbLevel'", ProgressBar.class);
    target.mExpTv = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mExpTv'", TextView.class);
    target.mDailyExpRv = Utils.findRequiredViewAsType(source, R.id.rv_daily_exp, "field 'mDailyExpRv'", RecyclerView.class);
    target.mBaseExpRv = Utils.findRequiredViewAsType(source, R.id.rv_base_exp, "field 'mBaseExpRv'", RecyclerView.class);
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav_bar, "field 'mBackNavBar'", BackNavBar.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
    target.mViewNodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'mViewNodata'", NoDataView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    target.mLevelImageTv = Utils.findRequiredViewAsType(source, R.id.tv_level_image, "field 'mLevelImageTv'", TextView.class);
    // The question label has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_level_question, "method 'onViewClicked'");
    viewLevelQuestion = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // opens the intro dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIconIv = null;
    target.mUserNameTv = null;
    target.mPersonalizedSignatureTv = null;
    target.mUserLevelTv = null;
    target.mPbLevel = null;
    target.mExpTv = null;
    target.mDailyExpRv = null;
    target.mBaseExpRv = null;
    target.mBackNavBar = null;
    target.mClContent = null;
    target.mViewNowifi = null;
    target.mViewNodata = null;
    target.mSrlRefresh = null;
    target.mLevelImageTv = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds
    // through the captured target.
    viewLevelQuestion.setOnClickListener(null);
    viewLevelQuestion = null;
  }
}
