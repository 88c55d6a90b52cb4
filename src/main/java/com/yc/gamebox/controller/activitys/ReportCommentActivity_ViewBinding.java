/*
 * Binds ReportCommentActivity's five view fields after the base binding has run through super.
 * unbind clears these fields and then hands off to the base unbind. No click listener is set here;
 * the activity handles submit taps itself through RxView.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.TryEditView;

public class ReportCommentActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public ReportCommentActivity target;

  @UiThread
  public ReportCommentActivity_ViewBinding(ReportCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCommentActivity_ViewBinding(ReportCommentActivity target, View source) {
    // The base binding runs first so the inherited navigation views are in place before these
    // lookups.
    super(target, source);

    this.target = target;

    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tvReportName'", TextView.class);
    target.tvReportContent = Utils.findRequiredViewAsType(source, R.id.tv_report_content, "field 'tvReportContent'", TextView.class);
    target.etAddReport = Utils.findRequiredViewAsType(source, R.id.et_add_report, "field 'etAddReport'", TryEditView.class);
    target.tvReadSubmit = Utils.findRequiredViewAsType(source, R.id.tv_read_submit, "field 'tvReadSubmit'", TextView.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this class's own target makes a repeated unbind throw here, before the base class
    // is reached.
    this.target = null;

    target.tvReportName = null;
    target.tvReportContent = null;
    target.etAddReport = null;
    target.tvReadSubmit = null;
    target.rvReport = null;

    // Called last, so the base class clears its own bindings only after this subclass has released
    // its fields.
    super.unbind();
  }
}
