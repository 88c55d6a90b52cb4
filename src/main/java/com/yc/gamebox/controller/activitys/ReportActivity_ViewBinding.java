/*
 * Connects ReportActivity's view fields to the views found under a root view, and routes taps on
 * the submit view to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind nulls every field, removes the click listener, and throws on a second call
 * because target is cleared the first time.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.DynamicTextView;
import com.yc.gamebox.view.wdigets.TryEditView;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  public View viewSubmit;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Using the decor view as root searches the whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted string names
    // the field in that error.
    target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mBackNavBar'", BackNavBar.class);
    target.mTvReportName = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'mTvReportName'", TextView.class);
    target.mTvTypeDesp = Utils.findRequiredViewAsType(source, R.id.tv_type_desp, "field 'mTvTypeDesp'", TextView.class);
    target.mDtvReportContent = Utils.findRequiredViewAsType(source, R.id.dtv_report_content, "field 'mDtvReportContent'", DynamicTextView.class);
    target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'mTvCause'", TextView.class);
    target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRvReport'", RecyclerView.class);
    target.mEtAddReport = Utils.findRequiredViewAsType(source, R.id.et_add_report, "field 'mEtAddReport'", TryEditView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_submit, "method 'onViewClicked'");
    // Kept so unbind can detach the listener from this same view.
    viewSubmit = view;
    // The debouncing listener filters out rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackNavBar = null;
    target.mTvReportName = null;
    target.mTvTypeDesp = null;
    target.mDtvReportContent = null;
    target.mTvCause = null;
    target.mRvReport = null;
    target.mEtAddReport = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
