/*
 * Shows a paged list of apps for the list id and title passed in the intent. Pages are numbered
 * from 1 with a page size of 10. loadData offers any cached copy of the current page to loadCache,
 * requests that page through CommonAppListEngine, and success replaces the adapter data on page 1
 * or appends it on later pages. Pull-to-refresh goes back to page 1 and turns load-more on again,
 * while the load-more listener moves to the next page before loading. Download events from
 * EventBus update the matching row.
 */
package com.yc.gamebox.controller.activitys;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CommonAppListInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.CommonAppListEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.MainGameAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class CommonAppListActivity extends BaseNavBackActivity {


    @BindView(R.id.rv_app_list)
    public RecyclerView mAppListRv;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshSrl;

    /**
     * Page numbers start at 1; load-more raises it before the request, and a failed request lowers
     * it again so the next try asks for the same page.
     */
    public int page = 1;
    /**
     * Used only to decide whether the last page has been reached.
     */
    public int pageSize = 10;
    public MainGameAdapter adapter;
    public CommonAppListEngine listEngin;
    public String listId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_app_list;
    }

    @Override
    public String getPageName() {
        return "常用应用_" + super.getPageName();
    }

    @Override
    public void initViews() {
        listId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        mBackNavBar.setTitle(title);
        mRefreshSrl.setOnRefreshListener(() -> {
            refresh();
        });
        mRefreshSrl.setColorSchemeColors(Color.parseColor("#ff9b27")); //设置主题
        initAdapter();
        loadData();
    }

    private void refresh() {
        // Load-more is turned back on because a failed, empty or short page turned it off, footers
        // are removed, and the list restarts from page 1.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.removeAllFooterView();
        page = 1;
        loadData();
    }

    private void initAdapter() {
        adapter = new MainGameAdapter(null);
        mAppListRv.setAdapter(adapter);
        LinearLayoutManagerCompat layoutManager = new LinearLayoutManagerCompat(this, LinearLayoutManager.VERTICAL, false);
        mAppListRv.setLayoutManager(layoutManager);
        CommonUtils.setItemDivider(this, mAppListRv);

        // A download click starts the download for that row's game and logs the action twice, once
        // by its game_id and once with the id in the action params.
        adapter.setOnDownloadClickListener((baseQuickAdapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) baseQuickAdapter.getData().get(position);
            DownloadManager.download(gameInfo);
            UserActionLog.sendLog(2, ((GameInfo) baseQuickAdapter.getData().get(position)).getGame_id());
            UserActionLog.sendLog(this, "点击下载", "", "?game_id=" + gameInfo.getId());
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                GameInfo gameInfo = (GameInfo) baseQuickAdapter.getData().get(position);
                ActivityUtils.startCommentDetailsActivity(CommonAppListActivity.this, gameInfo.getId());
                UserActionLog.sendLog(0, ((GameInfo) baseQuickAdapter.getData().get(position)).getGame_id());
                UserActionLog.sendLog(CommonAppListActivity.this, "点击子条目", "", "?game_id=" + gameInfo.getId());
            }
        });

        // Raises page before loadData so the request asks for the next page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });

        // When the first page doesn't fill the screen, load-more is not triggered on its own.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    }


    private void loadData() {
        // The key is the list URL constant followed by the list id and page number, so list "5" on
        // page 2 gives the constant plus "52".
        String url = Config.COMMON_APP_LIST_URL + listId + page;
        boolean hasCache = loadCache(url, new TypeReference<ResultInfo<CommonAppListInfo>>() {
        }.getType());
        if (!hasCache) {
            mLoadingDialog.show("加载中...");
        }
        // A new engine is made for each load, and listEngin keeps the latest one so onDestroy can
        // cancel it.
        listEngin = new CommonAppListEngine(this);
        listEngin.getInfo(listId, "" + page).subscribe(new Observer<ResultInfo<CommonAppListInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
                mRefreshSrl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                adapter.getLoadMoreModule().loadMoreFail();
                mRefreshSrl.setRefreshing(false);
                page--;
            }

            @Override
            public void onNext(ResultInfo<CommonAppListInfo> info) {
                // A bad reply rolls the page back (page 1 stays 1) and shows the failure state.
                if (info == null || info.getCode() != 1) {
                    if (page > 1) {
                        page--;
                    }
                    fail();
                    return;
                }

                CommonAppListInfo data = info.getData();
                // An empty page turns load-more off and shows the empty state without touching the
                // cache.
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    empty();
                    return;
                }

                // Only page 1 is cached, under the same key loadData read.
                if (page == 1) {
                    CacheUtils.setCache(Config.COMMON_APP_LIST_URL + listId + page, info);
                }

                success(info);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listEngin != null) {
            listEngin.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info) {
        // The adapter finds the row for this game and updates it.
        adapter.updateItem(info);
    }

    @Override
    public void success(Object data) {
        ResultInfo<CommonAppListInfo> resultInfo = (ResultInfo<CommonAppListInfo>) data;
        CommonAppListInfo dataInfo = resultInfo.getData();
        if (page == 1) {
            adapter.setNewInstance(dataInfo.getList());
        } else {
            adapter.addData(dataInfo.getList());
        }
        // For example, 7 items (fewer than 10) end loading more, while exactly 10 complete this
        // load so scrolling on asks for the next page.
        if (dataInfo.getList().size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

}
