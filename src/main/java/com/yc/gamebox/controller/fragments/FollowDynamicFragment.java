/*
 * Shows a paged list of posts (DynamicInfo) loaded through topicFollowEngine and lets the user
 * open a post or its author, follow or unfollow, like and reward. loadData() sends the two cursor
 * fields, and success(), empty() and fail() then fill the adapter or set its empty or load-more
 * state. Each action calls its engine; on success it updates the clicked DynamicInfo, redraws that
 * row and posts the change on EventBus. The @Subscribe methods apply follow and post changes made
 * elsewhere to matching rows. Loads drive the parent fragment's swipe refresher, and onDestroy()
 * cancels every engine.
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
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.model.engin.TopicFollowEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.xapk.utils.TextUtils;

import app.dynamic.callback.FollowDynamicDeleteListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class FollowDynamicFragment extends BaseFragment {
    @BindView(R.id.rv_follow_dynamic)
    public RecyclerView mRvFollowDynamic;

    public TopicFollowEngine topicFollowEngine;
    public FollowEngine followEngine;
    public DynamicUpEngine dynamicUpEngine;
    public RewardEngine rewardEngine;

    public DynamicAdapter adapter;
    /**
     * Paging cursors taken from the last response. When both are 0 the next load counts as a first
     * page, and success() replaces the list instead of appending. onLogin() and refreshData()
     * reset both together.
     */
    public int lastTweetId = 0;
    public int lastTopicTweetId = 0;

    // Used by the unfollow confirmation listener to toggle the follow state of an item
    public static void toggleFollowAt(FollowDynamicFragment fragment, int position) {
        // Static entry so code that only holds the fragment can run the private toggleFollow().
        // The position must be an index into the adapter's data list.
        fragment.toggleFollow(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_dynamic;
    }

    @Override
    public void initVars() {
        // Each engine is created once per fragment and reused for every request of its kind, and
        // onDestroy() cancels these same instances.
        topicFollowEngine = new TopicFollowEngine(getContext());
        followEngine = new FollowEngine(getContext());
        dynamicUpEngine = new DynamicUpEngine(getContext());
        rewardEngine = new RewardEngine(getContext());
    }

    @Override
    public void initViews() {
        // The adapter must exist before any load, because loadData() callbacks write into it.
        // Without a login no request is made, and the empty view set in initAdapter() stays.
        initAdapter();
        if (App.getApp().isLogin()){
            loadData(true);
        }
    }

    private void loadData(boolean showLoading) {
        // The parent is cast to CommunityFragment, so this fragment must be hosted by one or have
        // no parent at all. A null parent only skips the refresh spinner.
        CommunityFragment fragment = (CommunityFragment) getParentFragment();
        if (fragment!=null) fragment.mSrlRefresh.setRefreshing(showLoading);
        topicFollowEngine
                .getList(lastTweetId, lastTopicTweetId)
                .subscribe(new Observer<ResultInfo<DynamicIndexInfo>>() {
                    @Override
                    public void onNext(ResultInfo<DynamicIndexInfo> info) {
                        // A code of 1 means success. An empty page goes to empty(), and a
                        // non-empty one goes to success() with the whole ResultInfo. Any other
                        // code goes to fail().
                        if (info.getCode() == 1) {
                            if (info.getData().getList().size() == 0) {
                                empty();
                            } else {
                                success(info);
                            }
                        } else {
                            fail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The spinner is stopped both here and in onError(), so it is turned off
                        // whichever way the request ends.
                        CommunityFragment fragment = (CommunityFragment) getParentFragment();
                        if (fragment!=null) fragment.mSrlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommunityFragment fragment = (CommunityFragment) getParentFragment();
                        if (fragment!=null) fragment.mSrlRefresh.setRefreshing(false);
                        fail();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        // A login starts the feed over. Resetting the cursors makes success() replace the list
        // rather than append to it.
        lastTweetId = 0;
        lastTopicTweetId = 0;
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo fansSubInfo) {
        // Applies a follow change to every row whose author matches follow_id. The loop does not
        // stop at the first match, so all of that author's posts are updated. Each changed row is
        // re-posted as a DynamicInfo event and redrawn with the "1" payload, at its data index
        // plus the header count.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUserId().equals(fansSubInfo.getFollow_id())) {
                adapter.getData().get(i).setIsMyFollow(fansSubInfo.getIs_my_follow());

                {
                    EventBus.getDefault().post(adapter.getData().get(i));
                }
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount()+i,"1");
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicInfo dynamicInfo) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Rows are matched by post id. A deleted post is removed from the list. Otherwise the
            // follow, reward, reply count, like flag and like count are copied from the event and
            // the row is redrawn.
            if (adapter.getData().get(i).getId().equals(dynamicInfo.getId())) {
                if (dynamicInfo.isDelete()) {
                    dynamicInfo.setDelete(true);
                    adapter.getData().remove(adapter.getHeaderLayoutCount()+i);
                    adapter.notifyItemRemoved(adapter.getHeaderLayoutCount()+i);
                } else {
                    adapter.getData().get(i)
                            .setIsMyFollow(dynamicInfo.getIsMyFollow())
                            .setIsReward(dynamicInfo.getIsReward())
                            .setReplyNum(dynamicInfo.getReplyNum())
                            .setIsUp(dynamicInfo.getIsUp())
                            .setUpNum(dynamicInfo.getUpNum());
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount()+i,"1");
                }
            }
        }
    }

    private void initAdapter() {
        // The adapter starts with no data. success() fills it later through setNewInstance() or
        // addData().
        adapter = new DynamicAdapter(null);
        mRvFollowDynamic.setAdapter(adapter);
        mRvFollowDynamic.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        // Scrolling to the end loads the next page with the current cursors and without the
        // pull-to-refresh spinner.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        NoDataView noDataView = new NoDataView(getContext());
        // This message reflects the login state when the view is created. empty() rebuilds the
        // empty view with the login state at that later time.
        if (App.getApp().isLogin()) {
            noDataView.setMessage("暂无动态");
        } else {
            noDataView.setMessage("你还没有登录");
        }
        adapter.setEmptyView(noDataView);

        // Here position indexes getData() directly. The tap opens the detail screen and logs the
        // post id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetailActivity.start(getContext(), this.adapter.getData().get(position));
            UserActionLog.sendLog(this, "点击动态","","?id="+this.adapter.getData().get(position).getId());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicInfo dynamicInfo = this.adapter.getData().get(position);
            switch (view.getId()) {
                // Avatar and name taps both open the author's page, using a UserInfo that holds
                // only the nickname and user id.
                case R.id.civ_header:
                case R.id.tv_name:
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(dynamicInfo.getNickName());
                    userInfo.setUser_id(dynamicInfo.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
                case R.id.tv_follow:
                    // Follow, reward and like all require a login. Without one, a toast is shown,
                    // the login screen opens and nothing else happens.
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    // The logged value is the state the tap asks for. For example, is_my_follow=0
                    // is sent when the user already follows (1).
                    UserActionLog.sendLog(this, "点击关注","","?is_my_follow="+(dynamicInfo.getIsMyFollow() == 1?0:1));
                    // Unfollowing asks for confirmation through a dialog whose listener receives
                    // this fragment and the position. Following runs at once.
                    if (dynamicInfo.getIsMyFollow() == 1) {
                        DynamicTipDialog dialog = new DynamicTipDialog(getContext(), "确定不再关注？");
                        dialog.setOnBtnClickListener(new FollowDynamicDeleteListener(this, position));
                        dialog.show();

                    } else {
                        toggleFollow(position);
                    }
                    break;
                case R.id.tv_reward:
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击打赏","","?is_reward="+(dynamicInfo.getIsReward()==1?0:1));
                    // A post can only be rewarded once. Any isReward value other than 0 just shows
                    // a toast.
                    if (dynamicInfo.getIsReward() == 0) {
                        DynamicRewardDialog dialog = new DynamicRewardDialog(getContext());
                        // The score and remark chosen in the dialog go to reward(), which may
                        // still stop and ask for account bindings.
                        dialog.setOnSureClickListener((score, remark) -> reward(position, score, remark));
                        dialog.show();

                    } else {
                        ToastCompat.show(getContext(), "您已打赏过");
                    }
                    break;
                case R.id.tv_like:
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击点赞","","?is_up="+(dynamicInfo.getIsUp() ==1?0:1));
                    toggleLike(position);
                    break;
                // Tapping the quoted content opens the forwarded post, not the post that wraps it.
                case R.id.cl_forward_content:
                    UserActionLog.sendLog(this, "点击转发动态","","?id="+dynamicInfo.getForward().getId());
                    DynamicDetailActivity.start(getContext(), dynamicInfo.getForward());
                    break;
            }
        });
    }

    private void toggleFollow(int position) {
        DynamicInfo dynamicInfo = this.adapter.getData().get(position);
        // Flips the follow flag: 1 becomes 0, and any other value becomes 1. The model changes
        // only after the server returns code 1.
        final int newFollow = dynamicInfo.getIsMyFollow() == 1 ? 0 : 1;
        followEngine
                .follow(dynamicInfo.getUserId(), newFollow)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onNext(ResultInfo<String> info) {
                        if (info.getCode() == 1) {
                            // After the row is updated and redrawn, a FansSubInfo with the new
                            // state is posted. Subscribers such as onSub() can then apply it to
                            // other rows by the same author.
                            dynamicInfo.setIsMyFollow(newFollow);
                            FollowDynamicFragment.this.adapter.notifyItemChanged(position+FollowDynamicFragment.this.adapter.getHeaderLayoutCount(),"1");
                            FansSubInfo followInfo = new FansSubInfo();
                            followInfo.setFollow_id(dynamicInfo.getUserId());
                            followInfo.setIs_my_fans(dynamicInfo.getIsMyFans());
                            followInfo.setIs_my_follow(dynamicInfo.getIsMyFollow());
                            {
                                EventBus.getDefault().post(followInfo);
                            }
                        } else {
                            ToastCompat.show(getContext(), info.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "网络异常，请稍后再试");
                    }
                });
    }

    private void toggleLike(int position) {
        DynamicInfo dynamicInfo = this.adapter.getData().get(position);
        final int newLike = dynamicInfo.getIsUp() == 1 ? 0 : 1;
        dynamicUpEngine
                .getResult(dynamicInfo.getId(), newLike)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onNext(ResultInfo<String> info) {
                        if (info.getCode() == 1) {
                            // The like count moves with the flag. For example, upNum 5 with isUp 0
                            // becomes 6 with isUp 1, and unliking brings it back to 5. The updated
                            // post is then posted so other holders of it can match it by id.
                            dynamicInfo.setUpNum(dynamicInfo.getUpNum() + (newLike == 1 ? 1 : -1));
                            dynamicInfo.setIsUp(newLike);
                            {
                                EventBus.getDefault().post(dynamicInfo);
                            }
                            FollowDynamicFragment.this.adapter.notifyItemChanged(position+FollowDynamicFragment.this.adapter.getHeaderLayoutCount(),"1");
                        } else {
                            ToastCompat.show(getContext(), info.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "网络异常，请稍后重试");
                    }
                });
    }

    private void reward(int position, int score, String remark) {
        // A logged-in user must have an open_id first and then a mobile number. The first one
        // missing opens EditUserInfoDetailActivity with type 7 or 2 respectively and stops the
        // reward.
        if (App.getApp().isLogin() && TextUtils.isEmpty(UserInfoCache.getUserInfo().getOpen_id())) {// 未绑定微信
            ToastCompat.show(getContext(), "请先绑定微信");
            Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 7);
            startActivity(intent);
            return;
        }
        if (App.getApp().isLogin() && TextUtils.isEmpty(UserInfoCache.getUserInfo().getMobile())) {// 未绑定手机
            ToastCompat.show(getContext(), "请先绑定手机号");
            Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            return;
        }
        // The post is read only after these checks, by data index. The request sends the score,
        // the remark and the post id.
        DynamicInfo dynamicInfo = this.adapter.getData().get(position);
        rewardEngine
                .reward(score, remark, dynamicInfo.getId())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onNext(ResultInfo<String> info) {
                        if (info.getCode() == 1) {
                            ToastCompat.show(getContext(), "主人，打赏成功了！");
                            // Only the reward flag is set. After that, the row shows as rewarded
                            // and further tv_reward taps are refused.
                            dynamicInfo.setIsReward(1);
                            {
                                EventBus.getDefault().post(dynamicInfo);
                            }
                            FollowDynamicFragment.this.adapter.notifyItemChanged(position+FollowDynamicFragment.this.adapter.getHeaderLayoutCount(),"1");
                        } else {
                            ToastCompat.show(getContext(), info.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "打赏失败，请稍后重试");
                    }
                });
    }

    @Override
    public void success(Object data) {
        // data is the whole ResultInfo passed from loadData(), not the DynamicIndexInfo, so this
        // cast relies on that caller.
        DynamicIndexInfo dynamicIndexInfo = ((ResultInfo<DynamicIndexInfo>) data).getData();
        List<DynamicInfo> newDynamicInfoList = dynamicIndexInfo.getList();
        // Both cursors at 0 marks a first page, so the list is replaced. The cursors are then
        // advanced from the response for the next request.
        if (lastTweetId == 0 && lastTopicTweetId == 0) {
            adapter.setNewInstance(newDynamicInfoList);
        } else {
            adapter.addData(newDynamicInfoList);
        }
        lastTweetId = dynamicIndexInfo.getLastTweetId();
        lastTopicTweetId = dynamicIndexInfo.getLastTopicTweetId();

        // Fewer than 10 items is treated as the last page. For example, 7 items ends load-more,
        // while exactly 10 leaves it enabled.
        if (newDynamicInfoList.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void empty() {
        // An empty first page clears old rows. An empty later page keeps the rows and only ends
        // load-more.
        if (lastTweetId == 0 && lastTopicTweetId == 0) {
            adapter.setNewInstance(null);
        }
        // The message checks the login state again here, so the empty view matches the state after
        // a login or logout.
        if (adapter.getData().size() == 0) {
            NoDataView noDataView = new NoDataView(getContext());
            if (App.getApp().isLogin()){
                noDataView.setMessage("暂无动态");
            }else {
                noDataView.setMessage("你还没有登录");
            }
            adapter.setEmptyView(noDataView);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // With no rows, the no-network layout becomes the empty view. With rows, only the
        // load-more footer shows the failure and the loaded content stays.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public void refreshData(){
        // Resetting both cursors makes the reload replace the list instead of appending.
        lastTopicTweetId = 0;
        lastTweetId = 0;
        loadData(true);
    }

    public void scrollToTop() {
        // Does nothing before the view is bound. The spinner is cleared first, then refreshData()
        // reloads the first page, which turns it back on through loadData(true).
        if (mRvFollowDynamic != null) {
            mRvFollowDynamic.smoothScrollToPosition(0);
            CommunityFragment fragment = (CommunityFragment) getParentFragment();
            if (fragment!=null) fragment.mSrlRefresh.setRefreshing(false);
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover destruction before initVars() ran. Every engine that was created
        // is cancelled.
        if (topicFollowEngine != null) topicFollowEngine.cancel();
        if (followEngine != null) followEngine.cancel();
        if (dynamicUpEngine != null) dynamicUpEngine.cancel();
        if (rewardEngine != null) rewardEngine.cancel();
    }
    /**
     * Same as toggleFollowAt(): runs toggleFollow() at a data index from outside the class.
     */
    public static void triggerToggleFollow(FollowDynamicFragment fragment, int position) { fragment.toggleFollow(position); }
}
