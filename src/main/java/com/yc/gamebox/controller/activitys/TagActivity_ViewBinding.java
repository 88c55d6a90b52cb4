/*
 * Binds TagActivity's tag RecyclerView on top of the base nav-back bindings, and clears it before
 * the base ones in unbind; unbind works once, then throws.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class TagActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public TagActivity target;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagActivity_ViewBinding(TagActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup is required, so a missing rv_tag view or one of the wrong type throws here.
    target.mTagRV = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mTagRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagRV = null;

    super.unbind();
  }
}
