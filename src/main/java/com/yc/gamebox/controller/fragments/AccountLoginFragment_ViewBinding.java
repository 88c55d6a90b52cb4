/*
 * Binds AccountLoginFragment's views by id and sends every tap on its seven clickable views to
 * onViewClicked. Five views go into fragment fields; the back, forget-password, login-type and
 * login views are bound for clicks only. Each clickable view is also kept in a field of this
 * class, so unbind can detach its listener. unbind nulls the fragment's fields and works once, and
 * a second call throws.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.TryEditView;

public class AccountLoginFragment_ViewBinding implements Unbinder {
    public AccountLoginFragment target;

    /**
     * There is one field per clickable view. They exist only so that unbind can remove the
     * listeners set in the constructor.
     */
    public View pswHideView;
    public View clearPhoneView;
    public View clearPswView;
    public View backView;
    public View forgetPwdView;
    public View loginTypeView;
    public View createView;

    @UiThread
    public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
        this.target = target;

        target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumberEt'", TryEditView.class);
        target.mPswEt = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mPswEt'", TryEditView.class);
        // The hide-password icon is both a field the fragment reads in togglePasswordVisibility
        // and a click source.
        View view = Utils.findRequiredView(source, R.id.iv_psw_hide, "field 'mPswHideIv' and method 'onViewClicked'");
        target.mPswHideIv = Utils.castView(view, R.id.iv_psw_hide, "field 'mPswHideIv'", ImageView.class);
        pswHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClearIv' and method 'onViewClicked'");
        target.mClearIv = Utils.castView(view, R.id.iv_clear, "field 'mClearIv'", ImageView.class);
        clearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_psw, "field 'mClearPswIv' and method 'onViewClicked'");
        target.mClearPswIv = Utils.castView(view, R.id.iv_clear_psw, "field 'mClearPswIv'", ImageView.class);
        clearPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, the views are found only to attach a click listener, and the fragment gets
        // no field for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_type, "method 'onViewClicked'");
        loginTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
        createView = view;
        // Sends taps on the login view to onViewClicked, which leads to login.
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
        AccountLoginFragment target = this.target;
        // Guards against a second call, which would otherwise hit null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From this point on, the fragment's view fields are null, so initViews, login and the
        // text watchers cannot use them.
        target.mPhoneNumberEt = null;
        target.mPswEt = null;
        target.mPswHideIv = null;
        target.mClearIv = null;
        target.mClearPswIv = null;

        // Detaches each listener before dropping the reference, so the views no longer point back
        // at the fragment.
        pswHideView.setOnClickListener(null);
        pswHideView = null;
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        clearPswView.setOnClickListener(null);
        clearPswView = null;
        backView.setOnClickListener(null);
        backView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        loginTypeView.setOnClickListener(null);
        loginTypeView = null;
        createView.setOnClickListener(null);
        createView = null;
    }
}
