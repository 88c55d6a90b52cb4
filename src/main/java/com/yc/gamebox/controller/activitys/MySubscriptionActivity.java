/*
 * Lists the topics the user follows, requested as topic list type 3, with pull-to-refresh and
 * load-more paging. page holds the page to request: refresh sets it to 1, load-more adds one, and
 * both call loadData. loadData sends each result to success, empty or fail. Page 1 responses are
 * cached under the list URL, and loadCache is tried first, so the refresh spinner shows only when
 * no cache exists. A topic-change event reloads page 1 and updates the matching row.
 */
package com.yc.gamebox.controller.activitys;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.engin.TopicListEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.TopicAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.NoDataView;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 我的订阅专题
 */
public class MySubscriptionActivity extends BaseNavBackActivity {


    @BindView(R.id.back_nav_bar)
    public BackNavBar mBackNavBar;
    @BindView(R.id.rv_subscription)
    public RecyclerView mRvSubscription;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    /**
     * Starts at 1. fail() steps it back after a failed load-more, so the next try asks for the
     * same page.
     */
    public int page = 1;
    public TopicAdapter topicAdapter;
    public TopicListEngine topicListEngine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_subscription;
    }

    @Override
    public void initVars() {
        topicListEngine = new TopicListEngine(getContext());
    }

    @Override
    public void initViews() {

        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);
        mSrlRefresh.setOnRefreshListener(() -> {
            page = 1;
            // Turns load-more back on, since an earlier loadMoreEnd may have ended it.
            topicAdapter.getLoadMoreModule().setEnableLoadMore(true);
            loadData();
        });
        setupList();

        loadData();

        // Attached after the first loadData. Each trigger moves to the next page before loading.
        topicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
    }

    private void loadData() {
        //缓存
        String url = Config.GET_TOPIC_LIST_URL + 3;
        // The anonymous TypeReference keeps the full generic type, so cached JSON can be read back
        // as ResultInfo<List<TopicInfo>>.
        Type type = new TypeReference<ResultInfo<List<TopicInfo>>>() {
        }.getType();
        boolean cache = loadCache(url, type);
        // The spinner appears only for page 1 when loadCache found nothing, so cached content
        // shows without an indicator.
        if (!cache) {
            if (page == 1) {
                mSrlRefresh.setRefreshing(true);
            }
        }

        topicListEngine.getTopicList(3, page).subscribe(new Observer<ResultInfo<List<TopicInfo>>>() {
            @Override
            public void onNext(ResultInfo<List<TopicInfo>> topicInfoResultInfo) {


                // A code other than 1 or null data goes to fail(). An empty list goes to empty().
                // Otherwise page 1 is cached before success().
                if (topicInfoResultInfo.getCode() != 1 || topicInfoResultInfo.getData() == null) {
                    fail();
                } else {
                    if (topicInfoResultInfo.getData().size() == 0) {
                        empty();
                    } else {
                        //缓存
                        if (page == 1) {
                            String url = Config.GET_TOPIC_LIST_URL + 3;
                            CacheUtils.setCache(url, topicInfoResultInfo);
                        }

                        success(topicInfoResultInfo);
                    }
                }
            }

            @Override
            public void onCompleted() {
                // The spinner is hidden both on completion and on error.
                mSrlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                fail();
                mSrlRefresh.setRefreshing(false);
            }
        });

    }

    private void setupList() {
        topicAdapter = new TopicAdapter(null, false);
        mRvSubscription.setAdapter(topicAdapter);
        mRvSubscription.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        CommonUtils.setItemDivider(getContext(), mRvSubscription);

        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicInfo topicInfo = (TopicInfo) adapter.getData().get(position);
            TopicDetailActivity.start(getContext(), topicInfo);
        });
    }

    @Override
    public void empty() {
        // With no rows shown, a "no followed topics" view becomes the empty view. With rows, an
        // empty page 1 clears them and shows that view, while an empty later page ends load-more.
        if (topicAdapter.getData().size() == 0) {
            NoDataView noDataView = new NoDataView(getContext());
            noDataView.setMessage("您还没有关注任何话题");
            topicAdapter.setEmptyView(noDataView);
        } else {
            if (page == 1) {
                topicAdapter.setNewInstance(null);
                NoDataView noDataView = new NoDataView(getContext());
                noDataView.setMessage("您还没有关注任何话题");
                topicAdapter.setEmptyView(noDataView);
            } else
                topicAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // With no rows the no-network layout is shown. Otherwise the failure came from load-more,
        // so page is stepped back and the load-more footer shows failure.
        if (topicAdapter.getData().size() == 0) {
            topicAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            if (page > 1) {
                page--;
            }
            topicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void success(Object data) {

        // The cast relies on data being the ResultInfo passed in from onNext.
        List<TopicInfo> topicInfoList = ((ResultInfo<List<TopicInfo>>) data).getData();

        if (page == 1) {
            topicAdapter.setNewInstance(topicInfoList);//请求成功后，如果是第一次加载就直接加载到adapter
        } else {
            topicAdapter.addData(topicInfoList);//请求成功后，如果不是第一次加载就直接添加到adapter的尾部
        }


        // Fewer than 10 items ends paging. For example, a page of 10 calls loadMoreComplete, while
        // a page of 7 calls loadMoreEnd.
        if (topicInfoList.size() < 10) {//加载少于10条数据的时候说明加载完毕了
            topicAdapter.getLoadMoreModule().loadMoreEnd();
        } else topicAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicSubChanged(TopicInfo topicInfo) {
        // Reloads from page 1, then patches the matching topic in place. Only the
        // first id match is updated.
        page = 1;
        topicAdapter.getLoadMoreModule().setEnableLoadMore(true);
        loadData();
        // loadData answers asynchronously, so this loop runs over the rows held before the reload.
        for (int i = 0; i < topicAdapter.getData().size(); i++) {
            if (topicAdapter.getData().get(i).getId().equals(topicInfo.getId())) {
                topicAdapter.getData().set(i, topicInfo);
                topicAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Cancels a list request that is still running when the screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topicListEngine != null) {
            topicListEngine.cancel();
        }
    }
}
