/*
 * Looks up the dialog's two input fields and two buttons by id, in the window decor view or a
 * given root, and stores them on GameLinkDialog; unbind clears those fields once. ButterKnife.bind
 * with the inflated root, as GameLinkDialog calls it, reaches the two-argument constructor.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GameLinkDialog_ViewBinding implements Unbinder {
  public GameLinkDialog target;

  @UiThread
  public GameLinkDialog_ViewBinding(GameLinkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameLinkDialog_ViewBinding(GameLinkDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the field.
    target.etAddName = Utils.findRequiredViewAsType(source, R.id.et_add_name, "field 'etAddName'", EditText.class);
    target.etAddLink = Utils.findRequiredViewAsType(source, R.id.et_add_link, "field 'etAddLink'", EditText.class);
    target.tvOpenBtnNegative = Utils.findRequiredViewAsType(source, R.id.tv_open_btn_negative, "field 'tvOpenBtnNegative'", TextView.class);
    target.tvOpenBtnPositive = Utils.findRequiredViewAsType(source, R.id.tv_open_btn_positive, "field 'tvOpenBtnPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLinkDialog target = this.target;
    // Repeat calls throw because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddName = null;
    target.etAddLink = null;
    target.tvOpenBtnNegative = null;
    target.tvOpenBtnPositive = null;
  }
}
