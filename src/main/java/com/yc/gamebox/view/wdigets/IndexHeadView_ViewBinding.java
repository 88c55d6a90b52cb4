/*
 * Fills IndexHeadView's three text-view fields from a source view by id, and nulls them again on
 * unbind.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class IndexHeadView_ViewBinding implements Unbinder {
  public IndexHeadView target;

  @UiThread
  public IndexHeadView_ViewBinding(IndexHeadView target) {
    // The one-argument form searches the header's own view tree.
    this(target, target);
  }

  @UiThread
  public IndexHeadView_ViewBinding(IndexHeadView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and names the field in
    // the error message.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mMoreTV = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mMoreTV'", TextView.class);
    target.mHbTv = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'mHbTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexHeadView target = this.target;
    // A second unbind throws, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mMoreTV = null;
    target.mHbTv = null;
  }
}
