/*
 * Fills ReceiveDialog's five view fields from its window and attaches a DebouncingOnClickListener
 * to the close icon that forwards taps to onViewClicked. Only the close icon gets a listener here;
 * the dialog's show methods set the bottom button's action later. A missing view or a wrong type
 * makes the Utils lookups throw. Unbind clears the fields and the close listener, and throws if it
 * is called twice.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ReceiveDialog_ViewBinding implements Unbinder {
  public ReceiveDialog target;

  public View closeView;

  @UiThread
  public ReceiveDialog_ViewBinding(ReceiveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveDialog_ViewBinding(final ReceiveDialog target, View source) {
    this.target = target;

    View view;
    target.mSubmitSucceedIv = Utils.findRequiredViewAsType(source, R.id.iv_submit_succeed, "field 'mSubmitSucceedIv'", ImageView.class);
    target.mSubmitSucceedTv = Utils.findRequiredViewAsType(source, R.id.tv_submit_succeed, "field 'mSubmitSucceedTv'", TextView.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mCodeTv'", TextView.class);
    target.mKnowTv = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'mKnowTv'", TextView.class);
    // Found once, so the same view becomes mCloseIv and carries the listener; closeView keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.iv_close, "field 'mCloseIv'", ImageView.class);
    closeView = view;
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
    ReceiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitSucceedIv = null;
    target.mSubmitSucceedTv = null;
    target.mCodeTv = null;
    target.mKnowTv = null;
    target.mCloseIv = null;

    // Removing the listener stops later taps from calling into a dialog whose fields are now null.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
