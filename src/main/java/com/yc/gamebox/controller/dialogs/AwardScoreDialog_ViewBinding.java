/*
 * Binds AwardScoreDialog's seven view fields from the given root and sends clicks on the cancel
 * icon to onViewClicked. unbind undoes both. Unbind only once, because the cleared target makes a
 * second call throw.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DownloadButtonRound;

public class AwardScoreDialog_ViewBinding implements Unbinder {
  public AwardScoreDialog target;

  /**
   * Kept only so that unbind can detach the click listener from the cancel icon.
   */
  public View viewCancel;

  @UiThread
  public AwardScoreDialog_ViewBinding(AwardScoreDialog target) {
    // When no root is given, the search starts at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardScoreDialog_ViewBinding(final AwardScoreDialog target, View source) {
    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.tvAddScore = Utils.findRequiredViewAsType(source, R.id.tv_add_score, "field 'tvAddScore'", TextView.class);
    target.tvTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_time_min, "field 'tvTimeMin'", TextView.class);
    target.tvTimeSec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'tvTimeSec'", TextView.class);
    target.tvBtnGet = Utils.findRequiredViewAsType(source, R.id.tv_btn_get, "field 'tvBtnGet'", TextView.class);
    target.tvBtnToDown = Utils.findRequiredViewAsType(source, R.id.tv_btn_to_down, "field 'tvBtnToDown'", TextView.class);
    target.mDbDownload = Utils.findRequiredViewAsType(source, R.id.db_download, "field 'mDbDownload'", DownloadButtonRound.class);
    // The cancel icon has no field. It is looked up only to attach the listener, and the
    // description names the method for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main looper runs, so taps in quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardScoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.tvAddScore = null;
    target.tvTimeMin = null;
    target.tvTimeSec = null;
    target.tvBtnGet = null;
    target.tvBtnToDown = null;
    target.mDbDownload = null;

    // Detaching the listener drops its reference to the dialog along with the view's.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
