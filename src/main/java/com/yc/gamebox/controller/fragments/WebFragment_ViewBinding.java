/*
 * Assigns WebFragment's TaskWebView, NoWiftView and SwipeRefreshLayout from the root view, and
 * clears them in unbind. No listeners are attached here; WebFragment sets its own listeners in
 * initViews after binding.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.yc.gamebox.view.wdigets.TaskWebView;

public class WebFragment_ViewBinding implements Unbinder {
    public WebFragment target;

    @UiThread
    public WebFragment_ViewBinding(WebFragment target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing or the view is not the expected class, so the
        // layout must contain all three.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.gwv_task, "field 'mWebView'", TaskWebView.class);
        target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebFragment target = this.target;
        // Calling unbind a second time throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields are cleared; listeners that initViews set on these views are not removed
        // here.
        target.mWebView = null;
        target.mViewNowifi = null;
        target.mSrlRefresh = null;

    }
}
