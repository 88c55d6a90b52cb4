/*
 * Binds CommonAppActivity's six views on top of the navigation-bar binding made by
 * BaseNavBackActivity_ViewBinding. The super constructor runs first, and unbind clears this
 * class's fields before passing on to the base unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.youth.banner.Banner;

public class CommonAppActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
    /**
     * Kept separately from the base class's own target, with the subclass type, so the fields of
     * CommonAppActivity can be set.
     */
    public CommonAppActivity target;

    @UiThread
    public CommonAppActivity_ViewBinding(CommonAppActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonAppActivity_ViewBinding(CommonAppActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mIndexBanner = Utils.findRequiredViewAsType(source, R.id.banner_app, "field 'mIndexBanner'", Banner.class);
        // Plain findRequiredView is used because these fields are declared as View, so no type
        // check is needed.
        target.mNoDataView = Utils.findRequiredView(source, R.id.view_nodata, "field 'mNoDataView'");
        target.mNoWifiView = Utils.findRequiredView(source, R.id.view_nowifi, "field 'mNoWifiView'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mCommonRv = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mCommonRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommonAppActivity target = this.target;
        // A second unbind call throws here, before the base unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndexBanner = null;
        target.mNoDataView = null;
        target.mNoWifiView = null;
        target.mRefreshLayout = null;
        target.mScrollView = null;
        target.mCommonRv = null;

        // Called last, after this class's fields are cleared, so the base binding releases its own
        // views afterwards.
        super.unbind();
    }
}
