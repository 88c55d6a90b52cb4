/*
 * Wires GetScoreDialog's two view fields and its three buttons to views found in the dialog's
 * layout, and undoes all of it in unbind. Each button gets a debouncing click listener that
 * forwards the clicked view to onViewClicked, which branches on the view's id.
 */
package com.yc.gamebox.controller.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class GetScoreDialog_ViewBinding implements Unbinder {
    public GetScoreDialog target;

    /**
     * These button views are kept so that unbind can detach their listeners.
     */
    public View cancelView;
    public View goMoreView;
    public View goExtractView;

    @UiThread
    public GetScoreDialog_ViewBinding(GetScoreDialog target) {
        // Uses the dialog window's decor view as the search root, so the layout must already be
        // set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetScoreDialog_ViewBinding(final GetScoreDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or belongs to a view of another type, and names
        // the field in the message.
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mTvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'mTvScoreNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // Debouncing drops extra clicks fired in quick succession, so a double tap does not start
        // two closing animations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_more, "method 'onViewClicked'");
        goMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_extract, "method 'onViewClicked'");
        goExtractView = view;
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
        GetScoreDialog target = this.target;
        // A second unbind call fails here instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConstraintLayout = null;
        target.mTvScoreNum = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        goMoreView.setOnClickListener(null);
        goMoreView = null;
        goExtractView.setOnClickListener(null);
        goExtractView = null;
    }
}
