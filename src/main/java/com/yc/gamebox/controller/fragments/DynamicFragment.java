/*
 * Shows a paged feed of posts in a RecyclerView under an official header row, and lets the user
 * open posts, visit authors, follow, like and reward. loadData fetches a page from
 * DynamicIndexEngin and routes the response to success, empty or fail. Paging uses the lastTweetId
 * cursor, and refreshData resets it to 0 so the next response replaces the list instead of
 * appending to it. Follow, like and reward requests change the shared DynamicInfo in place,
 * repaint the row and post an EventBus event. The subscriber methods apply the same kinds of
 * events, raised elsewhere, to the matching rows.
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
import com.yc.gamebox.model.engin.DynamicIndexEngin;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.OfficialDynamicHeadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import app.dynamic.callback.DynamicDeleteListener;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.rv_dynamic)
    public RecyclerView mRvDynamic;
    @BindView(R.id.dlv_loading_dynamic)
    public DefaultLoadingView dlvLoading;

    /**
     * Paging cursor sent with each request. 0 means the first page, which makes success replace
     * the list, prepend the user's own posts and fill the header. It is overwritten from every
     * successful response.
     */
    public int lastTweetId = 0;
    /**
     * Sent as the request size and compared against the returned list size in success; a page with
     * fewer than 10 items ends load-more.
     */
    public int pageSize = 10;

    public DynamicAdapter dynamicAdapter;
    public DynamicIndexEngin dynamicIndexEngin;
    public FollowEngine followEngine;
    public DynamicUpEngine dynamicUpEngine;

    public RewardEngine rewardEngine;

    /**
     * Header row above the posts. Because of it, every notify call adds getHeaderLayoutCount to
     * the data index to get the adapter position.
     */
    public OfficialDynamicHeadView officialHeadView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initVars() {
        // Each engine created here is cancelled in onDestroy.
        dynamicIndexEngin = new DynamicIndexEngin(getContext());
        followEngine = new FollowEngine(getContext());
        dynamicUpEngine = new DynamicUpEngine(getContext());
        rewardEngine = new RewardEngine(getContext());
        officialHeadView = new OfficialDynamicHeadView(getContext());
    }

    @Override
    public void initViews() {
        // The adapter must exist before loadData, since every load callback reads dynamicAdapter.
        initAdapter();
        loadData();
    }

    private void initAdapter() {
        // Starts with no data; the first page supplies the list through setNewInstance.
        dynamicAdapter = new DynamicAdapter(null);
        mRvDynamic.setAdapter(dynamicAdapter);

        dynamicAdapter.setHeaderView(officialHeadView);

        mRvDynamic.setLayoutManager(new LinearLayoutManagerCompat(getContext()));

        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes getData directly, without the header offset.
            UserActionLog.sendLog(this, "点击动态", "", "?id=" + dynamicAdapter.getData().get(position).getId());
            DynamicDetailActivity.start(getContext(), (DynamicInfo) adapter.getData().get(position));
        });

        // Each action that needs a login shows a toast, opens the login screen and returns early,
        // so nothing is logged or sent.
        dynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicInfo itemDynamicInfo = dynamicAdapter.getData().get(position);
            switch (view.getId()) {
                //头像，昵称
                case R.id.iv_head_icon:
                case R.id.tv_name:
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(itemDynamicInfo.getNickName());
                    userInfo.setUser_id(itemDynamicInfo.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
                //关注
                case R.id.tv_follow:
                    //检查登录
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    // Logs the state the tap would switch to: 0 if already followed, otherwise 1.
                    UserActionLog.sendLog(this, "点击关注", "", "?is_my_follow=" + (itemDynamicInfo.getIsMyFollow() == 1 ? 0 : 1));
                    // Unfollowing first asks for confirmation through a dialog given this fragment
                    // and the position; following goes straight to toggleFollow.
                    if (itemDynamicInfo.getIsMyFollow() == 1) {
                        DynamicTipDialog dynamicTipDialog = new DynamicTipDialog(getContext(), "确定不再关注？");
                        dynamicTipDialog.setOnBtnClickListener(new DynamicDeleteListener(this, position));
                        dynamicTipDialog.show();
                    } else {
                        toggleFollow(position);
                    }
                    break;
                //分享 打开详情
                case R.id.cl_forward_content:
                    UserActionLog.sendLog(this, "点击转发动态", "", "?id=" + itemDynamicInfo.getForward().getId());
                    DynamicDetailActivity.start(getContext(), itemDynamicInfo.getForward());
                    break;
                //点赞
                case R.id.tv_like:
                    //检查登录
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击点赞", "", "?is_up=" + (itemDynamicInfo.getIsUp() == 1 ? 0 : 1));
                    toggleLike(position);
                    break;
                //打赏
                case R.id.tv_reward:
                    //检查登录
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    UserActionLog.sendLog(this, "点击打赏", "", "?is_reward=" + (itemDynamicInfo.getIsReward() == 1 ? 0 : 1));
                    // A post can be rewarded only while getIsReward is 0; the dialog's confirm
                    // button passes the amount and message on to rewardDynamic.
                    if (itemDynamicInfo.getIsReward() == 0) {
                        DynamicRewardDialog dynamicRewardDialog = new DynamicRewardDialog(getContext());
                        dynamicRewardDialog.setOnSureClickListener((money, content) -> rewardDynamic(position, money, content));
                        dynamicRewardDialog.show();
                    } else {
                        ToastCompat.show(getContext(), "您已打赏过");
                    }
                    break;
            }
        });


        // Load-more reuses loadData with the current lastTweetId, so it fetches the page after the
        // last one applied.
        dynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData());
    }

    private void loadData() {
        dynamicIndexEngin.getInfo(lastTweetId, pageSize)
                .subscribe(new Observer<ResultInfo<DynamicIndexInfo>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError both hide the loading view and stop the parent's
                        // refresh spinner; the cast throws if the parent fragment is not a
                        // CommunityFragment.
                        dlvLoading.dismiss();
                        CommunityFragment parent = (CommunityFragment) getParentFragment();
                        if (parent != null) {
                            parent.mSrlRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dlvLoading.dismiss();
                        CommunityFragment parent = (CommunityFragment) getParentFragment();
                        if (parent != null) {
                            parent.mSrlRefresh.setRefreshing(false);
                        }
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<DynamicIndexInfo> result) {
                        // A null result, null data or any code other than 1 is treated as a
                        // failure.
                        if (result == null || result.getData() == null || result.getCode() != 1) {
                            fail();
                            return;
                        }
                        // The result is empty only when both lists are empty. For example, an
                        // empty list with two items in myList still goes to success.
                        if (result.getData() == null ||
                                ((result.getData().getList() == null || result.getData().getList().size() == 0) &&
                                        (result.getData().getMyList() == null || result.getData().getMyList().size() == 0))) {
                            empty();
                            return;
                        }
                        success(result);
                    }
                });
    }

    private void rewardDynamic(int position, int money, String content) {
        // Before a reward, the cached user must have an open id and then a mobile number. When one
        // is missing, EditUserInfoDetailActivity opens with type 7 or 2 respectively, and the
        // request is not sent.
        if (App.getApp().isLogin() && com.yc.gamebox.xapk.utils.TextUtils.isEmpty(UserInfoCache.getUserInfo().getOpen_id())) {
            ToastCompat.show(getContext(), "请先绑定微信");
            Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 7);
            startActivity(intent);
            return;
        }
        if (App.getApp().isLogin() && com.yc.gamebox.xapk.utils.TextUtils.isEmpty(UserInfoCache.getUserInfo().getMobile())) {
            ToastCompat.show(getContext(), "请先绑定手机号");
            Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            return;
        }
        // The item is captured now, so the callback marks this same object as rewarded and
        // repaints the captured position.
        DynamicInfo dynamicInfo = dynamicAdapter.getData().get(position);
        rewardEngine.reward(money, content, dynamicInfo.getId())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "打赏失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> r) {
                        if (r.getCode() == 1) {
                            dynamicInfo.setIsReward(1);
                            ToastCompat.show(getContext(), "主人，打赏成功了！");
                            // Broadcasts the updated post so that EventBus subscribers holding the
                            // same post can sync.
                            EventBus.getDefault().post(dynamicInfo);
                            // The "1" payload requests a partial rebind of the row instead of a
                            // full one.
                            dynamicAdapter.notifyItemChanged(position + dynamicAdapter.getHeaderLayoutCount(), "1");
                        } else {
                            ToastCompat.show(getContext(), r.getMsg());
                        }
                    }
                });
    }

    /**
     * 关注
     */
    private void toggleFollow(int position) {
        DynamicInfo dynamicInfo = dynamicAdapter.getData().get(position);
        // Requests the opposite of the current state: 1 (followed) sends 0, anything else sends 1.
        int followValue = (dynamicInfo.getIsMyFollow() == 1 ? 0 : 1);
        followEngine.follow(dynamicInfo.getUserId(), followValue).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(), "网络异常，请稍后再试");
            }

            @Override
            public void onNext(ResultInfo<String> result) {
                // Local state changes only after the server returns code 1; otherwise the server's
                // message is shown and the row is left untouched.
                if (result.getCode() == 1) {
                    dynamicInfo.setIsMyFollow(followValue);
                    dynamicAdapter.notifyItemChanged(position + dynamicAdapter.getHeaderLayoutCount(), "1");

                    //通知关注状态已变更
                    FansSubInfo fansSubInfo = new FansSubInfo();
                    fansSubInfo.setFollow_id(dynamicInfo.getUserId());
                    fansSubInfo.setIs_my_fans(dynamicInfo.getIsMyFans());
                    fansSubInfo.setIs_my_follow(dynamicInfo.getIsMyFollow());
                    EventBus.getDefault().post(fansSubInfo);
                } else {
                    ToastCompat.show(getContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void toggleLike(int position) {
        DynamicInfo dynamicInfo = dynamicAdapter.getData().get(position);
        // Target like state: 0 if already liked, otherwise 1.
        int value = (dynamicInfo.getIsUp() == 1 ? 0 : 1);
        dynamicUpEngine.getResult(dynamicInfo.getId(), value)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> result) {
                        if (result.getCode() == 1) {
                            // Adjusts the count locally instead of reloading. For example, upNum 5
                            // becomes 6 on a like and 4 on an unlike.
                            dynamicInfo.setUpNum(dynamicInfo.getUpNum() + (value == 1 ? 1 : -1));
                            dynamicInfo.setIsUp(value);
                            EventBus.getDefault().post(dynamicInfo);
                            dynamicAdapter.notifyItemChanged(position + dynamicAdapter.getHeaderLayoutCount(), "1");
                        } else {
                            ToastCompat.show(getContext(), result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void empty() {
        if (dynamicAdapter.getData().size() == 0) {
            dynamicAdapter.setEmptyView(R.layout.view_nodata);
        } else {
            dynamicAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        if (dynamicAdapter.getData().size() == 0) {
            dynamicAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            dynamicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void success(Object model) {
        // Expects the ResultInfo passed from onNext; any other type fails the cast.
        DynamicIndexInfo info = ((ResultInfo<DynamicIndexInfo>) model).getData();

        List<DynamicInfo> list = info.getList();
        // A null list is replaced with an empty one, so the addAll and size checks below work.
        if (list == null) list = new ArrayList<>();
        if (lastTweetId == 0) {
            List<DynamicInfo> listMine = info.getMyList();
            // The user's own posts are prepended on the first page only.
            if (listMine != null && listMine.size() > 0) list.addAll(0, listMine);

            dynamicAdapter.setNewInstance(list);

            //设置官方栏目
            List<DynamicInfo> lableArr = info.getLabelTweet();
            // The header is updated only when labels are present; otherwise it keeps its previous
            // content.
            if (lableArr != null && lableArr.size() > 0) {
                officialHeadView.setDada(lableArr);
            }
        } else {
            dynamicAdapter.addData(list);
        }

        lastTweetId = info.getLastTweetId();

        // The size here includes any prepended own posts. For example, a first page of 3 own posts
        // plus 6 feed posts gives 9, which is under 10 and ends paging.
        if (list.size() < pageSize) {
            dynamicAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            dynamicAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicInfo dynamicInfo) {
        for (int i = 0; i < dynamicAdapter.getData().size(); i++) {
            if (dynamicAdapter.getData().get(i).getId().equals(dynamicInfo.getId())) {
                if (dynamicInfo.isDelete()) {
                    dynamicInfo.setDelete(true);

                    dynamicAdapter.getData().remove(i);

                    dynamicAdapter.notifyItemRemoved(i + dynamicAdapter.getHeaderLayoutCount());
                } else {
                    dynamicAdapter.getData().get(i)
                            .setIsMyFollow(dynamicInfo.getIsMyFollow())
                            .setIsReward(dynamicInfo.getIsReward())
                            .setReplyNum(dynamicInfo.getReplyNum())
                            .setIsUp(dynamicInfo.getIsUp())
                            .setUpNum(dynamicInfo.getUpNum());
                    dynamicAdapter.notifyItemChanged(i + dynamicAdapter.getHeaderLayoutCount(), "1");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo event) {
        for (int i = 0; i < dynamicAdapter.getData().size(); i++) {
            if (dynamicAdapter.getData().get(i).getUserId().equals(event.getFollow_id())) {
                dynamicAdapter.getData().get(i).setIsMyFollow(event.getIs_my_follow());
                EventBus.getDefault().post(dynamicAdapter.getData().get(i));
                dynamicAdapter.notifyItemChanged(i + dynamicAdapter.getHeaderLayoutCount(), "1");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo event) {
        refreshData();
    }

    //监听发帖成功，刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostNewDynamicInfo(PostNewDynamicInfo dynamicInfo) {
        refreshData();
    }

    /**
     * Re-enables load-more, because loadMoreEnd may have disabled it, then resets the cursor so
     * that success replaces the list.
     */
    public void refreshData() {
        //刷新设为可加载更多
        dynamicAdapter.getLoadMoreModule().setEnableLoadMore(true);

        lastTweetId = 0;
        loadData();
    }


    public void scrollToTop() {
        // Does nothing until the view is bound. Otherwise it scrolls up, stops the parent's
        // spinner and reloads the first page.
        if (mRvDynamic != null) {
            mRvDynamic.smoothScrollToPosition(0);
            CommunityFragment parent = (CommunityFragment) getParentFragment();
            if (parent != null) {
                parent.mSrlRefresh.setRefreshing(false);
            }
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the engines' requests. The null checks cover the case where initVars never ran.
        if (dynamicIndexEngin != null) dynamicIndexEngin.cancel();
        if (followEngine != null) followEngine.cancel();
        if (dynamicUpEngine != null) dynamicUpEngine.cancel();
        if (rewardEngine != null) rewardEngine.cancel();
    }
    /**
     * Static entry point that lets code outside the class run the private toggleFollow for a given
     * fragment and position.
     */
    public static void toggleFollowAt(DynamicFragment fragment, int position) { fragment.toggleFollow(position); }
}
