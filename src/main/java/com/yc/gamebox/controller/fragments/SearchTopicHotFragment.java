/*
 * Shows a grid of topics from a list request, five per row, under a header that lists the topics
 * kept in the topic_history cache. initViews sets up the grid and the header, shows the refresh
 * spinner and loads the data; success replaces the grid and redraws the history. Pulling down
 * reloads from page 1. Tapping a topic posts it on the EventBus and closes the activity when its
 * intent has is_add_topic set to true; otherwise it opens the topic's detail page. A click on the
 * header clears the cached history.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.engin.TopicListEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.view.adapters.TopicTitleAdapter;
import com.yc.gamebox.view.wdigets.AddTopicHistoryHeaderView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class SearchTopicHotFragment extends BaseFragment {

    public TopicTitleAdapter adapter;

    @BindView(R.id.rv_app_topic)
    public RecyclerView rvAppTopic;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshSrl;

    public TopicListEngin engin;

    /**
     * Page sent by loadData. refreshData resets it to 1.
     */
    public int page = 1;
    public int pageSize = 10;

    public AddTopicHistoryHeaderView historyHeader;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_topic_hot;
    }

    private void loadData(){
        // The spinner stops on completion or error. A reply with no data or a code other than 1 is
        // a failure, and an empty list is reported as empty.
        engin.getInfo("4", page, pageSize).subscribe(new Observer<ResultInfo<List<TopicInfo>>>(){

            @Override
            public void onCompleted() {
                mRefreshSrl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshSrl.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<TopicInfo>> topicInfoResultInfo) {
                if(topicInfoResultInfo == null || topicInfoResultInfo.getData() == null || topicInfoResultInfo.getCode() != 1){
                    fail();
                    return;
                }
                if(topicInfoResultInfo.getData() == null || topicInfoResultInfo.getData().size() == 0){
                    empty();
                    return;
                }
                success(topicInfoResultInfo);
            }
        });
    }

    /**
     * 加载历史话题
     */
    private void showHistory(){
        // is_add defaults to false while the fragment has no activity, so the header is still
        // filled.
        List<TopicInfo> list = (List<TopicInfo>) CacheUtils.getCache("topic_history", new TypeReference<List<TopicInfo>>(){}.getType());
        boolean is_add = false;
        if(getActivity() != null){
            is_add = getActivity().getIntent().getBooleanExtra("is_add_topic", false);
        }
        historyHeader.setData(list, is_add);
    }

    private void setupRecycler(){
        // Five columns. LinearLayoutManager.VERTICAL has the same value as the grid's vertical
        // orientation constant.
        rvAppTopic.setLayoutManager(new GridLayoutManager(getContext(), 5, LinearLayoutManager.VERTICAL, false));
        adapter = new TopicTitleAdapter(null);
        rvAppTopic.setAdapter(adapter);
        // Keeps the history header visible even when the topic list is empty and the empty view is
        // showing.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(getActivity() == null){
                return;
            }
            TopicInfo info = (TopicInfo) adapter.getData().get(position);
            boolean is_add = getActivity().getIntent().getBooleanExtra("is_add_topic", false);
            if(is_add){
                //将选中的话题发送出去，并关闭当前页面
                EventBus.getDefault().post(info);
                getActivity().finish();
            }else {
                TopicDetailActivity.start(getContext(), info);
            }
        });
        historyHeader = new AddTopicHistoryHeaderView(getContext());
        adapter.addHeaderView(historyHeader);
        // History is shown right away from the cache, before the network list arrives.
        showHistory();
        historyHeader.setOnClickListener(() -> {
            // Clears the stored history, then redraws the header from the cache.
            CacheUtils.setCache("topic_history", null);
            showHistory();
        });
    }

    private void refreshData(){
        page = 1;
        loadData();
    }

    @Override
    public void initViews() {
        mRefreshSrl.setOnRefreshListener(() -> refreshData());
        mRefreshSrl.setColorSchemeColors(Color.parseColor("#ff9b27"));
        // The spinner is turned on by hand because the first load is started directly, not by a
        // pull.
        mRefreshSrl.setRefreshing(true);
        setupRecycler();
        loadData();
    }

    @Override
    public void initVars() {
        engin = new TopicListEngin(getContext());
    }

    @Override
    public void success(Object result) {
        ResultInfo<List<TopicInfo>> info = (ResultInfo<List<TopicInfo>>) result;
        List<TopicInfo> data = info.getData();
        adapter.setNewInstance(data);
        // History is redrawn from the cache after every successful load.
        showHistory();
    }

    @Override
    public void empty() {
        // With no topics yet, an inflated no-data view with the message 没有话题 becomes the empty
        // view. Otherwise load-more is marked ended and the topics already shown stay.
        if(adapter.getData().size() == 0){
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata, null);
            TextView tvMessage = emptyView.findViewById(R.id.tv_message);
            tvMessage.setText("没有话题");
            adapter.setEmptyView(emptyView);
        }else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // An empty grid shows the no-network layout. When topics are already shown, load-more is
        // marked failed and page steps back by one.
        if(adapter.getData().size() == 0){
            adapter.setEmptyView(R.layout.view_nowifi);
        }else {
            adapter.getLoadMoreModule().loadMoreFail();
            page--;
        }
    }
}
