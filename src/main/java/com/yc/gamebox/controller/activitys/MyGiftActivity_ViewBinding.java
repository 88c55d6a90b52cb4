/*
 * Finds each view that MyGiftActivity marks with @BindView inside a root view and stores it in the
 * matching field, after the base binding has bound the inherited views. The one-argument
 * constructor uses the activity window's decor view as that root. unbind clears the same fields
 * and then calls the base unbind. It works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.IndexHeadView;

public class MyGiftActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
  public MyGiftActivity target;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType raises an error naming the field when the id is absent or its view
    // has another type.
    target.mGoGiftTV = Utils.findRequiredViewAsType(source, R.id.tv_go_gift, "field 'mGoGiftTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRecyclerView'", RecyclerView.class);
    target.ivGiftCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_gift_checkbox, "field 'ivGiftCheckbox'", ImageView.class);
    target.tvGiftCheckall = Utils.findRequiredViewAsType(source, R.id.tv_gift_checkall, "field 'tvGiftCheckall'", TextView.class);
    target.tvGiftCancel = Utils.findRequiredViewAsType(source, R.id.tv_gift_cancel, "field 'tvGiftCancel'", TextView.class);
    target.tvGiftConfirm = Utils.findRequiredViewAsType(source, R.id.tv_gift_confirm, "field 'tvGiftConfirm'", TextView.class);
    target.llGiftCheck = Utils.findRequiredViewAsType(source, R.id.ll_gift_check, "field 'llGiftCheck'", LinearLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.ih_head, "field 'mHeadView'", IndexHeadView.class);
    target.mGiftGoBtn = Utils.findRequiredViewAsType(source, R.id.cl_gift_go, "field 'mGiftGoBtn'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MyGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mGoGiftTV = null;
    target.mRecyclerView = null;
    target.ivGiftCheckbox = null;
    target.tvGiftCheckall = null;
    target.tvGiftCancel = null;
    target.tvGiftConfirm = null;
    target.llGiftCheck = null;
    target.mHeadView = null;
    target.mGiftGoBtn = null;

    super.unbind();
  }
}
