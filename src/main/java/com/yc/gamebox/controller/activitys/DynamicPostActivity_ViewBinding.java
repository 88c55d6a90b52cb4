/*
 * Butter Knife binding that fills DynamicPostActivity's four bound view fields after the base
 * class binds its own, and nulls them again on unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DynamicEditText;

public class DynamicPostActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public DynamicPostActivity activity;

  @UiThread
  public DynamicPostActivity_ViewBinding(DynamicPostActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPostActivity_ViewBinding(DynamicPostActivity target, View source) {
    super(target, source);

    this.activity = target;

    // findRequiredViewAsType fails when the id is missing or has a different type, and the quoted
    // text names the field in that error.
    target.rvAddPhoto = Utils.findRequiredViewAsType(source, R.id.rv_add_photo, "field 'rvAddPhoto'", RecyclerView.class);
    target.clDynamicTopic = Utils.findRequiredViewAsType(source, R.id.cl_dynamic_topic, "field 'clDynamicTopic'", ConstraintLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_user_comment, "field 'editText'", DynamicEditText.class);
    target.tvAddLink = Utils.findRequiredViewAsType(source, R.id.tv_add_link, "field 'tvAddLink'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicPostActivity target = this.activity;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rvAddPhoto = null;
    target.clDynamicTopic = null;
    target.editText = null;
    target.tvAddLink = null;

    // The base bindings are released after this class clears its own fields.
    super.unbind();
  }
}
