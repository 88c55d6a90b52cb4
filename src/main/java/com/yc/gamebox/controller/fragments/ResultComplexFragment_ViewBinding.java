/*
 * Binds the views of ResultComplexFragment from its inflated layout. Each of four sections (game,
 * dynamic, user and topic) gets a RecyclerView, a ConstraintLayout container and a
 * SearchFooterView. Alongside them come a title view with its container, a loading view, a
 * no-network view and a no-data view. The constructor looks each one up by id and stores it in the
 * fragment's field, and unbind sets every field back to null.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.yc.gamebox.view.wdigets.ResultGameTitleView;
import com.yc.gamebox.view.wdigets.SearchFooterView;

public class ResultComplexFragment_ViewBinding implements Unbinder {
    public ResultComplexFragment target;

    @UiThread
    public ResultComplexFragment_ViewBinding(ResultComplexFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class makes the binding
        // fail, so the layout must contain all seventeen views.
        target.mRvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'mRvGame'", RecyclerView.class);
        target.mClGame = Utils.findRequiredViewAsType(source, R.id.cl_game, "field 'mClGame'", ConstraintLayout.class);
        target.mRvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'mRvDynamic'", RecyclerView.class);
        target.mClDynamic = Utils.findRequiredViewAsType(source, R.id.cl_dynamic, "field 'mClDynamic'", ConstraintLayout.class);
        target.mRvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'mRvUser'", RecyclerView.class);
        target.mClUser = Utils.findRequiredViewAsType(source, R.id.cl_user, "field 'mClUser'", ConstraintLayout.class);
        target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
        target.mClTopic = Utils.findRequiredViewAsType(source, R.id.cl_topic, "field 'mClTopic'", ConstraintLayout.class);
        target.mDlvLoading = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'mDlvLoading'", DefaultLoadingView.class);
        target.mTgtvTitle = Utils.findRequiredViewAsType(source, R.id.tgtv_title, "field 'mTgtvTitle'", ResultGameTitleView.class);
        // Note the field mClTitle is bound to the id cl_search.
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'mClTitle'", ConstraintLayout.class);
        target.mSfvGame = Utils.findRequiredViewAsType(source, R.id.sfv_game, "field 'mSfvGame'", SearchFooterView.class);
        target.mSfvDynamic = Utils.findRequiredViewAsType(source, R.id.sfv_dynamic, "field 'mSfvDynamic'", SearchFooterView.class);
        target.mSfvUser = Utils.findRequiredViewAsType(source, R.id.sfv_user, "field 'mSfvUser'", SearchFooterView.class);
        target.mSfvTopic = Utils.findRequiredViewAsType(source, R.id.sfv_topic, "field 'mSfvTopic'", SearchFooterView.class);
        target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
        target.mViewNodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'mViewNodata'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultComplexFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any use of these fields in the fragment sees null, so code that may run
        // after unbind has to check for it.
        target.mRvGame = null;
        target.mClGame = null;
        target.mRvDynamic = null;
        target.mClDynamic = null;
        target.mRvUser = null;
        target.mClUser = null;
        target.mRvTopic = null;
        target.mClTopic = null;
        target.mDlvLoading = null;
        target.mTgtvTitle = null;
        target.mClTitle = null;
        target.mSfvGame = null;
        target.mSfvDynamic = null;
        target.mSfvUser = null;
        target.mSfvTopic = null;
        target.mViewNowifi = null;
        target.mViewNodata = null;
    }
}
