/*
 * Connects ModifyFragment's two password fields, complete button and two eye icons to the inflated
 * layout, and undoes that on unbind. The complete button's debouncing listener calls the
 * no-argument onViewClicked, which submits the form. Both icons call onViewClicked(View), which
 * picks the matching field by the icon's id. The binding also keeps the three clickable views so
 * unbind can clear their listeners after nulling the fragment's fields; a repeated unbind throws.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.TryEditView;

public class ModifyFragment_ViewBinding implements Unbinder {
    public ModifyFragment target;

    public View completeView;

    public View firstView;
    public View secondView;

    @UiThread
    public ModifyFragment_ViewBinding(final ModifyFragment target, View source) {
        this.target = target;

        View view;
        // Both password fields are required and must be TryEditView instances; otherwise the
        // lookup fails with an exception naming the quoted field.
        target.mFirstPswEt = Utils.findRequiredViewAsType(source, R.id.et_first_psw, "field 'mFirstPswEt'", TryEditView.class);
        target.mSecondPswEt = Utils.findRequiredViewAsType(source, R.id.et_second_psw, "field 'mSecondPswEt'", TryEditView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mCompleteTv' and method 'onViewClicked'");
        target.mCompleteTv = Utils.castView(view, R.id.tv_complete, "field 'mCompleteTv'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument overload, so a tap here submits the form rather than
                // toggling password visibility.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_first, "field 'mFirstIv' and method 'onViewClicked'");
        target.mFirstIv = Utils.castView(view, R.id.iv_first, "field 'mFirstIv'", ImageView.class);
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view so the fragment can switch on its id and toggle the first
                // field.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_second, "field 'mSecondIv' and method 'onViewClicked'");
        target.mSecondIv = Utils.castView(view, R.id.iv_second, "field 'mSecondIv'", ImageView.class);
        secondView = view;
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
        final ModifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that a later call fails the null check above instead of
        // touching views that are already released.
        this.target = null;

        target.mFirstPswEt = null;
        target.mSecondPswEt = null;
        target.mCompleteTv = null;
        target.mFirstIv = null;
        target.mSecondIv = null;

        // Detaching listeners stops any later taps from reaching the fragment, whose view fields
        // are now null.
        completeView.setOnClickListener(null);
        completeView = null;
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
