/*
 * Supplies the load-more footer for the BaseQuickAdapter library. It inflates one layout holding
 * four state views, and each getter returns one of them by id for the base class to switch between
 * as the load state changes.
 */
package com.yc.gamebox.view.wdigets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yc.gamebox.R;

import org.jetbrains.annotations.NotNull;

public final class CustomLoadMoreView extends BaseLoadMoreView {
    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
        // attachToRoot is false; the parent only supplies layout parameters, and the adapter adds
        // the footer itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_load_more, parent, false);
        return view;

    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        // Each getter searches the holder's inflated footer, so all four ids must exist in
        // view_custom_load_more.
        return holder.findView(R.id.load_custom_more_loading_view);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_custom_more_load_complete_view);
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_custom_more_load_end_view);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_custom_more_load_fail_view);

    }
}
