/*
 * Shows a category page as a swipe-to-refresh list: a header filled from one home request and
 * below it a paged list of tags. loadData first shows any cached home response, then requests
 * fresh data, caches a successful reply and passes it to success, which adds the header once and
 * replaces the list. Reaching the end of the list raises pageIndex, and fetchTags appends the next
 * page of tags, rolling the index back if the request fails. scrollOffset follows the vertical
 * scroll so scrollToTop can decide whether to animate before it reloads. onDestroy cancels both
 * engines.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CategoryNewInfo;
import com.yc.gamebox.model.bean.SwitchToDownloadRankInfo;
import com.yc.gamebox.model.bean.TagInfo;
import com.yc.gamebox.model.engin.CategoryHomeMoreEngin;
import com.yc.gamebox.model.engin.CategoryHomeV2Engin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.view.adapters.CategoryListAdapter;
import com.yc.gamebox.view.wdigets.CategoryHeadView;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_category)
    public RecyclerView rvCategory;
    @BindView(R.id.dlv_loading)
    public DefaultLoadingView loadingView;
    public CategoryListAdapter listAdapter;
    public CategoryHomeV2Engin homeEngin;
    /**
     * Page number of the tag list: reset to 0 on refresh, raised before each load-more request and
     * lowered again when that request fails.
     */
    public int pageIndex = 0;
    /**
     * A tag page with fewer items than this marks the last page.
     */
    public int pageSize = 10;
    public CategoryHeadView headView;
    /**
     * Running total of vertical scroll deltas; scrollToTop compares its absolute value with 150.
     * Reloading does not reset it.
     */
    public int scrollOffset=0;
    public CategoryHomeMoreEngin homeMoreEngin;

    @Override
    public void empty() {
        // The no-data view appears only when the list is empty, so a reply without data keeps
        // items already on screen.
        if(listAdapter.getData().size()==0){
            listAdapter.setEmptyView(R.layout.view_nodata);
        }
    }

    @Override
    public void fail() {
        if(listAdapter.getData().size()==0){
            listAdapter.setEmptyView(R.layout.view_nowifi);
        }
    }

    @Override
    public void initVars() {
        homeEngin = new CategoryHomeV2Engin(getContext());
        homeMoreEngin = new CategoryHomeMoreEngin(getContext());
    }

    private void loadData() {
        // When loadCache reports a cache hit, the loading view is hidden at once; the network
        // request below still runs and refreshes the page.
        if (loadCache(Config.CATEGORY_HOME_V2_URL, new TypeReference<ResultInfo<CategoryNewInfo>>() {
        }.getType())) {
            loadingView.dismiss();
        }
        homeEngin.getCategoryInfo().subscribe(new Subscriber<ResultInfo<CategoryNewInfo>>() {
            @Override
            public void onCompleted() {
                loadingView.dismiss();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                loadingView.dismiss();
                mRefreshLayout.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<CategoryNewInfo> info) {
                // Only code 1 counts as success; a null reply or any other code falls to fail(),
                // which shows the no-network view only when the list is empty.
                if (info != null && info.getCode() == 1) {
                    if (info.getData() == null) {
                        empty();
                    } else {
                        // Only replies that carry data are cached, so an empty reply never
                        // overwrites a good cached page.
                        CacheUtils.setCache(Config.CATEGORY_HOME_V2_URL, info);
                        success(info);
                    }
                } else {
                    fail();
                }
            }
        });
    }

    private void fetchTags() {
        homeMoreEngin.getInfo(pageIndex, pageSize).subscribe(new Subscriber<ResultInfo<List<TagInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showLoadMoreFailed();
            }

            @Override
            public void onNext(ResultInfo<List<TagInfo>> info) {
                if (info != null && info.getCode() == 1) {
                    if (info.getData() == null) {
                        // Null data ends paging without the pageIndex rollback that a failure
                        // causes.
                        showLoadMoreEnd();
                    } else {
                        List<TagInfo> data = info.getData();
                        addTagsToAdapter(data);
                    }
                } else {
                    showLoadMoreFailed();
                }
            }
        });
    }

    private void showLoadMoreEnd() {
        listAdapter.getLoadMoreModule().loadMoreEnd();
    }

    private void showLoadMoreFailed() {
        listAdapter.getLoadMoreModule().loadMoreFail();
        // Undoes the increment made in onLoadMore, so the next load-more asks for the same page
        // again.
        pageIndex--;
    }

    @Override
    public void initViews() {
        initAdapter();
        // Pull-to-refresh resets paging to the first page, then reloads both the header and the
        // list.
        mRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 0;
            loadData();
        });
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));
        loadData();
        if(rvCategory!=null){
            rvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollOffset=scrollOffset+dy;
                }
            });
        }
    }

    private void initAdapter() {
        // The adapter starts with no items; success fills it once loadData returns.
        listAdapter = new CategoryListAdapter(null);
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCategory.setAdapter(listAdapter);
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                fetchTags();
            }
        });
    }

    private void addTagsToAdapter(List<TagInfo> data) {
        // Example: with pageSize 10, a page of 7 tags ends paging and a page of 10 allows another
        // load; the tags are appended in both cases.
        if (data.size() == 0 || data.size() < pageSize) {
            listAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            listAdapter.getLoadMoreModule().loadMoreComplete();
        }
        listAdapter.addData(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both engines are asked to cancel their requests when the fragment is destroyed.
        if (homeEngin != null) {
            homeEngin.cancel();
        }
        if(homeMoreEngin!=null){
            homeMoreEngin.cancel();
        }
    }

    public void scrollToTop() {
        if(rvCategory!=null){
            // The list animates back only after more than 150 px of scrolling in either direction;
            // the refresh indicator and reload happen either way.
            if(Math.abs(scrollOffset)>150){
                rvCategory.smoothScrollToPosition(0);
            }
            mRefreshLayout.setRefreshing(true);
            pageIndex=0;
            loadData();
        }
    }

    @Override
    public void success(Object info) {
        // Reached from onNext only with code 1 and non-null data, so data is not null here.
        ResultInfo<CategoryNewInfo> typeInfo = (ResultInfo<CategoryNewInfo>) info;
        CategoryNewInfo data = typeInfo.getData();
        List<TagInfo> tagInfo = data.getTagInfo();
        // The header is built on the first success only; later refreshes reuse headView and just
        // reload its data.
        if (listAdapter.getHeaderLayoutCount() == 0) {
            listAdapter.setHeaderWithEmptyEnable(true);
            headView = new CategoryHeadView(getContext());
            listAdapter.addHeaderView(headView);
            headView.setOnClickHeadListener(new CategoryHeadView.OnClickHeadListener() {
                @Override
                public void onClickIhDownHot() {
                    // Posts on the default EventBus so whichever subscriber handles
                    // SwitchToDownloadRankInfo performs the switch.
                    EventBus.getDefault().post(new SwitchToDownloadRankInfo());
                }
            });
        }
        headView.loadData(data);
        // A null or empty tag list leaves the current list as it is instead of clearing it.
        if (tagInfo != null && tagInfo.size() > 0) {
            listAdapter.setNewInstance(tagInfo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public String getPageName() {
        return "分类";
    }

    @Override
    public boolean isEnable() {
        return true;
    }
}
