/*
 * Shows search results for posts that match the hosting SearchActivity's keyword as a paged,
 * pull-to-refresh list, and lets the user open a post, like it, follow its author or reward it.
 * initViews sets up the refresh control and the adapter, then loadData fetches page 1. The
 * load-more listener bumps the shared page counter and fetches again, and every response is routed
 * to updateDynamicList, empty or fail. Like, follow and reward responses change the DynamicInfo
 * held by the adapter in place, redraw its row with a "1" payload and post the change on EventBus.
 * The @Subscribe methods apply changes that arrive on the bus back onto matching rows.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.DynamicDetailActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.PostNewDynamicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.model.engin.SearchEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class ResultDynamicFragment extends BaseFragment
{

    /**
     * Page most recently requested, starting at 1. A result for page 1 replaces the list; any
     * higher page is appended. fail() steps it back after an error.
     */
    public int page = 1;
    /**
     * Created in initAdapter. Click handlers and network callbacks index its data list by the
     * position they were given, so data positions must match row positions minus headers.
     */
    public DynamicAdapter adapter;

    /**
     * Created in initVars from the fragment's context and cancelled in onDestroy. refresh treats a
     * null searchEngine as "not yet initialised".
     */
    public SearchEngine searchEngine;
    public FollowEngine followEngine;
    public DynamicUpEngine dynamicUpEngine;
    public RewardEngine rewardEngine;
    /**
     * Assigned by ResultDynamicFragment_ViewBinding from the layout named in getLayoutId.
     */
    @BindView(R.id.rv_dynamic)
    public RecyclerView mRvDynamic;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    @Override
    public int getLayoutId() { return R.layout.fragment_result_dynamic; }

    /**
     * Requests page `page` of posts for the keyword, ten per page. It silently does nothing when
     * the fragment is detached, and the cast requires the host activity to be a SearchActivity.
     */
    private void loadData() {
        SearchActivity searchActivity = (SearchActivity) getActivity();
        if (searchActivity == null) {
            return;
        }
        // The spinner is shown only for page 1; later pages rely on the adapter's load-more
        // footer.
        mSrlRefresh.setRefreshing(page == 1);
        searchEngine.getDynamicList(searchActivity.getKeyWord(), page, 10)
                .subscribe(new Observer<ResultInfo<List<DynamicInfo>>>()
        {
            @Override
            public void onCompleted() { mSrlRefresh.setRefreshing(false); }

            @Override
            public void onError(Throwable e) {
                // Under the Rx contract, onCompleted is not called after onError, so the spinner
                // must be stopped here too.
                mSrlRefresh.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<DynamicInfo>> resultInfo) {
                // A null response or any code other than 1 counts as failure. A successful
                // response with no items counts as "no results", which is handled differently.
                if (resultInfo == null || resultInfo.getCode() != 1) {
                    fail();
                    return;
                }
                if (resultInfo.getData() == null || resultInfo.getData().size() == 0) {
                    empty();
                    return;
                }
                updateDynamicList(resultInfo.getData());
            }
        });
    }

    /**
     * Before rewarding, a logged-in user with no WeChat open id is sent to the edit screen with
     * type 7. One with no mobile number is sent there with type 2. The WeChat check runs first,
     * and in both cases the reward request is not sent.
     */
    private void rewardDynamic(int position, int price, String des) {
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
        // Captured before the async call, so onNext updates this exact object even if the list has
        // since been reloaded.
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        rewardEngine.reward(price, des, dynamicInfo.getId())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "打赏失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> dataResultInfo) {

                        if (dataResultInfo.getCode() == 1) {
                            // Marking the post as rewarded makes the next tap on the reward button
                            // show the "already rewarded" toast instead of the dialog.
                            dynamicInfo.setIsReward(1);
                            ToastCompat.show(getContext(), "主人，打赏成功了！");
                            EventBus.getDefault().post(dynamicInfo);
                            // Adapter positions include header rows. For example, data index 4
                            // with one header refreshes adapter row 5.
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                        } else {
                            ToastCompat.show(getContext(), dataResultInfo.getMsg());
                        }
                    }
                });
    }

    private void initAdapter() {
        adapter = new DynamicAdapter(null);
        // The page number is advanced before the request; if the request fails, fail() moves it
        // back.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
        // The lambda parameter named adapter shadows the field, so the field is reached through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetailActivity.start(getContext(), this.adapter.getData().get(position));
            UserActionLog.sendLog(this, "点击转发动态", "", "?tweet_id=" + this.adapter.getData().get(position).getId());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicInfo dynamicInfo = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.cl_forward_content:
                    //动态转发内容
                    UserActionLog.sendLog(this, "点击转发动态", "",
                            "?id=" + dynamicInfo.getForward().getId());
                    DynamicDetailActivity.start(getContext(), dynamicInfo.getForward());
                    break;
                case R.id.iv_avatar:
                case R.id.tv_name:
                    // Only the nickname and user id are filled in, which is all the profile screen
                    // is given for the post's author.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(dynamicInfo.getNickName());
                    userInfo.setUser_id(dynamicInfo.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
                case R.id.tv_like:
                    //点赞
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    // The logged value is the state being requested, not the current one. For
                    // example, isUp 1 logs is_up=0.
                    UserActionLog.sendLog(this, "点击点赞", "",
                            "?is_up=" + (dynamicInfo.getIsUp() == 1 ? 0 : 1));
                    likeDynamic(position);
                    break;
                case R.id.tv_follow:
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击关注", "",
                            "?is_my_follow=" + (dynamicInfo.getIsMyFollow() == 1 ? 0 : 1));

                    // Unfollowing asks for confirmation first, and the dialog's button triggers
                    // the same followUser toggle. Following happens immediately.
                    if (dynamicInfo.getIsMyFollow() == 1) {
                        //取消关注
                        DynamicTipDialog dynamicTipDialog = new DynamicTipDialog(getContext(), "确定不再关注？");
                        dynamicTipDialog.setOnBtnClickListener(() -> followUser(position));
                        dynamicTipDialog.show();
                        return;
                    }
                    followUser(position);
                    break;
                case R.id.tv_reward:
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击打赏", "",
                            "?is_reward=" + (dynamicInfo.getIsReward() == 1 ? 0 : 1));

                    // The reward dialog opens only for a post that is not yet rewarded; the price
                    // and description chosen there go to rewardDynamic.
                    if (dynamicInfo.getIsReward() == 0) {
                        DynamicRewardDialog rewardDialog = new DynamicRewardDialog(getContext());
                        rewardDialog.setOnSureClickListener((price, des) -> {
                            rewardDynamic(position, price, des);
                        });
                        rewardDialog.show();
                        return;
                    }
                    ToastCompat.show(getContext(),"您已打赏过");
                    break;
            }
        });
        mRvDynamic.setAdapter(adapter);
        mRvDynamic.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
    }

    /**
     * Page 1 replaces the list and later pages are appended. A page shorter than 10 is treated as
     * the last one. For example, 7 items calls loadMoreEnd and stops further loads. Exactly 10
     * items calls loadMoreComplete, so scrolling fires another load; if that comes back empty,
     * empty() ends paging.
     */
    private void updateDynamicList(List<DynamicInfo> dynamicInfoList) {
        if(page == 1) {
            adapter.setNewInstance(dynamicInfoList);
        } else {
            adapter.addData(dynamicInfoList);
        }
        if (dynamicInfoList.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void followUser(int position) {
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        // Toggles the follow state: if the user already follows the author (1), it requests 0,
        // otherwise it requests 1.
        int isFollow = dynamicInfo.getIsMyFollow() == 1 ? 0 : 1;
        followEngine.follow(dynamicInfo.getUserId(), isFollow)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "网络异常，请稍后再试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> dataResultInfo) {
                        if (dataResultInfo.getCode() == 1) {
                            dynamicInfo.setIsMyFollow(isFollow);
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                            // The follow change is broadcast as a FansSubInfo, which onSub uses to
                            // update every row by the same author, not just this one.
                            FansSubInfo subInfo = new FansSubInfo();
                            subInfo.setFollow_id(dynamicInfo.getUserId());
                            subInfo.setIs_my_fans(dynamicInfo.getIsMyFans());
                            subInfo.setIs_my_follow(dynamicInfo.getIsMyFollow());
                            EventBus.getDefault().post(subInfo);
                        } else {
                            ToastCompat.show(getContext(), dataResultInfo.getMsg());
                        }
                    }
                });
    }

    private void likeDynamic(int position) {
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        // Toggles the like state and adjusts the count locally on success. For example, upNum 12
        // with isUp 0 becomes 13 with isUp 1.
        int upStatus = dynamicInfo.getIsUp() == 1 ? 0 : 1;
        dynamicUpEngine.getResult(dynamicInfo.getId(), upStatus)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> dataResultInfo) {
                        if (dataResultInfo.getCode() == 1) {
                            dynamicInfo.setUpNum(dynamicInfo.getUpNum() + (upStatus == 1 ? 1 : -1));
                            dynamicInfo.setIsUp(upStatus);
                            EventBus.getDefault().post(dynamicInfo);
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                        } else {
                            ToastCompat.show(getContext(), dataResultInfo.getMsg());
                        }
                    }
                });
    }

    /**
     * 空数据
     */
    @Override
    public void empty() {
        // With no results on page 1, the list is cleared and the no-data view is shown. An empty
        // later page keeps the existing rows and only ends load-more; page is not rolled back.
        if (page == 1) {
            adapter.setNewInstance(null);
        }
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(new NoDataView(getContext(), "没有相关动态"));
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 错误页面
     */
    @Override
    public void fail() {
        // If there are no rows, the no-network layout is shown. Otherwise page is stepped back so
        // the next load-more retries the same page. For example, a failure on page 3 sets page to
        // 2, and the next load-more asks for 3 again.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            if (page > 1) {
                page--;
            }
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void initVars() {
        searchEngine = new SearchEngine(getContext());
        followEngine = new FollowEngine(getContext());
        dynamicUpEngine = new DynamicUpEngine(getContext());
        rewardEngine = new RewardEngine(getContext());
    }

    @Override
    public void initViews() {
        // Pulling to refresh reloads from page 1 through refresh().
        mSrlRefresh.setOnRefreshListener(this::refresh);
        mSrlRefresh.setColorSchemeColors(-25817);
        initAdapter();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchEngine != null) {
            searchEngine.cancel();
        }
        if(followEngine!=null){
            followEngine.cancel();
        }
        if(dynamicUpEngine!=null){
            dynamicUpEngine.cancel();
        }
        if (rewardEngine != null) {
            rewardEngine.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicInfo dynamicInfo) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(dynamicInfo.getId())) {
                if (dynamicInfo.isDelete()) {
                    dynamicInfo.setDelete(true);
                    adapter.getData().remove(i);
                    adapter.notifyItemRemoved(i + adapter.getHeaderLayoutCount());
                } else {
                    adapter.getData().get(i)
                            .setIsMyFollow(dynamicInfo.getIsMyFollow())
                            .setIsReward(dynamicInfo.getIsReward())
                            .setReplyNum(dynamicInfo.getReplyNum())
                            .setIsUp(dynamicInfo.getIsUp())
                            .setUpNum(dynamicInfo.getUpNum());
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount(), "1");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostNewDynamicInfo(PostNewDynamicInfo postNewDynamicInfo) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo fansSubInfo) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUserId().equals(fansSubInfo.getFollow_id())) {
                adapter.getData().get(i).setIsMyFollow(
                        fansSubInfo.getIs_my_follow());
                EventBus.getDefault().post(adapter.getData().get(i));
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount(), "1");
            }
        }
    }

    /**
     * Returns early before initVars has run. It resets to page 1, reloads, and re-enables
     * load-more, which loadMoreEnd may have switched off.
     */
    public void refresh() {
        if (searchEngine == null) {
            return;
        }
        page = 1;
        loadData();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
    }
    /**
     * Static entry point to the private followUser for callers outside this class.
     */
    public static void followUserAt(ResultDynamicFragment fragment, int position) { fragment.followUser(position); }
}
