/*
 * Injects CashDownloadGameDialog's progress text view and game RecyclerView into its @BindView
 * fields. It sends taps on tv_kf and iv_close to onViewClicked(View). initViews and
 * setCashGameBean dereference those fields, so the binding must exist before they run. unbind sets
 * the fields back to null, after which both methods would fail. A second unbind throws.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class CashDownloadGameDialog_ViewBinding implements Unbinder {
  public CashDownloadGameDialog target;

  public View kfView;

  public View closeView;

  @UiThread
  public CashDownloadGameDialog_ViewBinding(CashDownloadGameDialog target) {
    // With one argument, the views are searched under the dialog window's decor view, which must
    // already hold the dialog's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDownloadGameDialog_ViewBinding(final CashDownloadGameDialog target, View source) {
    this.target = target;

    View view;
    target.mTvExpProgress = Utils.findRequiredViewAsType(source, R.id.tv_exp_progress, "field 'mTvExpProgress'", TextView.class);
    // Throws IllegalStateException if rv_game is missing or isn't a RecyclerView.
    target.mRvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'mRvGame'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onViewClicked'");
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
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
    CashDownloadGameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the injected fields lets the dialog no longer point at views of its old layout.
    target.mTvExpProgress = null;
    target.mRvGame = null;

    // Detaching listeners removes the anonymous listeners' hold on the dialog.
    kfView.setOnClickListener(null);
    kfView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
