/*
 * ButterKnife binding for BaseNavBackActivity. The constructor finds back_nav in the given view
 * (by default the window's decor view) and assigns it to mBackNavBar, failing if it is missing or
 * of another type. unbind later clears the field.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class BaseNavBackActivity_ViewBinding implements Unbinder {
    public BaseNavBackActivity target;

    @UiThread
    public BaseNavBackActivity_ViewBinding(BaseNavBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseNavBackActivity_ViewBinding(BaseNavBackActivity target, View source) {
        this.target = target;

        target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav, "field 'mBackNavBar'", BackNavBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseNavBackActivity target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackNavBar = null;
    }
}
