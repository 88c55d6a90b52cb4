/*
 * Fills NewUserHBDialog's view fields from its layout by id and sends taps on the cancel icon and
 * the action button to onViewClicked. Those two views are kept so unbind can remove their
 * listeners after nulling every field; a second unbind throws.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class NewUserHBDialog_ViewBinding implements Unbinder {
  private NewUserHBDialog target;

  private View cancelView;

  private View signView;

  @UiThread
  public NewUserHBDialog_ViewBinding(NewUserHBDialog target) {
    // Without a root view, the lookup starts at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserHBDialog_ViewBinding(NewUserHBDialog target, View source) {
    this.target = target;

    View view;
    target.mRedBulletIV = Utils.findRequiredViewAsType(source, R.id.iv_red_bullet, "field 'mRedBulletIV'", ImageView.class);
    // This id feeds both a field and the click handler, so the view is found once and then cast; a
    // missing view or a wrong type fails right here.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelIV' and method 'onViewClicked'");
    target.mCancelIV = Utils.castView(view, R.id.iv_cancel, "field 'mCancelIV'", ImageView.class);
    cancelView = view;
    // Debouncing drops a tap arriving right after another, so one double tap does not start the
    // exit animation or open the sign page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mHbNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_hb_number, "field 'mHbNumberTv'", TextView.class);
    target.mBeforeLl = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'mBeforeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_to_cash, "field 'mTvSignToCash' and method 'onViewClicked'");
    target.mTvSignToCash = Utils.castView(view, R.id.tv_sign_to_cash, "field 'mTvSignToCash'", TextView.class);
    signView = view;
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
    NewUserHBDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedBulletIV = null;
    target.mCancelIV = null;
    target.mClRoot = null;
    target.mHbNumberTv = null;
    target.mBeforeLl = null;
    target.mTvSignToCash = null;

    // Detaching the listeners stops the views from calling back into the cleared dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
