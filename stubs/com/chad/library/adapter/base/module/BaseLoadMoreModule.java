/* Stand-in for BaseRecyclerViewAdapterHelper 3 (com.chad.library), not served here: own code written from the app's calls. */
package com.chad.library.adapter.base.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Load-more footer of an adapter that implements {@link LoadMoreModule}: shown after the data while
 * enabled with a listener; binding it (the list scrolled to its end) asks the listener for more.
 */
public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> mAdapter;
    /**
     * Always the built-in view, with no setter; the library lets the load-more view be replaced
     * per module or by a global default.
     */
    private final BaseLoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private OnLoadMoreListener mLoadMoreListener;
    private LoadMoreStatus mStatus = LoadMoreStatus.Complete;
    private boolean mEnableLoadMore;
    private boolean mLoadEndGone;
    private boolean mNextLoadEnable = true;
    private boolean mEnableIfNotFullPage = true;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        mAdapter = adapter;
    }

    public BaseLoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return mStatus;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        setEnableLoadMore(true);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        mEnableLoadMore = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) {
            mAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!had && has) {
            mStatus = LoadMoreStatus.Complete;
            mAdapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        mEnableIfNotFullPage = enable;
    }

    public boolean hasLoadMoreView() {
        if (mLoadMoreListener == null || !mEnableLoadMore) return false;
        if (mStatus == LoadMoreStatus.End && mLoadEndGone) return false;
        return !mAdapter.getData().isEmpty();
    }

    private int getLoadMoreViewPosition() {
        return mAdapter.getHeaderLayoutCount() + mAdapter.getData().size() + mAdapter.getFooterLayoutCount();
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) return;
        mStatus = LoadMoreStatus.Complete;
        mAdapter.notifyItemChanged(getLoadMoreViewPosition());
        checkDisableLoadMoreIfNotFullPage();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) return;
        mLoadEndGone = gone;
        mStatus = LoadMoreStatus.End;
        if (gone) {
            mAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mAdapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreFail() {
        if (!hasLoadMoreView()) return;
        mStatus = LoadMoreStatus.Fail;
        mAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Called by the adapter when it gets new data: a module with a listener starts over. */
    public void reset() {
        if (mLoadMoreListener != null) {
            setEnableLoadMore(true);
            mStatus = LoadMoreStatus.Complete;
        }
    }

    /** Tapping the footer while failed (or idle) loads again. */
    public void setupViewHolder(BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            if (mStatus == LoadMoreStatus.Fail || mStatus == LoadMoreStatus.Complete) {
                mStatus = LoadMoreStatus.Loading;
                mAdapter.notifyItemChanged(getLoadMoreViewPosition());
                invokeLoadMoreListener();
            }
        });
    }

    /** Called for every bound position: the last one asks for more. */
    public void autoLoadMore(int position) {
        // The last position is the fixed trigger here; the library compares with the item count
        // minus preLoadNumber, whose default of 1 gives this same row, and skips auto loading when
        // isAutoLoadMore is off.
        if (!hasLoadMoreView() || position < mAdapter.getItemCount() - 1) return;
        if (mStatus != LoadMoreStatus.Complete || !mNextLoadEnable) return;
        invokeLoadMoreListener();
    }

    private void invokeLoadMoreListener() {
        mStatus = LoadMoreStatus.Loading;
        RecyclerView rv = mAdapter.getRecyclerView();
        if (rv != null) {
            rv.post(() -> {
                if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
            });
        } else {
            mLoadMoreListener.onLoadMore();
        }
    }

    /** With "if not full page" off, loading waits until the list is taller than its view. */
    public void checkDisableLoadMoreIfNotFullPage() {
        if (mEnableIfNotFullPage) return;
        mNextLoadEnable = false;
        RecyclerView rv = mAdapter.getRecyclerView();
        if (rv == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
        rv.postDelayed(() -> {
            if (manager.findLastCompletelyVisibleItemPosition() + 1 != mAdapter.getItemCount()
                    || manager.findFirstCompletelyVisibleItemPosition() != 0) {
                mNextLoadEnable = true;
            }
        }, 50);
    }
}
