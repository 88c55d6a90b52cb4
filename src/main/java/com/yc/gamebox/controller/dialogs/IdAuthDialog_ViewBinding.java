/*
 * Looks up IdAuthDialog's verify text and cancel image in the dialog layout and clears them again
 * in unbind. No click listeners are set here because the dialog subscribes to clicks itself.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class IdAuthDialog_ViewBinding implements Unbinder {
    public IdAuthDialog target;

    @UiThread
    public IdAuthDialog_ViewBinding(IdAuthDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdAuthDialog_ViewBinding(IdAuthDialog target, View source) {
        this.target = target;

        target.tvIdAuth = Utils.findRequiredViewAsType(source, R.id.tv_id_auth, "field 'tvIdAuth'", TextView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdAuthDialog target = this.target;
        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIdAuth = null;
        target.ivCancel = null;
    }
}
