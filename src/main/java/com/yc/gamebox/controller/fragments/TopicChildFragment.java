/*
 * Shows one category of topics as a paged list with pull-to-refresh and load-more. `loadData`
 * first shows any cached copy, then asks `TopicListEngine` for the current `page`. Results are
 * routed to `fail`, `empty` or `success`, which update the adapter and the load-more state. `page`
 * is shared by refresh, load-more, login and failure rollback. Subscribe clicks go through
 * `toggleSubscription`; unsubscribing first asks for confirmation. A confirmed change is posted as
 * the `TopicInfo` itself, and the `onTopicSubChanged` handler updates matching rows.
 */
package com.yc.gamebox.controller.fragments;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.SubEngine;
import com.yc.gamebox.model.engin.TopicListEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.TopicAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;

import app.dynamic.callback.TopicChildDeleteListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class TopicChildFragment extends BaseFragment {

    @BindView(R.id.rv_topic)
    public RecyclerView mRvTopic;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    /**
     * Chooses which topic list is requested; the value 3 is treated as the user's subscribed list
     * for its empty message and event handling.
     */
    public int category;
    public TopicAdapter adapter;
    /**
     * 1-based page index: incremented by load-more, reset to 1 by refresh and login, and
     * decremented when a later page fails.
     */
    public int page = 1;
    public TopicListEngine listEngine;
    public SubEngine subEngine;

    /**
     * The no-argument constructor leaves `category` at 0.
     */
    public TopicChildFragment(int category) {
        this.category = category;
    }

    public TopicChildFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_child;
    }

    @Override
    public void initVars() {
        listEngine = new TopicListEngine(getContext());
        subEngine = new SubEngine(getContext());
    }

    @Override
    public void initViews() {
        // ARGB literal: fully opaque, RGB ff9b27.
        mSrlRefresh.setColorSchemeColors(0xffff9b27);
        mSrlRefresh.setOnRefreshListener(this::refreshData);
        setupAdapter();
        //加载数据
        loadData();
        //上拉加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Advanced before the request so `loadData` fetches the next page; `fail` undoes this
            // on error.
            page++;
            loadData();
        });
    }

    /**
     * 更新数据
     */
    private void refreshData() {
        page = 1;
        // Re-enabled because an earlier `loadMoreEnd` may have switched load-more off.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        //加载缓存
        boolean loadCache = loadCache(Config.GET_TOPIC_LIST_URL + category, new TypeReference<ResultInfo<List<TopicInfo>>>() {
        }.getType());
        //如果没有缓存，则显示下拉刷新的图标
        if (!loadCache && page == 1) {
            // The spinner appears only when nothing came from cache and this is a fresh first-page
            // load.
            mSrlRefresh.setRefreshing(true);
        }
        listEngine.getTopicList(category, page)
                .subscribe(new Observer<ResultInfo<List<TopicInfo>>>() {
                    @Override
                    public void onCompleted() {
                        //关闭刷新框
                        mSrlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail();
                        mSrlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(ResultInfo<List<TopicInfo>> o) {
                        // A result code other than 1, or null data, counts as a failure even when
                        // the request itself succeeded.
                        if (o.getCode() != 1 || o.getData() == null) {//请求失败
                            fail();
                        } else if (o.getData().size() == 0) {//没有数据
                            empty();
                        } else {
                            // Only the first page is cached, so a cached list always starts at the
                            // top.
                            if (page == 1) {//缓存
                                CacheUtils.setCache(Config.GET_TOPIC_LIST_URL + category, o);
                            }
                            success(o);
                        }
                    }
                });
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter() {
        adapter = new TopicAdapter(null, true);
        mRvTopic.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Any child click by a logged-out user is redirected to login before the clicked id is
            // even checked.
            if (!App.getApp().isLogin()) {
                ToastCompat.show(getContext(), "请先登录");
                ActivityUtils.startLogin(getContext());
                return;
            }

            if (view.getId() == R.id.tv_sub) {
                // `getSub() == 1` means already subscribed; that case needs confirmation, and the
                // dialog's listener gets this fragment and the clicked position.
                if (this.adapter.getData().get(position).getSub() == 1) {
                    //已经订阅了，需要弹框提示取消订阅
                    DynamicTipDialog dialog = new DynamicTipDialog(getContext(), "确定不再订阅？");
                    dialog.setOnBtnClickListener(new TopicChildDeleteListener(this, position));
                    dialog.show();
                } else {
                    //没有订阅，订阅操作
                    toggleSubscription(position);
                    //点击订阅
                    UserActionLog.sendLog(this, "点击订阅", "", "?id=" + this.adapter.getData().get(position).getId());
                }

            }
        });
        mRvTopic.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        CommonUtils.setItemDivider(getContext(), mRvTopic);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //点击item，进入详情
            TopicDetailActivity.start(getContext(), (TopicInfo) adapter.getData().get(position));
            //点击访问
            UserActionLog.sendLog(this, "点击访问", "动态详情", "?id=" + this.adapter.getData().get(position).getId());
        });

        NoDataView view = new NoDataView(getContext());
        if (category == 3) {
            view.setMessage("你还没有关注任何话题");
        } else {
            view.setMessage("没有话题");
        }
        adapter.setEmptyView(view);
    }

    /**
     * 供取消订阅确认框调用，切换指定位置话题的订阅状态
     */
    public static void changeSubscription(TopicChildFragment fragment, int position) {
        fragment.toggleSubscription(position);
    }

    /**
     * 订阅/取消订阅
     */
    private void toggleSubscription(int position) {
        TopicInfo topic = adapter.getItem(position);
        String topicId = topic.getId();
        // Flips the state: 1 becomes 0, and any other value becomes 1, sent to the server as the
        // string "0" or "1".
        int targetSub = topic.getSub() == 1 ? 0 : 1;
        subEngine.sub(topicId, "" + (targetSub))
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so the row keeps its old state and no event is posted.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultInfo<String> response) {
                        if (response.getCode() == 1) {
                            // The local item changes only after the server returns code 1; posting
                            // that same object lets this list and other lists update their rows.
                            topic.setSub(targetSub);
                            //通知订阅状态改变
                            EventBus.getDefault().post(topic);
                        } else {
                            ToastCompat.show(getContext(), response.getMsg());
                        }
                    }
                });
    }

    //加载数据失败
    @Override
    public void fail() {
        // With nothing on screen, a failure shows the no-network layout; otherwise load-more is
        // marked failed and `page` is stepped back so a retry requests the same page.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) {
                page--;
            }
        }
    }

    //没有数据
    @Override
    public void empty() {
        // An empty first page clears old rows and shows a message; an empty later page just ends
        // load-more.
        if (page == 1) {
            adapter.setNewInstance(null);
            NoDataView view = new NoDataView(getContext());
            view.setMessage("没有任何话题");
            adapter.setEmptyView(view);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    //加载数据成功
    @Override
    public void success(Object object) {
        ResultInfo<List<TopicInfo>> o = (ResultInfo<List<TopicInfo>>) object;
        List<TopicInfo> topics = o.getData();
        if (page == 1) {
            adapter.setNewInstance(null);
            adapter.setNewInstance(topics);
        } else {
            adapter.addData(topics);
        }

        // Fewer than 10 items is treated as the last page. For example, 7 items calls
        // `loadMoreEnd`, while 10 items calls `loadMoreComplete` so a further page can be
        // requested.
        if (topics.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 登录更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo info) {
        // After login the list is refetched from the first page, since subscription flags depend
        // on the user.
        page = 1;
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        //加载数据
        loadData();
    }

    /**
     * 话题订阅状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicSubChanged(TopicInfo topic) {
        //在我的订阅中，要删除取消订阅的数据，新增正在订阅的数据
        if (category == 3) {
            // In the subscribed list, a matching row is removed if the topic is now unsubscribed.
            // The loop stops at the first match.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getId().equals(topic.getId())) {
                    if (topic.getSub() == 0) {
                        //取消订阅，需要将当前话题删除
                        adapter.getData().remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                    break;
                }
            }
            // A newly subscribed topic is inserted at the top of the subscribed list.
            if (topic.getSub() == 1) {
                adapter.getData().add(0, topic);
                adapter.notifyItemInserted(0);
            }
        } else {//其他列表只更新对应话题的订阅状态
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getId().equals(topic.getId())) {
                    adapter.getData().get(i).setSub(topic.getSub());
                    // The payload "1" lets the adapter rebind the row partially instead of fully.
                    adapter.notifyItemChanged(i, "1");
                    break;
                }
            }
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        // `mRvTopic` is null until the views are bound, so calls made before then do nothing.
        if (mRvTopic != null) {
            mRvTopic.smoothScrollToPosition(0);
            // The spinner is turned on here because `refreshData` does not show it itself.
            mSrlRefresh.setRefreshing(true);
            refreshData();
        }
    }

    /**
     * A second static entry with the same effect as `changeSubscription`.
     */
    public static void toggleSubscriptionAt(TopicChildFragment fragment, int position) { fragment.toggleSubscription(position); }
}
