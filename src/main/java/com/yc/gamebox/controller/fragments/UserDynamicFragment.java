/*
 * Shows one user's posts in a paged RecyclerView and lets the viewer like, follow or unfollow,
 * reward, and open detail or profile screens from each row. loadData asks the server for a page by
 * user id and the cursor lastTweetId, and its observer sends the reply to success, empty or fail;
 * these fill the adapter and set the load-more state. The like, follow and reward calls change a
 * row's DynamicInfo only after a reply with code 1, rebind just that row with payload "1", and
 * post the change through EventBus. The subscriber methods take such events and merge them into
 * matching rows. initViews needs initVars to have run first, because loadData uses the engines
 * that initVars creates.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.DynamicDetailActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicIndexInfo;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.PostNewDynamicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.model.engin.UserCenterEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.HintView;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.xapk.utils.TextUtils;

import app.dynamic.callback.UserDynamicDeleteListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class UserDynamicFragment extends BaseFragment {
    /**
     * Profile whose posts are listed; while it is null, loadData does nothing.
     */
    private UserInfo userInfo;
    private UserCenterEngine userCenterEngine;
    /**
     * Paging cursor sent with each request: 0 means first page, which replaces the list and puts
     * myList in front; after each successful page it takes the server's getLastTweetId.
     */
    private int lastTweetId = 0;
    /**
     * Paging stops once a page brings fewer rows than this.
     */
    private int pageSize = 2;
    private FollowEngine followEngine;
    private DynamicUpEngine dynamicUpEngine;
    private RewardEngine rewardEngine;
    /**
     * Built in setupAdapter; the click handlers and subscribers index its data list by position.
     */
    private DynamicAdapter adapter;

    @BindView(R.id.rv_dynamic)
    RecyclerView mRvDynamic;
    @BindView(R.id.dlv_loading_dynamic)
    DefaultLoadingView dlvLoading;

    /**
     * Keeps the given profile; the no-argument constructor leaves it null until setUserInfo is
     * called.
     */
    public UserDynamicFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    // Entry point used by the unfollow confirmation listener
    public static void toggleFollow(UserDynamicFragment fragment, int position) {
        fragment.toggleFollow(position);
    }

    //打赏
    private void reward(int pos, int num, String content) {
        if (App.getApp().isLogin()&&TextUtils.isEmpty(UserInfoCache.getUserInfo().getOpen_id())) {
            ToastCompat.show(this.getContext(), "请先绑定微信");
            Intent intent = new Intent(this.getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 7);
            startActivity(intent);
            return;
        }
        if (App.getApp().isLogin()&&TextUtils.isEmpty(UserInfoCache.getUserInfo().getMobile())) {
            ToastCompat.show(this.getContext(), "请先绑定手机号");
            Intent intent = new Intent(this.getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            return;
        }
        final DynamicInfo dynamicInfo = adapter.getData().get(pos);
        rewardEngine.reward(num, content, dynamicInfo.getId()).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                // Only code 1 counts as success. A network failure is reported by onError.
                if (info.getCode() == 1) {
                    dynamicInfo.setIsReward(1);
                    ToastCompat.show(getContext(), "主人，打赏成功了！");
                    EventBus.getDefault().post(dynamicInfo);
                    // Adapter positions count header rows, so the data index is shifted: with one
                    // header, data item 3 is adapter position 4.
                    adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount(), "1");
                } else {
                    ToastCompat.show(getContext(), info.getMsg());
                }
            }
        });
    }

    /**
     * The adapter starts with no data; later pages arrive through success, and clicks read the row
     * from this.adapter by position.
     */
    private void setupAdapter() {
        adapter = new DynamicAdapter(null);
        mRvDynamic.setAdapter(adapter);
        adapter.setNoBtn(true);
        mRvDynamic.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            UserActionLog.sendLog(this, "点击动态", "", "?id=" + this.adapter.getData().get(position).getId());
            DynamicDetailActivity.start(this.getContext(), (DynamicInfo) adapter.getData().get(position));
        });
        adapter.setEmptyView(new NoDataView(this.getContext(), "还没有发布动态"));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicInfo dynamicInfo = this.adapter.getData().get(position);
            switch (view.getId()) {
                // Like, follow and reward need login; when logged out they open login and return
                // before logging the click.
                case R.id.tv_like: {
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(this.getContext(), "请先登录");
                        ActivityUtils.startLogin(this.getContext());
                        return;
                    }
                    // The logged value is the state the click asks for, e.g. is_up=0 when the row
                    // is already liked.
                    UserActionLog.sendLog(this, "点击点赞", "", "?is_up=" + (dynamicInfo.getIsUp() == 1 ? 0 : 1));
                    toggleLike(position);
                    break;
                }
                case R.id.tv_follow: {
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(this.getContext(), "请先登录");
                        ActivityUtils.startLogin(this.getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击关注", "", "?is_my_follow=" + (dynamicInfo.getIsMyFollow() == 1 ? 0 : 1));
                    // Unfollowing goes through a confirm dialog whose listener gets this fragment
                    // and the position; following is sent at once.
                    if (dynamicInfo.getIsMyFollow() == 1) {
                        DynamicTipDialog dynamicTipDialog = new DynamicTipDialog(this.getContext(), "确定不再关注？");
                        dynamicTipDialog.setOnBtnClickListener(new UserDynamicDeleteListener(this, position));
                        dynamicTipDialog.show();
                        return;
                    }
                    toggleFollow(position);
                    break;
                }
                case R.id.ll_head:
                case R.id.tv_name: {
                    // The profile screen gets a UserInfo holding only the nickname and user id.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(dynamicInfo.getNickName());
                    userInfo.setUser_id(dynamicInfo.getUserId());
                    PersonalCenterActivity.start(this.getContext(), userInfo);
                    break;
                }
                case R.id.cl_forward_content: {
                    UserActionLog.sendLog(this, "点击转发动态", "", "?id=" + dynamicInfo.getForward().getId());
                    DynamicDetailActivity.start(this.getContext(), dynamicInfo.getForward());
                    break;
                }
                case R.id.tv_reward: {
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(this.getContext(), "请先登录");
                        ActivityUtils.startLogin(this.getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击打赏", "", "?is_reward=" + (dynamicInfo.getIsReward() == 1 ? 0 : 1));
                    // Only a row with isReward 0 opens the dialog, which calls reward with the
                    // chosen amount and text; any other value shows a toast.
                    if (dynamicInfo.getIsReward() == 0) {
                        DynamicRewardDialog dynamicRewardDialog = new DynamicRewardDialog(this.getContext());
                        dynamicRewardDialog.setOnSureClickListener((num, content) -> {
                            reward(position, num, content);
                        });
                        dynamicRewardDialog.show();
                    } else {
                        ToastCompat.show(this.getContext(), "您已打赏过");
                    }
                    break;
                }
            }
        });

        // Load-more reuses loadData; because lastTweetId is non-zero after a page, the result is
        // appended.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadData();
        });
    }

    /**
     * Returns without a request when the profile is null; for another user's hidden profile it
     * hides the loading view and shows a HintView; it also stops when the user id is empty.
     */
    private void loadData() {
        if (userInfo == null) {
            return;
        }
        if (CommonUtils.isSelf(userInfo.getUser_id()) || !userInfo.isHidden()) {
            //自己的主页或未隐藏，继续加载
        } else {

            dlvLoading.dismiss();
            adapter.setEmptyView(new HintView(getContext()));
            return;
        }
        if (TextUtils.isEmpty(userInfo.getUser_id())) {
            return;
        }
        userCenterEngine.getUserDynamic(userInfo.getUser_id(), lastTweetId).subscribe(new Observer<ResultInfo<DynamicIndexInfo>>() {
            @Override
            public void onCompleted() {
                // Completion and error both stop the loading view and the host's swipe refresh;
                // the cast needs the host to be a PersonalCenterActivity or null.
                dlvLoading.dismiss();
                PersonalCenterActivity activity = (PersonalCenterActivity) getActivity();
                if (activity != null) {
                    activity.mSrlRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                dlvLoading.dismiss();
                PersonalCenterActivity activity = (PersonalCenterActivity) getActivity();
                if (activity != null) {
                    activity.mSrlRefresh.setRefreshing(false);
                }
                UserDynamicFragment.this.fail();
            }

            @Override
            public void onNext(ResultInfo<DynamicIndexInfo> info) {
                // A null reply, null data or a code other than 1 counts as failure; data whose
                // list and myList are both null or empty counts as empty; anything else goes to
                // success.
                if (info == null || info.getData() == null || info.getCode() != 1) {
                    UserDynamicFragment.this.fail();
                } else {
                    if (info.getData() == null || (info.getData().getList() == null || info.getData().getList().size() == 0) && (info.getData().getMyList() == null || info.getData().getMyList().size() == 0)) {
                        UserDynamicFragment.this.empty();
                    } else {
                        UserDynamicFragment.this.success(info);
                    }
                }
            }
        });
    }

    /**
     * The requested state flips isMyFollow: 1 becomes 0, any other value becomes 1. On success it
     * posts a FansSubInfo with the author's id and new follow state, which onSub uses to update
     * every row by that author.
     */
    private void toggleFollow(int position) {
        final DynamicInfo dynamicInfo = adapter.getData().get(position);
        final int newFollow = dynamicInfo.getIsMyFollow() == 1 ? 0 : 1;
        followEngine.follow(dynamicInfo.getUserId(), newFollow).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<String> info) {
                if (info.getCode() == 1) {
                    dynamicInfo.setIsMyFollow(newFollow);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                    FansSubInfo fansSubInfo = new FansSubInfo();
                    fansSubInfo.setFollow_id(dynamicInfo.getUserId());
                    fansSubInfo.setIs_my_fans(dynamicInfo.getIsMyFans());
                    fansSubInfo.setIs_my_follow(dynamicInfo.getIsMyFollow());
                    EventBus.getDefault().post(fansSubInfo);
                } else {
                    ToastCompat.show(getContext(), info.getMsg());
                }
            }
        });
    }

    /**
     * On success upNum moves by one with the new state: a liked row with 5 likes becomes 4 with
     * isUp 0. The row is updated before it is posted, so subscribers see the new counts.
     */
    private void toggleLike(int position) {
        final DynamicInfo dynamicInfo = adapter.getData().get(position);
        final int newUp = dynamicInfo.getIsUp() == 1 ? 0 : 1;
        dynamicUpEngine.getResult(dynamicInfo.getId(), newUp).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                if (info.getCode() == 1) {
                    dynamicInfo.setUpNum(dynamicInfo.getUpNum() + (newUp == 1 ? 1 : -1));
                    dynamicInfo.setIsUp(newUp);
                    EventBus.getDefault().post(dynamicInfo);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                } else {
                    ToastCompat.show(getContext(), info.getMsg());
                }
            }
        });
    }

    /**
     * On the first page the list is cleared; then an empty list shows the no-posts view, while
     * existing rows stay and paging is ended, e.g. a load-more page with no items calls
     * loadMoreEnd.
     */
    @Override
    public void empty() {
        if (lastTweetId == 0) {
            adapter.setNewInstance(null);
        }
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(new NoDataView(this.getContext(), "还没有发布动态"));
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * With no rows the no-network layout becomes the empty view; with rows already shown only the
     * load-more footer reports failure.
     */
    @Override
    public void fail() {
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_dynamic;
    }

    public UserDynamicFragment() {
    }

    /**
     * Each engine is given the context; loadData, toggleFollow, toggleLike and reward call these,
     * and onDestroy cancels them.
     */
    @Override
    public void initVars() {
        userCenterEngine = new UserCenterEngine(getContext());
        followEngine = new FollowEngine(getContext());
        dynamicUpEngine = new DynamicUpEngine(getContext());
        rewardEngine = new RewardEngine(getContext());
    }

    @Override
    public void initViews() {
        setupAdapter();
        if (userInfo != null) {
            loadData();
        }
    }

    /**
     * Null checks let this run before the loading view or adapter exist; rows already shown are
     * left in place.
     */
    public void loadFail() {
        if (dlvLoading != null) {
            dlvLoading.dismiss();
        }
        if (adapter != null && adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        }
    }

    /**
     * Calls cancel on each engine; the null checks cover a destroy before initVars ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userCenterEngine != null) {
            userCenterEngine.cancel();
        }
        if (followEngine != null) {
            followEngine.cancel();
        }
        if (dynamicUpEngine != null) {
            dynamicUpEngine.cancel();
        }
        if (rewardEngine != null) {
            rewardEngine.cancel();
        }
    }

    /**
     * Rows are matched by id with equals; a delete flag removes the row, otherwise follow, reward,
     * reply count, like state and like count are copied in and the row is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicInfo dynamicInfo) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(dynamicInfo.getId())) {
                if (dynamicInfo.isDelete()) {
                    dynamicInfo.setDelete(true);
                    adapter.getData().remove(i + adapter.getHeaderLayoutCount());
                    adapter.notifyItemRemoved(i + adapter.getHeaderLayoutCount());
                } else {
                    adapter.getData().get(i).setIsMyFollow(dynamicInfo.getIsMyFollow())
                            .setIsReward(dynamicInfo.getIsReward())
                            .setReplyNum(dynamicInfo.getReplyNum())
                            .setIsUp(dynamicInfo.getIsUp())
                            .setUpNum(dynamicInfo.getUpNum());
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount(), "1");
                }
            }
        }
    }

    /**
     * Any UserInfo event reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostNewDynamicInfo(PostNewDynamicInfo newDynamic) {
        refreshData();
    }

    /**
     * Every row by the followed author gets the new follow state and is reposted as a DynamicInfo
     * so other lists can sync it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo fansSubInfo) {

        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUserId().equals(fansSubInfo.getFollow_id())) {
                adapter.getData().get(i).setIsMyFollow(fansSubInfo.getIs_my_follow());
                EventBus.getDefault().post(adapter.getData().get(i));
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount(), "1");
            }
        }

    }

    /**
     * Resets the cursor to 0 and re-enables load-more, which loadMoreEnd may have stopped; does
     * nothing before setupAdapter has built the adapter.
     */
    public void refreshData() {
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            lastTweetId = 0;
            loadData();
        }
    }

    /**
     * The parent is cast to CommunityFragment; its refresh indicator is stopped, then the list
     * reloads from the first page.
     */
    public void scrollToTop() {
        if (mRvDynamic != null) {
            mRvDynamic.smoothScrollToPosition(0);
            CommunityFragment parentFragment = (CommunityFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.mSrlRefresh.setRefreshing(false);
            }
            refreshData();
        }
    }

    /**
     * Swaps the profile and loads at once, using the current lastTweetId as cursor.
     */
    public void setUserInfo(UserInfo u) {
        userInfo = u;
        loadData();
    }

    /**
     * Example with pageSize 2: a first page with myList of 1 and list of 3 shows 4 rows, myList
     * first, and since 4 is not under 2 it calls loadMoreComplete; a later page of 1 row is
     * appended and ends paging. The size checked on the first page includes myList.
     */
    @Override
    public void success(Object info) {
        DynamicIndexInfo dIndexInfo = ((ResultInfo<DynamicIndexInfo>) info).getData();
        List<DynamicInfo> dynamicInfos = dIndexInfo.getList();
        if (dynamicInfos == null) {
            dynamicInfos = new ArrayList<>();
        }
        if (lastTweetId == 0) {
            List<DynamicInfo> myList = dIndexInfo.getMyList();
            if (myList != null && myList.size() > 0) {
                dynamicInfos.addAll(0, myList);
            }
            adapter.setNewInstance(dynamicInfos);
        } else {
            adapter.addData(dynamicInfos);
        }
        this.lastTweetId = dIndexInfo.getLastTweetId();
        if (dynamicInfos.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
    /**
     * Same as toggleFollow above: calls the instance method for the given position.
     */
    public static void toggleFollowAt(UserDynamicFragment fragment, int position) { fragment.toggleFollow(position); }
}
