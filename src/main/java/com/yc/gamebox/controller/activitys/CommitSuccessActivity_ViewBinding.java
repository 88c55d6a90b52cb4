/*
 * Connects CommitSuccessActivity's view fields and its click handler to views found under a source
 * view, and undoes this in unbind. Both clickable views call the same onViewClicked, which tells
 * them apart by id. unbind can succeed only once; a second call throws.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class CommitSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already released.
     */
    public CommitSuccessActivity target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    public View saveQrView;
    public View finishView;

    @UiThread
    public CommitSuccessActivity_ViewBinding(CommitSuccessActivity target) {
        // The decor view is the window's root, so any id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommitSuccessActivity_ViewBinding(final CommitSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted text names the field in that error message.
        target.mTvFastCheck = Utils.findRequiredViewAsType(source, R.id.tv_fast_check, "field 'mTvFastCheck'", TextView.class);
        target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
        target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.navBackBar, "field 'mBackNavBar'", BackNavBar.class);
        target.mClContact = Utils.findRequiredViewAsType(source, R.id.cl_contact, "field 'mClContact'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save_qr, "method 'onViewClicked'");
        saveQrView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommitSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later call fails at the null check above.
        this.target = null;

        target.mTvFastCheck = null;
        target.mIvQr = null;
        target.mBackNavBar = null;
        target.mClContact = null;

        saveQrView.setOnClickListener(null);
        saveQrView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
