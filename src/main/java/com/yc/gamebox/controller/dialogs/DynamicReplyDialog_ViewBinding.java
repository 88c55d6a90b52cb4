/*
 * Assigns the eight view fields of DynamicReplyDialog from the layout and clears all of them in
 * unbind. It sets no listeners. The dialog subscribes to clicks itself in initViews, which depends
 * on these fields being assigned first. unbind throws when called on a binding that is already
 * cleared.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class DynamicReplyDialog_ViewBinding implements Unbinder {
  public DynamicReplyDialog target;

  @UiThread
  public DynamicReplyDialog_ViewBinding(DynamicReplyDialog target) {
    // The one-argument form searches from the dialog window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicReplyDialog_ViewBinding(DynamicReplyDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and names the field
    // in the message, for example 'field mEtReply'.
    target.mEtReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'mEtReply'", EditText.class);
    target.mIvForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'mIvForward'", ImageView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    target.llForward = Utils.findRequiredViewAsType(source, R.id.ll_forward, "field 'llForward'", LinearLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivDelPic = Utils.findRequiredViewAsType(source, R.id.iv_del_pic, "field 'ivDelPic'", ImageView.class);
    target.clAddPic = Utils.findRequiredViewAsType(source, R.id.cl_add_pic, "field 'clAddPic'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicReplyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent before the fields are cleared.
    this.target = null;

    target.mEtReply = null;
    target.mIvForward = null;
    target.ivAddPic = null;
    target.llForward = null;
    target.tvSend = null;
    target.ivPic = null;
    target.ivDelPic = null;
    target.clAddPic = null;
  }
}
