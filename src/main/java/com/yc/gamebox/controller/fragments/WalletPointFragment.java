/*
 * Lists the wallet's point records page by page, fetched from WalletEngine with TYPE_SCORE, with
 * pull-to-refresh and load-more. The page field is shared: refresh resets it to 1, load-more
 * increments it first, and fail() steps it back. updatePointAdapter replaces the list for page 1
 * and appends for later pages. A non-empty response also updates the point and money totals in the
 * hosting WalletActivity.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.WalletActivity;
import com.yc.gamebox.model.bean.PointInfo;
import com.yc.gamebox.model.bean.WalletInfo;
import com.yc.gamebox.model.engin.WalletEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.PointAdapter;

import java.util.List;

import rx.Observer;

public class WalletPointFragment extends BaseFragment {

    @BindView(R.id.rv_wallet)
    public RecyclerView mWalletRv;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    public PointAdapter mPointAdapter;
    /**
     * One-based page number, read by the request in loadData and by updatePointAdapter to choose
     * between replacing and appending.
     */
    public int page = 1;
    public WalletEngine walletEngine;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void initViews() {
        // 设置RecyclerView的布局管理器和适配器
        setupRecyclerView();
        mSrlRefresh.setColorSchemeColors(Color.rgb(0xff,0x9b,0x27));
        mSrlRefresh.setOnRefreshListener(() -> {
            // Load-more is re-enabled and page reset before the reload, so a list that had ended
            // can page again.
            mPointAdapter.getLoadMoreModule().setEnableLoadMore(true);
            page = 1;
            loadData(true);
        });
        // 加载数据
        loadData(true);
    }


    /**
     * 填充列表，将数据设置到适配器中
     * @param info 积分记录列表
     */
    private void updatePointAdapter(List<PointInfo> info) {
        // The list is made visible on every successful non-empty page.
        mWalletRv.setVisibility(View.VISIBLE);
        // Page 1 replaces the data, so a refresh drops the pages appended earlier.
        if (page == 1) {
            mPointAdapter.setNewInstance(info);
        } else {
            mPointAdapter.addData(info);
        }
        // Fewer than 10 items ends paging, for example 4 items; a full page of 10 allows another
        // request.
        if (info.size() < 10) {
            mPointAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mPointAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void setupRecyclerView() {
        mWalletRv.setLayoutManager(new LinearLayoutManagerCompat(getContext(), RecyclerView.VERTICAL, false));
        mPointAdapter = new PointAdapter(R.layout.item_wallet, null);
        // The placeholder is set before any data arrives, so an empty first response already shows
        // it.
        mPointAdapter.setEmptyView(R.layout.view_no_exchange);
        mWalletRv.setAdapter(mPointAdapter);
        // 设置列表分割线，不带内边距
        CommonUtils.setItemDividerWithNoPadding(getContext(), mWalletRv);

        // 设置加载更多监听
        mPointAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before loading; fail() undoes this if the request fails.
            page++;
            loadData(false);
        });
    }


    /**
     * 没有数据及请求成功没有数据
     */
    @Override
    public void empty() {
        // The placeholder shows only if nothing is listed; otherwise an empty page marks the end
        // of the data.
        if (mPointAdapter.getData().size() == 0) {
            mPointAdapter.setEmptyView(R.layout.view_no_exchange);
        } else {
            mPointAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void fail() {
        // The no-network placeholder replaces the list only when it is empty.
        if (mPointAdapter.getData().size() == 0) {
            mPointAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            mPointAdapter.getLoadMoreModule().loadMoreFail();
            // For example, a failed page 4 sets page back to 3, so the next load-more retries page
            // 4; page stays at least 1.
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * 加载钱包数据，填充列表展示
     */
    public void loadData(boolean isRefreshing) {
        if (walletEngine == null) {
            walletEngine = new WalletEngine(getContext());
        }
        // 设置刷新状态
        mSrlRefresh.setRefreshing(isRefreshing);
        // 网络请求进行加载钱包数据
        walletEngine.getWalletInfo(page, WalletEngine.TYPE_SCORE).subscribe(new Observer<ResultInfo<WalletInfo>>() {
            @Override
            public void onCompleted() {
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mSrlRefresh.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<WalletInfo> walletInfoResultInfo) {
                // A missing result or data object is treated as a failure, the same as onError.
                if (walletInfoResultInfo == null || walletInfoResultInfo.getData() == null) {
                    fail();
                } else {
                    // The point list, not the cash-out list, decides between empty() and updating
                    // the display.
                    if (walletInfoResultInfo.getData().getPointList().size() == 0) {
                        empty();
                    } else {
                        // The host is expected to be a WalletActivity; a detached fragment skips
                        // the totals but still fills the list.
                        WalletActivity activity = (WalletActivity) getActivity();
                        if (activity != null) {
                            // 更新余额数据
                            activity.setTV(walletInfoResultInfo.getData().getPoint(), walletInfoResultInfo.getData().getMoney());
                        }
                        // 填充列表，将数据设置到适配器中
                        updatePointAdapter(walletInfoResultInfo.getData().getPointList());
                    }
                }
            }

        });
    }
}
