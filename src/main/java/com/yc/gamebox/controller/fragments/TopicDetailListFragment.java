/*
 * Shows the posts of one topic as a paged list with pull-to-refresh, load-more, a filter header
 * and per-row follow, like and reward actions. Each load asks TopicDetailIndexEngine for a page
 * using the topic id, the filter flag and the cursor fields lastTweetId and lastReplyTime. The
 * result is routed to success, empty or fail. The first page replaces the adapter data and pushes
 * the topic into the host TopicDetailActivity, while later pages are appended. Follow and like
 * changes are broadcast on EventBus, and the subscriber methods below patch matching rows so that
 * other screens and this list stay in step.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.DynamicDetailActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.PostNewDynamicInfo;
import com.yc.gamebox.model.bean.TopicDetailInfo;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.model.engin.TopicDetailIndexEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.TopicRVHeadView;
import com.yc.gamebox.xapk.utils.TextUtils;

import app.dynamic.callback.DynamicRewardObserver;
import app.dynamic.callback.TopicDetailDeleteListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 话题动态列表页
 */
public class TopicDetailListFragment extends BaseFragment {
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_topic)
    public RecyclerView mRvTopic;

    /**
     * Must be set before initViews, because loadData reads its id; the no-argument constructor
     * leaves it null.
     */
    public TopicInfo topicInfo;
    public TopicDetailIndexEngine topicDetailEngine;
    public String filterKey = "aaaa";
    public FollowEngine followEngine;
    public RewardEngine rewardEngine;
    public DynamicAdapter adapter;
    /**
     * Paging cursor copied from every successful response; when both this and lastReplyTime are 0,
     * the next response is treated as the first page.
     */
    public int lastTweetId = 0;
    public int lastReplyTime = 0;
    /**
     * Filter flag sent with every request: true while the header's lastPost filter is selected,
     * false for the other filter.
     */
    public boolean lastPostFirst = true;
    public DynamicUpEngine dynamicUpEngine;

    public TopicDetailListFragment() {
    }

    public TopicDetailListFragment(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }

    /**
     * 供外部回调触发关注/取消关注
     */
    public static void requestFollow(TopicDetailListFragment fragment, int position) {
        fragment.followDynamic(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_detail_list;
    }

    @Override
    public void initVars() {
        // The reward engine is not built here; rewardDynamic creates it the first time it is
        // needed, which is why onDestroy null-checks each engine.
        topicDetailEngine = new TopicDetailIndexEngine(getContext());
        followEngine = new FollowEngine(getContext());
        dynamicUpEngine = new DynamicUpEngine(getContext());
    }

    @Override
    public void initViews() {
        setupRecyclerView();
        // A pull resets the cursors and reloads from page one; the first load below also shows the
        // spinner.
        mSrlRefresh.setOnRefreshListener(()->refreshData());
        mSrlRefresh.setColorSchemeColors(0xffff9b27);
        loadData(true);
    }

    /**
     * isFirst only controls whether the spinner is shown. Whether the response replaces or extends
     * the list is decided in success by the cursor fields, so callers must reset them before
     * asking for page one.
     */
    private void loadData(boolean isFirst) {
        mSrlRefresh.setRefreshing(isFirst);
        topicDetailEngine.getTopicDetailInfo(lastTweetId, lastReplyTime, topicInfo.getId(), lastPostFirst)
                .subscribe(new Observer<ResultInfo<TopicDetailInfo>>() {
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
                    public void onNext(ResultInfo<TopicDetailInfo> topicDetailInfoResultInfo) {
                        // A response counts as success only with code 1, non-null data and at
                        // least one non-empty list (list or myList); code 1 with both lists empty
                        // goes to empty, and anything else goes to fail, as does a stream error.
                        if (topicDetailInfoResultInfo != null && topicDetailInfoResultInfo.getData() != null && topicDetailInfoResultInfo.getCode() == 1) {
                            if (topicDetailInfoResultInfo.getData() != null &&
                                    ((topicDetailInfoResultInfo.getData().getList() != null && topicDetailInfoResultInfo.getData().getList().size() != 0) ||
                                            (topicDetailInfoResultInfo.getData().getMyList() != null && topicDetailInfoResultInfo.getData().getMyList().size() != 0))) {
                                success(topicDetailInfoResultInfo);
                            } else {
                                empty();
                            }
                        } else {
                            fail();
                        }
                    }
                });
    }

    private void refreshData() {
        // Load-more is switched back on so that a list which previously reached its end can page
        // again after the refresh.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Zeroing both cursors makes isFirstPage true, so the response replaces the current rows
        // instead of being appended.
        lastReplyTime = lastTweetId = 0;
        loadData(true);
    }

    private void setupRecyclerView() {
        adapter = new DynamicAdapter(null);
        mRvTopic.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        TopicRVHeadView headView = new TopicRVHeadView(getContext());
        headView.setOnFilterClickListener(filterType -> {
            //筛选条件变化后从第一页重新加载
            lastPostFirst = filterType == TopicRVHeadView.FilterType.lastPost;
            lastReplyTime = 0;
            lastTweetId = 0;
            loadData(true);
        });
        adapter.setHeaderView(headView);
        NoDataView emptyView = new NoDataView(getContext(), "暂无动态");
        // The placeholder fills the screen below the app bar; the cast requires the host activity
        // to be a TopicDetailActivity.
        emptyView.setHeight(ScreenUtil.getHeight(getContext()) - ((TopicDetailActivity) getActivity()).getAppBarHeight());
        adapter.setEmptyView(emptyView);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        // position is an index into adapter.getData(), not including the header, which is why row
        // updates elsewhere add getHeaderLayoutCount.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            DynamicInfo item = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.cl_forward_content:
                    UserActionLog.sendLog(this, "点击转发动态", "", "?id=" + item.getForward().getId());
                    DynamicDetailActivity.start(getContext(), item.getForward());
                    break;
                case R.id.civ_avatar:
                case R.id.tv_name:
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(item.getNickName());
                    userInfo.setUser_id(item.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
                case R.id.tv_follow:
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    // The logged value is the state being requested: an item with isMyFollow 1
                    // logs 0.
                    UserActionLog.sendLog(this, "点击关注", "", "?is_my_follow=" + (item.getIsMyFollow() == 1 ? 0 : 1));
                    if (item.getIsMyFollow() == 1) {
                        DynamicTipDialog tipDialog = new DynamicTipDialog(getContext(), "确定不再关注？");
                        // Unfollowing goes through a confirmation dialog whose listener receives
                        // this fragment and the row position; following happens at once.
                        tipDialog.setOnBtnClickListener(new TopicDetailDeleteListener(this, position));
                        tipDialog.show();
                    } else {
                        followDynamic(position);
                    }
                    break;
                case R.id.tv_like:
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击点赞", "", "?is_up=" + (item.getIsUp() == 1 ? 0 : 1));
                    toggleLike(position);
                    break;
                case R.id.tv_reward:
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击打赏", "", "?is_reward=" + (item.getIsReward() == 1 ? 0 : 1));
                    // A post can be rewarded only while isReward is 0; otherwise the user is only
                    // told it was already rewarded.
                    if (item.getIsReward() == 0) {
                        rewardDynamic(position);
                    } else {
                        ToastCompat.show(getContext(), "您已打赏过");
                    }
                    break;
            }
        });
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            DynamicInfo item = this.adapter.getData().get(position);
            DynamicDetailActivity.start(getContext(), item);
            UserActionLog.sendLog(this, "点击动态", "", "?id=" + item.getId());
        });
        mRvTopic.setAdapter(adapter);
    }

    /**
     * 打赏
     */
    private void rewardDynamic(int position) {
        // The item is captured when the dialog opens, so the reward callback targets this post
        // even if it runs later.
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        if (rewardEngine == null) {
            rewardEngine = new RewardEngine(getContext());
        }
        DynamicRewardDialog rewardDialog = new DynamicRewardDialog(getContext());
        rewardDialog.setOnSureClickListener((points, content) -> {
            // The cached point balance is stored as a string and parsed here; for example, a
            // balance of "50" and a choice of 80 points shows the shortage toast and returns
            // without a request.
            if (points > Integer.parseInt(UserInfoCache.getUserInfo().getPoint())) {
                ToastCompat.show(getContext(), "积分不足");
                return;
            }
            // Before rewarding, the user must have both a WeChat open id and a mobile number on
            // file; each missing one opens the edit screen with its own type extra (7 or 2)
            // instead of sending the reward.
            if (App.getApp().isLogin() && TextUtils.isEmpty(UserInfoCache.getUserInfo().getOpen_id())) {
                ToastCompat.show(getContext(), "请先绑定微信");
                Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
                intent.putExtra("type", 7);
                startActivity(intent);
                return;
            }
            if (App.getApp().isLogin() && TextUtils.isEmpty(UserInfoCache.getUserInfo().getMobile())) {
                ToastCompat.show(getContext(), "请先绑定手机号");
                Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                return;
            }
            // The observer gets the fragment, item, position and dialog so it can update the row
            // and deal with the dialog once the server answers.
            rewardEngine.reward(points, content, dynamicInfo.getId())
                    .subscribe(new DynamicRewardObserver(this, dynamicInfo, position, rewardDialog));
        });
        rewardDialog.show();
    }

    private void toggleLike(int position) {
        DynamicInfo item = adapter.getData().get(position);
        // The requested state is the inverse of the current one; for example, isUp 1 requests 0.
        int newUp = item.getIsUp() == 1 ? 0 : 1;
        dynamicUpEngine.getResult(item.getId(), newUp).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                // Local state changes only when the server returns code 1; the count is adjusted
                // locally, for example upNum 5 becomes 6 on a like and 4 on an unlike.
                if (stringResultInfo.getCode() == 1) {
                    item.setIsUp(newUp);
                    if (newUp == 1) {
                        item.setUpNum(item.getUpNum() + 1);
                    } else {
                        item.setUpNum(item.getUpNum() - 1);
                    }
                    // The changed item is broadcast so other screens holding the same post can
                    // update; the payload "1" asks for a partial rebind of the row.
                    EventBus.getDefault().post(item);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                } else {
                    ToastCompat.show(getContext(), stringResultInfo.getMsg());
                }
            }
        });
    }

    private void followDynamic(int position) {
        DynamicInfo item = adapter.getData().get(position);
        int newFollow = item.getIsMyFollow() == 1 ? 0 : 1;
        followEngine.follow(item.getUserId(), newFollow).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                if (stringResultInfo.getCode() == 1) {
                    // On success the cached user's follow count moves by one in the direction of
                    // the change and is written back to the cache.
                    UserInfo userInfo = UserInfoCache.getUserInfo();
                    if (newFollow == 1) {
                        userInfo.setFollowNum(userInfo.getFollowNum() + 1);
                    } else {
                        userInfo.setFollowNum(userInfo.getFollowNum() - 1);
                    }
                    UserInfoCache.setUserInfo(userInfo);
                    // The row's isMyFollow is not set here: the FansSubInfo event carries the new
                    // state, and onSub applies it to every row by this author.
                    FansSubInfo fansSubInfo = new FansSubInfo();
                    fansSubInfo.setFollow_id(item.getUserId());
                    fansSubInfo.setIs_my_fans(item.getIsMyFans());
                    fansSubInfo.setIs_my_follow(newFollow);
                    EventBus.getDefault().post(fansSubInfo);
                } else {
                    ToastCompat.show(getContext(), stringResultInfo.getMsg());
                }
            }
        });
    }

    @Override
    public void success(Object o) {
        // The cast assumes the object was passed by loadData's onNext.
        TopicDetailInfo data = ((ResultInfo<TopicDetailInfo>) o).getData();
        List<DynamicInfo> list = data.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // This check must run before the cursors are overwritten below, or every page would be
        // appended.
        if (isFirstPage()) {
            List<DynamicInfo> myList = data.getMyList();
            if (myList != null && myList.size() > 0) {
                // The user's own posts in myList are put ahead of the regular posts, and only on
                // the first page.
                list.addAll(0, myList);
            }
            adapter.setNewInstance(list);
            //第一页将话题信息显示到页面上
            TopicInfo topicInfo = data.getTopic();
            TopicDetailActivity activity = (TopicDetailActivity) getActivity();
            if (activity != null) {
                activity.setTopicInfo(topicInfo);
            }
        } else {
            adapter.addData(list);
        }
        lastTweetId = data.getLast_tweet_id();
        lastReplyTime = data.getLast_reply_time();
        // Fewer than 10 rows marks the end of the list; on the first page the count includes the
        // prepended myList rows, so for example 4 own posts and 5 others give 9 and end paging.
        if (list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private boolean isFirstPage() {
        return lastTweetId == 0 && lastReplyTime == 0;
    }

    @Override
    public void fail() {
        // With no rows the no-network layout replaces the empty view; with rows already shown only
        // the load-more footer reports the failure, so the visible list is kept.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void empty() {
        // An empty first page (or an empty adapter) clears the list and shows the same full-height
        // placeholder as setupRecyclerView; an empty later page just ends load-more.
        if (isFirstPage() || adapter.getData().size() == 0) {
            adapter.setNewInstance(new ArrayList<>());
            // The filter header stays above the placeholder, so the other filter can be chosen.
            adapter.setHeaderWithEmptyEnable(true);
            NoDataView emptyView = new NoDataView(getContext(), "暂无动态");
            emptyView.setHeight(ScreenUtil.getHeight(getContext()) - ((TopicDetailActivity) getActivity()).getAppBarHeight());
            adapter.setEmptyView(emptyView);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each pending request is cancelled when the fragment goes away; rewardEngine stays null
        // if no reward dialog was ever confirmed.
        if (rewardEngine != null) {
            rewardEngine.cancel();
        }
        if (followEngine != null) {
            followEngine.cancel();
        }
        if (topicDetailEngine != null) {
            topicDetailEngine.cancel();
        }
        if (dynamicUpEngine != null) {
            dynamicUpEngine.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostNewDynanicInfo(PostNewDynamicInfo postNewDynamicInfo) {
        // A newly posted post triggers a full reload from page one.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo fansSubInfo) {
        // Every row by the followed user is updated, since one author can have several posts in
        // the list, and each changed row is reposted as a DynamicInfo event.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUserId().equals(fansSubInfo.getFollow_id())) {
                adapter.getData().get(i).setIsMyFollow(fansSubInfo.getIs_my_follow());
                EventBus.getDefault().post(adapter.getData().get(i));
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount(), "1");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo info) {
        // After login the list is reloaded from page one without the spinner so that per-user
        // flags such as follow and like reflect the new account.
        lastTweetId = lastReplyTime = 0;
        loadData(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicInfo info) {
        // Rows are matched by post id and get the follow, reward, reply and like fields from the
        // event; the notify offset skips the header.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(info.getId())) {
                adapter.getData().get(i).setIsMyFollow(info.getIsMyFollow()).setIsReward(info.getIsReward())
                        .setReplyNum(info.getReplyNum()).setIsUp(info.getIsUp()).setUpNum(info.getUpNum());
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount(), "1");
            }
        }
    }
    public static void followDynamicAt(TopicDetailListFragment fragment, int position) { fragment.followDynamic(position); }
}
