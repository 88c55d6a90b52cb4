/*
 * Connects HotTaskActivity's list, refresh layout and loading view to its layout, on top of the
 * fields that BaseNavBackActivity_ViewBinding binds. The constructor binds the base fields first,
 * and unbind clears this class's fields before handing over to the base binding. The one-argument
 * constructor searches the window's decor view.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

public class HotTaskActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {
    public HotTaskActivity target;

    @UiThread
    public HotTaskActivity_ViewBinding(HotTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotTaskActivity_ViewBinding(HotTaskActivity target, View source) {
        // The base binding is created first, so the fields inherited from BaseNavBackActivity are
        // bound before this class's own fields.
        super(target, source);
        this.target = target;

        target.mHotTaskRv = Utils.findRequiredViewAsType(source, R.id.rv_hot_task, "field 'mHotTaskRv'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'loadingView'", DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
        HotTaskActivity target = this.target;
        // A second unbind fails here, because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHotTaskRv = null;
        target.mRefreshSrl = null;
        target.loadingView = null;

        // The base binding is released last, after this class's fields are cleared, so the
        // inherited fields are also nulled.
        super.unbind();
    }
}
