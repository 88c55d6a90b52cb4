/*
 * Searches topics by keyword and shows them in a paged vertical list with pull-to-refresh and
 * load-more. startSearch, or a pull, resets to page 1, and search then requests one page from the
 * engine. The reply goes to success, empty or fail: on page 1 these replace the list, and on later
 * pages they append items or end load-more. page and keyword are shared state, and the last
 * non-empty keyword is reused by refresh and load-more. Tapping a topic posts it on the EventBus
 * and closes the activity when the activity's intent has is_add_topic set to true; otherwise it
 * opens the topic's detail page.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.bean.TopicSearchInfo;
import com.yc.gamebox.model.engin.TopicSearchEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.TopicAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class SearchTopicFragment extends BaseFragment {
    @BindView(R.id.rv_add_topic)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;

    public TopicAdapter adapter;
    public TopicSearchEngin engin;

    /**
     * Page number of the current request, starting at 1. Load-more increments it, and fail on a
     * later page steps it back.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Last non-empty search text. While it is still null or empty, search makes no request and
     * only stops the spinner.
     */
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_topic;
    }

    /**
     * For page 1 the list is cleared and load-more is re-enabled before the request, so a new
     * search never appends to old results.
     */
    private void search(String search){
        if(page == 1){
            srlRefresh.setRefreshing(true);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.setNewInstance(null);
        }
        // An empty argument keeps the previous keyword, which is how refresh and load-more repeat
        // the same search.
        if(!TextUtils.isEmpty(search)){
            keyword = search;
        }
        if(TextUtils.isEmpty(keyword)){
            srlRefresh.setRefreshing(false);
            return;
        }
        engin.getInfo(keyword, page, pageSize).subscribe(new Observer<ResultInfo<TopicSearchInfo>>(){
            @Override
            public void onCompleted() {
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                srlRefresh.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<TopicSearchInfo> topicInfoResultInfo) {
                // A null reply, missing data or a code other than 1 is treated as a failure. A
                // reply with an empty or missing list is reported as empty instead.
                if(topicInfoResultInfo == null || topicInfoResultInfo.getData() == null || topicInfoResultInfo.getCode() != 1){
                    fail();
                    return;
                }
                if(topicInfoResultInfo.getData() == null || topicInfoResultInfo.getData().getList() == null || topicInfoResultInfo.getData().getList().size() == 0){
                    empty();
                    return;
                }
                success(topicInfoResultInfo);
            }
        });
    }

    private void setupRecycler(){
        recyclerView.setLayoutManager(new LinearLayoutManagerCompat(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new TopicAdapter(null, false);
        recyclerView.setAdapter(adapter);
        CommonUtils.setItemDivider(getContext(), recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(getActivity() == null){
                return;
            }
            TopicInfo info = (TopicInfo) adapter.getData().get(position);
            // The mode is read from the hosting activity's intent on each click rather than
            // stored.
            boolean is_add = getActivity().getIntent().getBooleanExtra("is_add_topic", false);
            if(is_add){
                //将选中的话题发送出去，并关闭当前页面
                EventBus.getDefault().post(info);
                getActivity().finish();
            }else {
                TopicDetailActivity.start(getContext(), info);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // page is advanced before the search; if that page fails, fail rolls it back.
            page++;
            search("");
        });
    }

    private void refreshData(){
        page = 1;
        search("");
    }

    @Override
    public void initViews() {
        srlRefresh.setOnRefreshListener(() -> refreshData());
        srlRefresh.setColorSchemeColors(Color.parseColor("#ff9b27"));
        setupRecycler();
    }

    @Override
    public void initVars() {
        engin = new TopicSearchEngin(getContext());
    }

    public void startSearch(String str){
        page = 1;
        search(str);
    }

    /**
     * On page 1 the list is replaced; on later pages the items are appended. A page shorter than
     * pageSize ends load-more. Example: with pageSize 10, a second page of 4 items is appended,
     * and loadMoreEnd stops further requests.
     */
    @Override
    public void success(Object result) {
        ResultInfo<TopicSearchInfo> info = (ResultInfo<TopicSearchInfo>) result;
        List<TopicInfo> data = info.getData().getList();
        if(data == null){
            data = new ArrayList<>();
        }
        if(page == 1){
            adapter.setNewInstance(data);
            if(data.size() == 0){
                empty();
            }
        }else {
            adapter.addData(data);
        }
        if(data.size() < pageSize){
            adapter.getLoadMoreModule().loadMoreEnd();
        }else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void empty() {
        // On page 1 the list is cleared and a no-topics view is shown. On a later page it only
        // ends load-more, keeping the items already loaded.
        if(page == 1){
            if(adapter.getData().size() != 0){
                adapter.setNewInstance(null);
            }
            NoDataView noDataView = new NoDataView(getContext(), "没有话题");
            adapter.setEmptyView(noDataView);
        }else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // On page 1 the no-network layout is shown. On later pages load-more is marked failed and
        // page steps back, so the next load-more asks for the same page again.
        if(page == 1){
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nowifi);
        }else {
            adapter.getLoadMoreModule().loadMoreFail();
            page--;
        }
    }

  @Override public void onDestroy() {
    super.onDestroy();
    // engin is created in initVars, so it is only cancelled if it exists.
    if (null != engin) {
      engin.cancel();
    }
  }
}
