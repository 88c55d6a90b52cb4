/*
 * Assigns the navigation bar's seven public view fields by looking each id up inside a source
 * view, and nulls them in unbind. A required id that is missing, or a view of the wrong type,
 * makes the lookup fail.
 */
package com.yc.gamebox.view.wdigets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class BackNavBar_ViewBinding implements Unbinder {
  public BackNavBar target;

  @UiThread
  public BackNavBar_ViewBinding(BackNavBar target) {
    // The bar is its own source, because BaseView inflates the layout into it.
    this(target, target);
  }

  @UiThread
  public BackNavBar_ViewBinding(BackNavBar target, View source) {
    this.target = target;

    target.mBackCL = Utils.findRequiredViewAsType(source, R.id.cl_back, "field 'mBackCL'", ConstraintLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
    // TextButton is looked up with a type check like the framework views.
    target.mTbSub = Utils.findRequiredViewAsType(source, R.id.tb_sub, "field 'mTbSub'", TextButton.class);
    target.mBackRootCl = Utils.findRequiredViewAsType(source, R.id.cl_back_root, "field 'mBackRootCl'", ConstraintLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackNavBar target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackCL = null;
    target.mTitleTV = null;
    target.mLineView = null;
    target.mTbSub = null;
    target.mBackRootCl = null;
    target.mBackIv = null;
    target.mTvTitle2 = null;
  }
}
