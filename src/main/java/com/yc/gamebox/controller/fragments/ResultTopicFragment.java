/*
 * Shows topic search results by fetching topic pages from the server and keeping only topics whose
 * name contains the host SearchActivity's keyword, with pull-to-refresh and load-more in a
 * TopicAdapter. The page field is shared state: refresh sets it to 1, load-more increments it
 * before calling loadData, and the callbacks use it to choose between replacing and appending.
 * fetchedCount carries the unfiltered server count from onNext to applyTopics, which uses it to
 * decide whether more pages exist. Empty and error outcomes go to empty() and fail(), which show a
 * placeholder when the list has no items and otherwise only change the load-more footer.
 */
package com.yc.gamebox.controller.fragments;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.engin.TopicListEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.TopicAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 搜索话题结果
 */
public class ResultTopicFragment extends BaseFragment {
    @BindView(R.id.rv_topic)
    public RecyclerView mRvTopic;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    public TopicAdapter topicAdapter;
    public TopicListEngine topicEngine;
    /**
     * Current 1-based page; 1 means the next result replaces the list, higher values mean it is
     * appended.
     */
    public int page = 1;
    /**
     * Number of topics the server returned for the latest page, before local filtering.
     */
    private int fetchedCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_topic;
    }

    @Override
    public void initVars() {
        topicEngine = new TopicListEngine(getContext());
    }

    @Override
    public void initViews() {
        mSrlRefresh.setOnRefreshListener(this::refresh);
        mSrlRefresh.setColorSchemeColors(0xFFFF9B27);
        // The adapter must exist before loadData, because the callbacks of loadData read
        // topicAdapter.
        initAdapter();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topicEngine != null) {
            topicEngine.cancel();
        }
    }

    private void loadData() {
        // Returns without a request or spinner change when the fragment is detached; the cast
        // assumes the host is a SearchActivity.
        SearchActivity activity = (SearchActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The spinner is shown only for the first page; later pages use the adapter's load-more
        // footer.
        mSrlRefresh.setRefreshing(page == 1);
        topicEngine.getTopicList(4, page).subscribe(new Observer<ResultInfo<List<TopicInfo>>>() {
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
            public void onNext(ResultInfo<List<TopicInfo>> result) {
                // Only code 1 counts as success; a null result or any other code goes to fail().
                if (result != null && result.getCode() == 1) {
                    if (result.getData() == null || result.getData().size() == 0) {
                        empty();
                    } else {
                        fetchedCount = result.getData().size();
                        // 话题列表按搜索关键字在本地过滤
                        List<TopicInfo> list = new ArrayList<>();
                        for (TopicInfo info : result.getData()) {
                            if (info.getName().contains(activity.getKeyWord())) {
                                list.add(info);
                            }
                        }
                        // A page with no topic that contains the keyword is empty on page 1 or
                        // when it is short; a later full page keeps load-more on for the next.
                        if (list.size() == 0 && (page == 1 || fetchedCount < 10)) {
                            // For example, page 3 returning 6 topics with none matching takes this
                            // branch, and empty() ends load-more because earlier pages are still
                            // listed.
                            empty();
                        } else {
                            displayTopics(list);
                        }
                    }
                } else {
                    fail();
                }
            }
        });
    }


    private void initAdapter() {
        // Starts with no data; the list fills on the first successful onNext.
        topicAdapter = new TopicAdapter(null, false);
        mRvTopic.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        mRvTopic.setAdapter(topicAdapter);
        CommonUtils.setItemDivider(getContext(), mRvTopic);
        topicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's own list, which holds only the topics that passed the
            // keyword filter.
            TopicDetailActivity.start(getContext(), topicAdapter.getData().get(position));
            UserActionLog.sendLog(this, "点击访问", "", "?topic_id=" + topicAdapter.getData().get(position).getId());
        });
    }

    private void displayTopics(List<TopicInfo> data) {
        applyTopics(data);
    }

    private void applyTopics(List<TopicInfo> data) {
        // Page 1, including after refresh, replaces whatever was shown; later pages append.
        if (page == 1) {
            topicAdapter.setNewInstance(data);
        } else {
            topicAdapter.addData(data);
        }
        // A page with fewer than 10 items is taken as the last one. For topics the count is taken
        // before filtering, so 10 fetched with 3 matching keeps load-more on.
        if (fetchedCount < 10) {
            topicAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            topicAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void empty() {
        // Clears old results on page 1 so that the no-topic view can appear.
        if (page == 1) {
            topicAdapter.setNewInstance(null);
        }
        // When earlier pages already have items they stay, and only load-more is ended.
        if (topicAdapter.getData().size() == 0) {
            topicAdapter.setEmptyView(new NoDataView(getContext(), "没有话题"));
        } else {
            topicAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // With nothing listed, the full no-network layout is shown; otherwise only the footer
        // reports the failure and loaded topics stay.
        if (topicAdapter.getData().size() == 0) {
            topicAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            topicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public void refresh() {
        // topicEngine is null until initVars runs, so a refresh before that does nothing.
        if (topicEngine == null) {
            return;
        }
        page = 1;
        loadData();
        // Load-more is enabled again so that paging can resume after an earlier loadMoreEnd.
        topicAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }
}
