/*
 * Binds JoinSuccessDialog's time text, acknowledge button and cancel icon from the dialog layout.
 * Both buttons are hooked to onViewClicked through debouncing listeners, and unbind reverses
 * everything.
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

public class JoinSuccessDialog_ViewBinding implements Unbinder {
    public JoinSuccessDialog target;

    public View knowView;
    public View cancelView;

    @UiThread
    public JoinSuccessDialog_ViewBinding(JoinSuccessDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinSuccessDialog_ViewBinding(final JoinSuccessDialog target, View source) {
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        View view;
        // Each clickable view is fetched once and used for both the field and the listener.
        // castView checks the type and fails with the field name if it differs.
        view = Utils.findRequiredView(source, R.id.tv_know, "field 'mTvKnow' and method 'onViewClicked'");
        target.mTvKnow = Utils.castView(view, R.id.tv_know, "field 'mTvKnow'", TextView.class);
        // The view is held so that unbind can remove its listener later.
        knowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked view so onViewClicked can switch on its id; both ids lead
                // to dismiss.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
        target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        cancelView = view;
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
        JoinSuccessDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind call throws instead of touching views that
        // were already nulled.
        this.target = null;

        target.mTvTime = null;
        target.mTvKnow = null;
        target.mIvCancel = null;

        knowView.setOnClickListener(null);
        knowView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
