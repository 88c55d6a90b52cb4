/*
 * Lists the wallet's cash-out records page by page, fetched from WalletEngine with TYPE_MONEY,
 * with pull-to-refresh and load-more. The shared page field drives everything: refresh resets it
 * to 1, load-more increments it before requesting, and fail() steps it back. updateCashAdapter
 * replaces the list for page 1 and appends for later pages. A non-empty response also pushes the
 * point and money totals into the hosting WalletActivity.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.CashSuccessActivity;
import com.yc.gamebox.controller.activitys.CommitSuccessActivity;
import com.yc.gamebox.controller.activitys.WalletActivity;
import com.yc.gamebox.model.bean.CashoutInfo;
import com.yc.gamebox.model.bean.WalletInfo;
import com.yc.gamebox.model.engin.WalletEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.CashAdapter;

import java.util.List;

import rx.Observer;

public class WalletCashFragment extends BaseFragment {

    @BindView(R.id.rv_wallet)
    public RecyclerView mWalletRv;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    public CashAdapter mCashAdapter;
    /**
     * One-based page number. It must be set before loadData runs, because both the request and
     * updateCashAdapter read it.
     */
    public int page = 1;
    /**
     * Created lazily on the first loadData and reused afterwards.
     */
    public WalletEngine walletEngine;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void initViews() {

        setupRecyclerView();

        mSrlRefresh.setColorSchemeColors(Color.rgb(0xff,0x9b,0x27));
        mSrlRefresh.setOnRefreshListener(() -> {
            page = 1;
            // Load-more is re-enabled before page 1 is fetched again, so a list that had reached
            // its end can page again after a refresh.
            mCashAdapter.getLoadMoreModule().setEnableLoadMore(true);
            loadData(true);
        });

        loadData(true);
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView() {
        mWalletRv.setLayoutManager(new LinearLayoutManagerCompat(getContext(), RecyclerView.VERTICAL, false));
        // A null list makes the adapter start empty until the first response arrives.
        mCashAdapter = new CashAdapter(R.layout.item_wallet, null);
        mWalletRv.setAdapter(mCashAdapter);

        // 设置 RecyclerView 的 item 点击事件
        mCashAdapter.setOnItemClickListener((adapter, view, position) -> {
            CashoutInfo item = (CashoutInfo) adapter.getData().get(position);
            // Status "1" opens the success screen with the item's amount; every other status opens
            // the submitted screen.
            if(item.getStatus().equals("1")) {
                Intent intent = new Intent(getContext(), CashSuccessActivity.class);
                intent.putExtra("money", item.getMoney());
                startActivity(intent);
            }else{
                startActivity(new Intent(getContext(), CommitSuccessActivity.class));
            }
        });

        mCashAdapter.setEmptyView(R.layout.view_no_exchange);

        // 设置 RecyclerView 的分割线
        CommonUtils.setItemDividerWithNoPadding(getContext(), mWalletRv);

        // 设置 RecyclerView 的加载更多监听器
        mCashAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request; if it fails, fail() rolls it back so the
            // next load-more asks for the same page.
            page++;
            loadData(false);
        });
    }

    /**
     * 没有数据及请求成功没有数据
     */
    @Override
    public void empty() {
        // An empty adapter shows the no-exchange placeholder; otherwise an empty page just means
        // the end of the data.
        if (mCashAdapter.getData().size() == 0) {
            mCashAdapter.setEmptyView(R.layout.view_no_exchange);
        } else {
            mCashAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void fail() {
        // With nothing listed, a failure shows the no-network placeholder instead of a load-more
        // error.
        if (mCashAdapter.getData().size() == 0) {
            mCashAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            mCashAdapter.getLoadMoreModule().loadMoreFail();
            // For example, if page 3 fails, page returns to 2 and the next load-more requests 3
            // again; page never drops below 1.
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * 加载网络数据
     */
    private void loadData(boolean isRefreshing) {
        if (walletEngine == null) {
            walletEngine = new WalletEngine(getContext());
        }
        // 设置刷新状态
        mSrlRefresh.setRefreshing(isRefreshing);
        // 网络请求进行加载钱包数据
        walletEngine.getWalletInfo(page, WalletEngine.TYPE_MONEY).subscribe(new Observer<ResultInfo<WalletInfo>>() {
            @Override
            public void onCompleted() {
                // Both end paths clear the spinner; onNext leaves it alone.
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mSrlRefresh.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<WalletInfo> walletInfoResultInfo) {
                // A missing result or data object is handled like a network failure.
                if (walletInfoResultInfo == null || walletInfoResultInfo.getData() == null) {
                    fail();
                } else {
                    // An empty page leaves the activity totals unchanged and goes to empty().
                    if (walletInfoResultInfo.getData().getCashoutList().size() == 0) {
                        empty();
                    } else {
                        // The cast assumes the host is a WalletActivity; the null check covers a
                        // detached fragment.
                        WalletActivity activity = (WalletActivity) getActivity();
                        if (activity != null) {
                            activity.setTV(walletInfoResultInfo.getData().getPoint(), walletInfoResultInfo.getData().getMoney());
                        }
                        updateCashAdapter(walletInfoResultInfo.getData().getCashoutList());
                    }
                }
            }

        });
    }

    /**
     * 更新现金适配器的数据
     *
     * @param info 现金信息列表 需要更新到适配器中的现金信息
     */
    private void updateCashAdapter(List<CashoutInfo> info) {
        // 如果当前页是第一页，则直接设置新的数据列表
        if (page == 1) {
            // Page 1 replaces the whole list, so a refresh discards previously appended pages.
            mCashAdapter.setNewInstance(info);
        } else {
            // 否则，添加到现有数据列表的末尾
            mCashAdapter.addData(info);
        }
        // 如果新数据的数量小于每页显示的数量，表示已加载全部数据
        if (info.size() < 10) {
            // 表示已加载完全部数据
            mCashAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            // 表示加载完此次的数据，可以继续加载下一页
            mCashAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
