/*
 * Fills LinkDialog's two input fields and two button views from the dialog layout, and nulls them
 * again in unbind. No listeners are set here because the dialog subscribes to the button clicks
 * itself, so unbind has nothing to detach.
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

public class LinkDialog_ViewBinding implements Unbinder {
    public LinkDialog target;

    @UiThread
    public LinkDialog_ViewBinding(LinkDialog target) {
        // The one-argument form searches the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkDialog_ViewBinding(LinkDialog target, View source) {
        this.target = target;

        target.etAddName = Utils.findRequiredViewAsType(source, R.id.et_add_name, "field 'etAddName'", EditText.class);
        target.etAddLink = Utils.findRequiredViewAsType(source, R.id.et_add_link, "field 'etAddLink'", EditText.class);
        target.tvOpenBtnNegative = Utils.findRequiredViewAsType(source, R.id.tv_open_btn_negative, "field 'tvOpenBtnNegative'", TextView.class);
        target.tvOpenBtnPositive = Utils.findRequiredViewAsType(source, R.id.tv_open_btn_positive, "field 'tvOpenBtnPositive'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkDialog target = this.target;
        // Throws when the bindings were already cleared by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAddName = null;
        target.etAddLink = null;
        target.tvOpenBtnNegative = null;
        target.tvOpenBtnPositive = null;
    }
}
