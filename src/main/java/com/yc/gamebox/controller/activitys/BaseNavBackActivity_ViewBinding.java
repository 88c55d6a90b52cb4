package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class BaseNavBackActivity_ViewBinding implements Unbinder {
    public BaseNavBackActivity target5;

    @UiThread
    public BaseNavBackActivity_ViewBinding(BaseNavBackActivity target5) {
        // Without an explicit view, the whole window's decor view is searched for back_nav.
        this(target5, target5.getWindow().getDecorView());
    }

    @UiThread
    public BaseNavBackActivity_ViewBinding(BaseNavBackActivity target5, View source) {
        this.target5 = target5;

        // findRequiredViewAsType throws if back_nav is missing or not a BackNavBar.
        target5.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.back_nav, "field 'mBackNavBar'", BackNavBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseNavBackActivity target5 = this.target5;
        // A second unbind call throws instead of passing silently.
        if (target5 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target5 = null;

        target5.mBackNavBar = null;
    }
}
