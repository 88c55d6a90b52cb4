/*
 * Fills DelMyCommentDialog's delete and close text fields from the given view tree and nulls them
 * in unbind. The dialog binds from onCreate after setContentView, so its views exist when these
 * lookups run.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DelMyCommentDialog_ViewBinding implements Unbinder {
  public DelMyCommentDialog target;

  @UiThread
  public DelMyCommentDialog_ViewBinding(DelMyCommentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelMyCommentDialog_ViewBinding(DelMyCommentDialog target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw instead of leaving
    // the field null.
    target.tvDeleteDel = Utils.findRequiredViewAsType(source, R.id.tv_delete_del, "field 'tvDeleteDel'", TextView.class);
    target.tvDeleteClose = Utils.findRequiredViewAsType(source, R.id.tv_delete_close, "field 'tvDeleteClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelMyCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteDel = null;
    target.tvDeleteClose = null;
  }
}
