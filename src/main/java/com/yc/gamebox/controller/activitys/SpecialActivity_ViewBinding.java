/*
 * Adds SpecialActivity's list, refresh layout and loading view to the bindings made by the base
 * class binding. unbind clears these three fields and then hands over to the base class.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

public class SpecialActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
    private SpecialActivity target;

    @UiThread
    public SpecialActivity_ViewBinding(SpecialActivity target) {
        // Without an explicit root, lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
        // The base constructor binds the fields declared in the base class before this class binds
        // its own.
        super(target, source);

        this.target = target;

        target.mTopicRv = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mTopicRv'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
        target.loadingView= Utils.findRequiredViewAsType(source,R.id.dlv_loading,"field 'loadingView'",DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
        SpecialActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes a second unbind throw before any field is touched.
        this.target = null;

        target.mTopicRv = null;
        target.mRefreshSrl = null;
        target.loadingView=null;

        // Base fields are released last, after this class's own fields.
        super.unbind();
    }
}
