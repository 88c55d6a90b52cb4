/*
 * Connects the reply and cancel views of ReplyDetailDialog to its onViewClicked through
 * DebouncingOnClickListener, which lets one tap through and ignores rapid repeats. No fields of
 * the dialog are assigned. The two views are kept here only so unbind can remove their listeners.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class ReplyDetailDialog_ViewBinding implements Unbinder {
  public ReplyDetailDialog target;

  public View replyView;

  public View cancelView;

  @UiThread
  public ReplyDetailDialog_ViewBinding(ReplyDetailDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDetailDialog_ViewBinding(final ReplyDetailDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the method that needs it.
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onViewClicked'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    replyView.setOnClickListener(null);
    replyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
