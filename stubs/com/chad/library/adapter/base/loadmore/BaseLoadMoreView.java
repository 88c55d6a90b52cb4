/* Stand-in for BaseRecyclerViewAdapterHelper 3 (com.chad.library), not served here: own code written from the app's calls. */
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The load-more footer: a root view and one child per state, shown one at a time. */
public abstract class BaseLoadMoreView {

    public void convert(BaseViewHolder holder, int position, LoadMoreStatus status) {
        getLoadingView(holder).setVisibility(status == LoadMoreStatus.Loading ? View.VISIBLE : View.GONE);
        getLoadComplete(holder).setVisibility(status == LoadMoreStatus.Complete ? View.VISIBLE : View.GONE);
        getLoadFailView(holder).setVisibility(status == LoadMoreStatus.Fail ? View.VISIBLE : View.GONE);
        getLoadEndView(holder).setVisibility(status == LoadMoreStatus.End ? View.VISIBLE : View.GONE);
    }

    public abstract View getRootView(ViewGroup parent);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadComplete(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);
}
