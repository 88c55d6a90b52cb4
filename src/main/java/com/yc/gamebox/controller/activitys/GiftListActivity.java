/*
 * Shows a paged list of gifts for one type, read from the intent extra "catType". loadGiftList
 * builds the URL from GIFT_LIST_URL and the type, offers page 1 from the cache, and asks
 * GiftListEngin for the current page of pageSize items. The shared page counter decides
 * everything: pull to refresh resets it to 1, load-more raises it, success replaces the list on
 * page 1 and appends otherwise, and onError lowers it again. A page shorter than pageSize ends
 * load-more and adds a no-more footer, while fail and empty set an empty view only when the list
 * has no items.
 */
package com.yc.gamebox.controller.activitys;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GiftInfo;
import com.yc.gamebox.model.bean.GiftListInfo;
import com.yc.gamebox.model.engin.GiftListEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.MainGiftAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class GiftListActivity extends BaseGiftListActivity {

    @BindView(R.id.rv_gift_list)
    public RecyclerView mGiftListRV;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    public GiftListEngin listEngin;
    /**
     * This 1-based page is shared by refresh, load-more, caching and success, which uses it to
     * choose between replacing and appending.
     */
    public int page = 1;
    /**
     * Used both as the request size and as the end test: any page with fewer than 10 items is
     * taken as the last one.
     */
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_list;
    }

    @Override
    public void initVars() {
        super.initVars();
        listEngin = new GiftListEngin(this);
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(this);
        String catType = getIntent().getStringExtra("catType");
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(() -> {
            // Going back to page 1 makes success replace the list and the response be cached;
            // load-more is turned back on because fail, empty and a short page all call
            // loadMoreEnd.
            page = 1;
            mBaseGiftAdapter.getLoadMoreModule().setEnableLoadMore(true);
            loadGiftList(catType);
        });
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));
        mBaseGiftAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request, and onError lowers it again if the request
            // fails.
            page++;
            loadGiftList(catType);
        });
        loadGiftList(catType);
    }

    /**
     * 加载礼包列表
     *
     * @param giftType 礼包类型
     */
    private void loadGiftList(String giftType) {
        String url = Config.GIFT_LIST_URL + giftType;
        // Only page 1 reads the cache or shows the dialog; the && skips loadCache for later pages,
        // and the dialog shows only when loadCache returns false.
        if (page == 1 && !loadCache(url, new TypeReference<ResultInfo<GiftListInfo>>() {
        }.getType())) {
            mLoadingDialog.show("加载中...");
        }
        listEngin.getInfo(giftType, page, pageSize).subscribe(new Subscriber<ResultInfo<GiftListInfo>>() {
            @Override
            public void onCompleted() {
                //关闭对话框和下拉刷新
                mLoadingDialog.dismiss();
                mRefreshLayout.setRefreshing(false);
                // loadMoreComplete runs only while a load-more is in progress, so it never
                // overrides the End state set by loadMoreEnd or touches a plain refresh.
                if (mBaseGiftAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading) {
                    mBaseGiftAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                //关闭对话框和下拉刷新
                mLoadingDialog.dismiss();
                mRefreshLayout.setRefreshing(false);
                mBaseGiftAdapter.getLoadMoreModule().loadMoreFail();

                fail();
                // This lets the next load-more retry the same page: if page 3 fails, page goes
                // back to 2 and the next scroll asks for 3 again.
                page--;//页码减少
            }

            @Override
            public void onNext(ResultInfo<GiftListInfo> info) {
                if (info != null && info.getCode() == 1) {
                    // An empty list with code 1 goes to empty; for example, after a full 10-item
                    // page, an empty page 3 ends load-more and keeps the items already shown.
                    if (info.getData() != null && info.getData().getList() != null
                            && info.getData().getList().size() != 0) {
                        //缓存第一页数据
                        if (page == 1) {
                            // Only page 1 is cached, under the URL for this gift type, matching
                            // the cache read done for page 1.
                            CacheUtils.setCache(url, info);
                        }
                        success(info);
                    } else {
                        empty();
                    }
                } else {
                    fail();
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mBaseGiftAdapter = new MainGiftAdapter(null);
        LinearLayoutManagerCompat compat = new LinearLayoutManagerCompat(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mGiftListRV.setLayoutManager(compat);
        mGiftListRV.setAdapter(mBaseGiftAdapter);
        // Adds a divider between the list rows.
        CommonUtils.setItemDivider(this, mGiftListRV);
        super.initAdapterListener();
    }

    @Override
    public void success(Object object) {
        ResultInfo<GiftListInfo> info = (ResultInfo<GiftListInfo>) object;
        List<GiftInfo> list = info.getData().getList();
        // Page 1 replaces the adapter's items; any later page is appended.
        if (page == 1) {
            mBaseGiftAdapter.setNewInstance(list);
        } else {
            mBaseGiftAdapter.addData(list);
        }
        // For example, 7 items (fewer than 10) end load-more and add the footer, while exactly 10
        // items keep load-more on.
        if (list.size() < pageSize) {
            //显示无更多数据
            mBaseGiftAdapter.getLoadMoreModule().loadMoreEnd();
            CommonUtils.addNoMoreDataFooterView(mGiftListRV);
        }
    }

    @Override
    public void fail() {
        // Load-more is ended on every failure; the no-network view becomes the empty view only
        // when no items are shown.
        mBaseGiftAdapter.getLoadMoreModule().loadMoreEnd();
        if (mBaseGiftAdapter.getData().size() == 0) {
            mBaseGiftAdapter.setEmptyView(R.layout.view_nowifi);
        }
    }

    @Override
    public void empty() {
        mBaseGiftAdapter.getLoadMoreModule().loadMoreEnd();
        if (mBaseGiftAdapter.getData().size() == 0) {
            // The no-data layout is inflated with no parent, and its message is set to "没有礼包"
            // before it becomes the empty view.
            View emptyView = getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tvMsg = emptyView.findViewById(R.id.tv_message);
            tvMsg.setText("没有礼包");
            mBaseGiftAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 刷新对应的礼包条目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateItem(GiftInfo giftInfo) {
        // EventBus delivers the updated gift on the main thread, and the adapter refreshes the
        // matching row.
        mBaseGiftAdapter.updateItem(giftInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initVars created the engine.
        if (listEngin != null) {
            listEngin.cancel();
        }
    }
}
