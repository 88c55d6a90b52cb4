/*
 * Wires a DynamicRewardDialog to its layout with ButterKnife. The constructor looks up each
 * required view in the source view and stores it in the dialog's fields. Six of those views get a
 * debouncing click listener that forwards to the dialog's onViewClicked. unbind reverses this
 * once, clearing the dialog's fields and removing the listeners. Because all six clickable views
 * share one handler, the dialog's onViewClicked must tell them apart by the view it is passed.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DynamicRewardDialog_ViewBinding implements Unbinder {
  public DynamicRewardDialog target;

  /**
   * Kept so unbind can detach the listener; the fifty, hundred, amount-input, cancel and confirm
   * references below play the same role.
   */
  public View tvMoney10View;

  public View tvMoney50View;

  public View tvMoney100View;

  public View etMoneyView;

  public View cancelView;

  public View sureView;

  @UiThread
  public DynamicRewardDialog_ViewBinding(DynamicRewardDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be in place when this runs or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicRewardDialog_ViewBinding(final DynamicRewardDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method if the id
    // is absent, and castView throws likewise if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_money10, "field 'mTvMoney10' and method 'onViewClicked'");
    target.mTvMoney10 = Utils.castView(view, R.id.tv_money10, "field 'mTvMoney10'", TextView.class);
    tvMoney10View = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // first one, so one quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMoney10 = Utils.findRequiredViewAsType(source, R.id.iv_money10, "field 'mIvMoney10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_money50, "field 'mTvMoney50' and method 'onViewClicked'");
    target.mTvMoney50 = Utils.castView(view, R.id.tv_money50, "field 'mTvMoney50'", TextView.class);
    tvMoney50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMoney50 = Utils.findRequiredViewAsType(source, R.id.iv_money50, "field 'mIvMoney50'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_money100, "field 'mTvMoney100' and method 'onViewClicked'");
    target.mTvMoney100 = Utils.castView(view, R.id.tv_money100, "field 'mTvMoney100'", TextView.class);
    tvMoney100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMoney100 = Utils.findRequiredViewAsType(source, R.id.iv_money100, "field 'mIvMoney100'", ImageView.class);
    // The amount input is clickable too, so tapping it reaches onViewClicked the same way as the
    // preset amounts.
    view = Utils.findRequiredView(source, R.id.et_money, "field 'mEtMoney' and method 'onViewClicked'");
    target.mEtMoney = Utils.castView(view, R.id.et_money, "field 'mEtMoney'", EditText.class);
    etMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMoneyEdit = Utils.findRequiredViewAsType(source, R.id.iv_money_edit, "field 'mIvMoneyEdit'", ImageView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    // The cancel and confirm views are only listened to and never stored on the dialog, so these
    // local fields are the only references kept for them.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicRewardDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney10 = null;
    target.mIvMoney10 = null;
    target.mTvMoney50 = null;
    target.mIvMoney50 = null;
    target.mTvMoney100 = null;
    target.mIvMoney100 = null;
    target.mEtMoney = null;
    target.mIvMoneyEdit = null;
    target.mEtReason = null;
    target.mClRoot = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views stop
    // referring to it.
    tvMoney10View.setOnClickListener(null);
    tvMoney10View = null;
    tvMoney50View.setOnClickListener(null);
    tvMoney50View = null;
    tvMoney100View.setOnClickListener(null);
    tvMoney100View = null;
    etMoneyView.setOnClickListener(null);
    etMoneyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
