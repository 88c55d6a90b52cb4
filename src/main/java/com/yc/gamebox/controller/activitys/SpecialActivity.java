/*
 * Shows a paged list of topics with pull-to-refresh and load-more. loadData checks the cache of
 * the first page, then fetches the current page. The response leads to success, empty or fail.
 * success replaces the rows on page 1 and appends them on later pages, and fail steps the page
 * back so a retry asks for the same page. Only page 1 is written to the cache.
 */
package com.yc.gamebox.controller.activitys;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.model.bean.SpecialInfoWrapper;
import com.yc.gamebox.model.engin.SpecialEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.SpecialUtils;
import com.yc.gamebox.view.adapters.SpecialAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

import java.util.List;

import rx.Observer;

public class SpecialActivity extends BaseNavBackActivity {
    @BindView(R.id.rv_topic)
    RecyclerView mTopicRv;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mRefreshSrl;
    @BindView(R.id.dlv_loading)
    DefaultLoadingView loadingView;
    private SpecialAdapter adapter;
    private SpecialEngine engine;
    /**
     * One-based. Load-more raises it before the request, refresh resets it to 1, and fail lowers
     * it again.
     */
    private int page = 1;
    /**
     * Not sent to the server; it only detects the last page in success.
     */
    private int pageSize = 10;

    private void initAdapter() {
        // Starts with no rows, so fail and empty can tell a first load from a later page.
        adapter = new SpecialAdapter(null);
        mTopicRv.setLayoutManager(new LinearLayoutManagerCompat(this, RecyclerView.VERTICAL, false));
        mTopicRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapterInner, view, i) -> {
                    SpecialInfo specialInfo=(SpecialInfo) adapterInner.getData().get(i);
                    // Marks the item for a shared-element transition on its topic image.
                    specialInfo.setShareElement(true);
                    SpecialUtils.startSpecialDetailActivity(CommonUtils.findActivity(this),specialInfo,view.findViewById(R.id.iv_topic));
                    UserActionLog.sendLog(this, "点击访问", "专题内页", "?id=" + ((SpecialInfo) adapterInner.getData().get(i)).getId());
                }
        );
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request; fail undoes this if the request fails.
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        // The cache key always ends in "1", whatever the page. On a hit the loading view is
        // dismissed before the network request goes out.
        if (loadCache(Config.SPECIAL_LIST_URL + "1", new TypeReference<ResultInfo<SpecialInfoWrapper>>() {
        }.getType())) {
            loadingView.dismiss();
        }
        engine.getTopicList(page + "").subscribe(new Observer<ResultInfo<SpecialInfoWrapper>>() {
            @Override
            public void onCompleted() {
                mRefreshSrl.setRefreshing(false);
                loadingView.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mRefreshSrl.setRefreshing(false);
                loadingView.dismiss();
                fail();
            }

            @Override
            public void onNext(ResultInfo<SpecialInfoWrapper> resultInfo) {
                // A non-1 code or missing data is treated as failure.
                if (resultInfo == null || resultInfo.getData() == null || resultInfo.getCode() != 1) {
                    fail();
                } else {
                    // A valid response with no rows ends paging through empty.
                    if (resultInfo.getData() == null || resultInfo.getData().getList() == null || resultInfo.getData().getList().size() == 0) {
                        empty();
                    } else {
                        success(resultInfo);
                        if (page == 1) {
                            // Only the first page is cached, under the same key that loadData
                            // reads.
                            CacheUtils.setCache(Config.SPECIAL_LIST_URL + "1", resultInfo);
                        }
                    }
                }

            }
        });
    }

    @Override
    public String getPageName() {
        return "专题列表页";
    }

    @Override
    public void empty() {
        adapter.getLoadMoreModule().loadMoreComplete();
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_no_msg);
        }
    }

    @Override
    public void fail() {
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void initVars() {
        engine = new SpecialEngine(this);
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(v -> finish());
        if (getIntent().getStringExtra("title") != null) {
            mBackNavBar.setTitle(getIntent().getStringExtra("title"));
        }
        mRefreshSrl.setColorSchemeColors(getResources().getColor(R.color.orange));
        mRefreshSrl.setOnRefreshListener(() -> {
            // Refresh restarts at page 1 and re-enables load-more, which empty may have turned
            // off.
            page = 1;
            loadData();
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.removeAllFooterView();
        });
        initAdapter();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRefreshSrl != null) {
            mRefreshSrl.removeAllViews();
        }
        if (engine != null) {
            // Stops pending requests for this screen.
            engine.cancel();
        }
    }

    @Override
    public void success(Object o) {
        ResultInfo<SpecialInfoWrapper> result = (ResultInfo<SpecialInfoWrapper>) o;
        List<SpecialInfo> list=result.getData().getList();
        // Example: page 2 returning 7 rows appends them and calls loadMoreEnd, since 7 is less
        // than 10. A full page of 10 calls loadMoreComplete, so another page can load.
        if(page==1){
            adapter.setNewInstance(list);
        }else{
            adapter.addData(list);
        }
        if(list.size()<pageSize){
            adapter.getLoadMoreModule().loadMoreEnd();
        }else{
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special;
    }
}
