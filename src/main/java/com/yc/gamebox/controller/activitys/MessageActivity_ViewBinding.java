/*
 * Binds the message screen's list. The constructor first passes the activity and root view to the
 * parent binding, then looks up rv_msg as a RecyclerView and stores it in mMsgRv. unbind clears
 * that field and then calls the parent's unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class MessageActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {

    public MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // With no view given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMsgRv = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mMsgRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here instead of clearing
        // fields twice.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mMsgRv = null;

        super.unbind();
    }
}
