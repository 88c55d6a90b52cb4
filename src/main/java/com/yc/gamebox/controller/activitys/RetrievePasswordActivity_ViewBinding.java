/*
 * Binds the content frame, title text and back bar of RetrievePasswordActivity by ID into the
 * activity's fields, and on unbind nulls those fields and its own target.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
    public RetrievePasswordActivity target;

    @UiThread
    public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
        // With one argument, the view root is the window's decor view, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the ID is missing from
        // source or the view has another type.
        target.mContentFl = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContentFl'", FrameLayout.class);
        target.mRetrieveTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_title, "field 'mRetrieveTitleTv'", TextView.class);
        target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mBackNavBar'", BackNavBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetrievePasswordActivity target = this.target;
        // Only one unbind is allowed: target is cleared before the fields, so a repeat call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentFl = null;
        target.mRetrieveTitleTv = null;
        target.mBackNavBar = null;
    }
}
