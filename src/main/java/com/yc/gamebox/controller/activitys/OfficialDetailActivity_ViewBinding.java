/*
 * Connects the title, date and content TextViews of an OfficialDetailActivity to views under a
 * root view. Each lookup is required, so a missing id stops binding.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class OfficialDetailActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public OfficialDetailActivity target;

  @UiThread
  public OfficialDetailActivity_ViewBinding(OfficialDetailActivity target) {
    // This form searches from the window's decor view, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialDetailActivity_ViewBinding(OfficialDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'mTitleTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficialDetailActivity target = this.target;
    // Because target is nulled just below, a repeated unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mDateTv = null;
    target.mContentTv = null;

    // The parent's fields are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
