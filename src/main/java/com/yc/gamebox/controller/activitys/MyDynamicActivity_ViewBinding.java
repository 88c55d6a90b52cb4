/*
 * Binds the user's post list screen. The constructor hands the activity and root to the parent
 * binding, then finds rv_my_dynamic as a RecyclerView and srl_refresh as a SwipeRefreshLayout and
 * stores them in the activity. unbind clears both fields and then calls the parent's unbind.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.yc.gamebox.R;

public class MyDynamicActivity_ViewBinding extends BaseNavBackActivity_ViewBinding {

    public MyDynamicActivity target;

    @UiThread
    public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
        // Without a given root, the ids are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDynamicActivity_ViewBinding(MyDynamicActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRvMyDynamic = Utils.findRequiredViewAsType(source, R.id.rv_my_dynamic, "field 'mRvMyDynamic'", RecyclerView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyDynamicActivity target = this.target;
        // The first unbind nulls target, so any later call throws here.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mRvMyDynamic = null;
        target.mSrlRefresh = null;

        super.unbind();
    }
}
