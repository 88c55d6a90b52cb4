/*
 * Fills the header view's six public view fields by looking each id up inside a source view, and
 * clears them again in unbind. Utils.findRequiredViewAsType fails when an id is missing from the
 * source or when the view found has another type.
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

public class AddTopicHistoryHeaderView_ViewBinding implements Unbinder {
  public AddTopicHistoryHeaderView target;

  @UiThread
  public AddTopicHistoryHeaderView_ViewBinding(AddTopicHistoryHeaderView target) {
    // The target is its own source, because its layout was inflated into itself.
    this(target, target);
  }

  @UiThread
  public AddTopicHistoryHeaderView_ViewBinding(AddTopicHistoryHeaderView target, View source) {
    this.target = target;

    target.tvTopicHeadWarn = Utils.findRequiredViewAsType(source, R.id.tv_topic_head_warn, "field 'tvTopicHeadWarn'", TextView.class);
    target.ivTopicHeadDel = Utils.findRequiredViewAsType(source, R.id.iv_topic_head_del, "field 'ivTopicHeadDel'", ImageView.class);
    target.rvTopicHistory = Utils.findRequiredViewAsType(source, R.id.rv_topic_history, "field 'rvTopicHistory'", RecyclerView.class);
    target.clTopicHeadDel = Utils.findRequiredViewAsType(source, R.id.cl_topic_head_del, "field 'clTopicHeadDel'", ConstraintLayout.class);
    // This field is a plain View, so no type check is needed.
    target.viewHeadLine = Utils.findRequiredView(source, R.id.view_head_line, "field 'viewHeadLine'");
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_history_header_root, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTopicHistoryHeaderView target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopicHeadWarn = null;
    target.ivTopicHeadDel = null;
    target.rvTopicHistory = null;
    target.clTopicHeadDel = null;
    target.viewHeadLine = null;
    target.clRoot = null;
  }
}
