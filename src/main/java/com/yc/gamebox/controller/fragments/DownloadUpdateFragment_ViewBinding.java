/*
 * Binds DownloadUpdateFragment's seven view fields to their layout ids, and clears them again on
 * unbind. The constructor finds each id in source with findRequiredViewAsType, which fails with a
 * message naming the field when the view is missing or has the wrong type. unbind nulls the same
 * seven fields.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.DownloadButton;
import com.yc.gamebox.view.wdigets.IndexHeadView;

public class DownloadUpdateFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null to detect a second call.
     */
    public DownloadUpdateFragment target;

    @UiThread
    public DownloadUpdateFragment_ViewBinding(DownloadUpdateFragment target, View source) {
        this.target = target;

        target.tvUpdataAllSize = Utils.findRequiredViewAsType(source, R.id.tv_updata_all_size, "field 'tvUpdataAllSize'", TextView.class);
        target.clUpdataAllText = Utils.findRequiredViewAsType(source, R.id.cl_updata_all_text, "field 'clUpdataAllText'", ConstraintLayout.class);
        target.clUpdataAll = Utils.findRequiredViewAsType(source, R.id.cl_updata_all, "field 'clUpdataAll'", ConstraintLayout.class);
        target.dbDownloadAll = Utils.findRequiredViewAsType(source, R.id.db_download_all, "field 'dbDownloadAll'", DownloadButton.class);
        target.ihUpdataHead = Utils.findRequiredViewAsType(source, R.id.ih_updata_head, "field 'ihUpdataHead'", IndexHeadView.class);
        target.rvUpdataGame = Utils.findRequiredViewAsType(source, R.id.rv_updata_game, "field 'rvUpdataGame'", RecyclerView.class);
        target.mDownloadAllTv = Utils.findRequiredViewAsType(source, R.id.tv_download_all, "field 'mDownloadAllTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadUpdateFragment target = this.target;
        // A second unbind throws IllegalStateException rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpdataAllSize = null;
        target.clUpdataAllText = null;
        target.clUpdataAll = null;
        target.dbDownloadAll = null;
        target.ihUpdataHead = null;
        target.rvUpdataGame = null;
        target.mDownloadAllTv = null;
    }
}
