/*
 * Connects the mobile login fragment to its inflated layout and later releases those links. The
 * constructor looks up each view by id, stores the phone input and the next button on the
 * fragment, and gives four clickable views a debouncing listener that calls the fragment's
 * onViewClicked with the clicked view, so the fragment tells them apart by id. The binding keeps
 * its own references to those four views so unbind can detach their listeners, and unbind succeeds
 * only once.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class MobileLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null afterwards marks the binding as cleared.
     */
    public MobileLoginFragment target;

    public View nextView;

    public View phoneCleanView;

    public View loginTypeView;

    public View simLoginView;

    @UiThread
    public MobileLoginFragment_ViewBinding(final MobileLoginFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an exception naming the quoted field if the layout lacks the
        // id or the view has another type.
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextTv' and method 'onViewClicked'");
        target.mNextTv = Utils.castView(view, R.id.tv_next, "field 'mNextTv'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The clean icon has no field on the fragment; only its listener is bound, and the
        // reference is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.iv_phone_clean, "method 'onViewClicked'");
        phoneCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_type, "method 'onViewClicked'");
        loginTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sim_login, "method 'onViewClicked'");
        simLoginView = view;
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
        MobileLoginFragment target = this.target;
        // A second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEt = null;
        target.mNextTv = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment after unbinding.
        nextView.setOnClickListener(null);
        nextView = null;
        phoneCleanView.setOnClickListener(null);
        phoneCleanView = null;
        loginTypeView.setOnClickListener(null);
        loginTypeView = null;
        simLoginView.setOnClickListener(null);
        simLoginView = null;
    }
}
