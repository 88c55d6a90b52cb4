/*
 * Shows paged search results of dynamic posts for a keyword and lets the user like posts, follow
 * or unfollow authors, reward posts, and open post details or profiles. startSearch and
 * pull-to-refresh reset lastId to 0 and call loadData, which asks DynamicIndexEngin for one page.
 * success, empty and fail then either replace the list or extend the load-more footer, depending
 * on whether lastId is 0. Like, follow and reward change the row's DynamicInfo in place only after
 * the server reports success, then refresh the row and post the change on EventBus.
 * onDynamicInfoChanged and onSub merge such events back into matching rows.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.model.bean.DynamicIndexInfo;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicIndexEngin;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class SearchDynamicFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshSrl;

    /**
     * Created with no data in setupRecyclerView. Every click and event handler indexes
     * adapter.getData() by position, and those positions exclude any header rows.
     */
    public DynamicAdapter adapter;

    // id of the last loaded item; 0 means the first page is being loaded
    public int lastId = 0;
    /**
     * A page with fewer items than this ends paging. For example, 7 items with pageSize 10 calls
     * loadMoreEnd, while exactly 10 calls loadMoreComplete and allows another load.
     */
    public int pageSize = 10;
    public DynamicIndexEngin indexEngin;
    public FollowEngine followEngin;
    public DynamicUpEngine upEngin;
    public RewardEngine rewardEngin;

    /**
     * Last non-empty keyword. Refresh and load-more call loadData with an empty string, so they
     * reuse this value, and nothing is requested while it is still null or empty.
     */
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_dynamic;
    }

    @Override
    public void initVars() {
        // The four engines are created here and cancelled in onDestroy.
        indexEngin = new DynamicIndexEngin(getContext());
        followEngin = new FollowEngine(getContext());
        upEngin = new DynamicUpEngine(getContext());
        rewardEngin = new RewardEngine(getContext());
    }

    @Override
    public void initViews() {
        // Pull-to-refresh reloads the first page for the stored keyword.
        mRefreshSrl.setOnRefreshListener(this::refreshData);
        mRefreshSrl.setColorSchemeColors(Color.parseColor("#ff9b27"));

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManagerCompat(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DynamicAdapter(null);
        recyclerView.setAdapter(adapter);

        // Opens the detail screen for the tapped post itself.
        adapter.setOnItemClickListener(((adapter, view, position) -> DynamicDetailActivity.start(getContext(), (DynamicInfo) adapter.getData().get(position))));
        // Dispatches taps on child views by view id; position indexes the data list, not the
        // adapter's header-inclusive positions.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            DynamicInfo dynamicInfo = adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.cl_forward_content:
                    // Opens the forwarded post rather than the post that wraps it.
                    DynamicDetailActivity.start(getContext(), dynamicInfo.getForward());
                    break;
                case R.id.iv_user_avatar:
                case R.id.tv_nickname:
                    // The profile screen gets a UserInfo filled with only the nickname and user id
                    // taken from the post.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(dynamicInfo.getNickName());
                    userInfo.setUser_id(dynamicInfo.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
                case R.id.tv_like:
                    toggleUp(position);
                    break;
                case R.id.tv_reward:
                    // The reward dialog opens only while getIsReward is 0; any other value shows a
                    // toast instead.
                    if (dynamicInfo.getIsReward() == 0) {
                        DynamicRewardDialog rewardDialog = new DynamicRewardDialog(getContext());
                        rewardDialog.setOnSureClickListener((rewardAmount, rewardContent) -> rewardItem(position, rewardAmount, rewardContent));
                        rewardDialog.show();
                    } else {
                        ToastCompat.show(getContext(), "您已打赏过");
                    }
                    break;
                case R.id.tv_follow:
                    if (dynamicInfo.getIsMyFollow() == 1) {
                        // ask for confirmation before unfollowing
                        DynamicTipDialog tipDialog = new DynamicTipDialog(getContext(), "确定不再关注？");
                        tipDialog.setOnBtnClickListener(() -> toggleFollow(position));
                        tipDialog.show();
                    } else {
                        // When the user is not yet following, the follow request goes out with no
                        // dialog.
                        toggleFollow(position);
                    }
                    break;
            }
        });
        // Load-more passes an empty keyword and leaves lastId unchanged, so it fetches the page
        // after the last loaded item for the stored keyword.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(""));
    }

    private void refreshData() {
        // A lastId of 0 makes loadData show the spinner and re-enable load-more, and makes success
        // replace the list instead of appending to it.
        lastId = 0;
        loadData("");
    }

    public void startSearch(String keyword) {
        lastId = 0;
        loadData(keyword);
    }

    /**
     * Loads one page. A lastId of 0 marks a first page; any other value continues from that
     * cursor.
     */
    private void loadData(String keyword) {
        if (lastId == 0) {
            mRefreshSrl.setRefreshing(true);
            // Turns load-more back on for a new first page, since an earlier short page may have
            // ended pagination.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        // An empty argument keeps the previous keyword, so one method serves search, refresh and
        // load-more.
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
        }
        // With no keyword ever set, the spinner is stopped and no request is made.
        if (TextUtils.isEmpty(this.keyword)) {
            mRefreshSrl.setRefreshing(false);
            return;
        }

        indexEngin.getInfo(lastId, pageSize, this.keyword).subscribe(new Observer<ResultInfo<DynamicIndexInfo>>() {
            @Override
            public void onCompleted() {
                // The spinner is stopped on both completion and error, so it never stays on after
                // a request.
                mRefreshSrl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshSrl.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<DynamicIndexInfo> resultInfo) {
                // A null result, null data or any code other than 1 is treated as a failure. On
                // the first page this shows the no-network view; on later pages it marks load-more
                // as failed.
                if (resultInfo == null || resultInfo.getData() == null || resultInfo.getCode() != 1) {
                    fail();
                    return;
                }
                // A successful response with no items is routed to empty, not to success.
                if (resultInfo.getData() == null || resultInfo.getData().getList() == null || resultInfo.getData().getList().size() == 0) {
                    empty();
                    return;
                }

                success(resultInfo);
            }
        });
    }

    private void rewardItem(int position, int rewardAmount, String rewardContent) {
        // Only applies when logged in. It first requires a bound open_id and then a bound mobile
        // number; each missing value opens EditUserInfoDetailActivity with its own type extra and
        // aborts the reward. When the user is not logged in, both checks are skipped.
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
        // The row object is captured here, and the callback later mutates this same object and
        // refreshes the row at the original position.
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        rewardEngin.reward(rewardAmount, rewardContent, dynamicInfo.getId()).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(), "打赏失败，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {
                if (resultInfo.getCode() == 1) {
                    // Marking the post as rewarded makes the next tap on the reward button show
                    // the toast instead of the dialog.
                    dynamicInfo.setIsReward(1);
                    ToastCompat.show(getContext(), "主人，打赏成功了！");

                    // Other screens subscribed to DynamicInfo, and this fragment's own
                    // onDynamicInfoChanged, receive the updated post.
                    EventBus.getDefault().post(dynamicInfo);
                    // Adapter positions include header rows, so the header count is added. The
                    // payload lets RecyclerView pass it to a partial rebind instead of a full one.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                } else {
                    ToastCompat.show(getContext(), resultInfo.getMsg());
                }
            }
        });
    }

    private void toggleFollow(int position) {
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        // Flips the follow state: 1 becomes 0, and any other value becomes 1.
        int targetState = dynamicInfo.getIsMyFollow() == 1 ? 0 : 1;
        followEngin.follow(dynamicInfo.getUserId(), targetState).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(), "网络异常，请稍后再试");
            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {
                if (resultInfo.getCode() == 1) {
                    dynamicInfo.setIsMyFollow(targetState);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                    // The FansSubInfo event carries the author's id and new follow state. It
                    // reaches onSub, which updates every row by that author, not just this one.
                    FansSubInfo fansSubInfo = new FansSubInfo();
                    fansSubInfo.setFollow_id(dynamicInfo.getUserId());
                    fansSubInfo.setIs_my_fans(dynamicInfo.getIsMyFans());
                    fansSubInfo.setIs_my_follow(dynamicInfo.getIsMyFollow());
                    EventBus.getDefault().post(fansSubInfo);
                } else {
                    ToastCompat.show(getContext(), resultInfo.getMsg());
                }
            }
        });
    }

    private void toggleUp(int position) {
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        // Flips the like state: 1 becomes 0, and any other value becomes 1.
        final int targetState = dynamicInfo.getIsUp() == 1 ? 0 : 1;
        upEngin.getResult(dynamicInfo.getId(), targetState).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(), "网络异常，请稍后重试");
            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {
                if (resultInfo.getCode() == 1) {
                    // The count is changed locally only after the server accepts. For example,
                    // liking a post with 5 likes shows 6, and unliking it then shows 5 again.
                    dynamicInfo.setUpNum(dynamicInfo.getUpNum() + (targetState == 1 ? 1 : -1));
                    dynamicInfo.setIsUp(targetState);

                    EventBus.getDefault().post(dynamicInfo);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                } else {
                    ToastCompat.show(getContext(), resultInfo.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before initVars created the engines.
        if (indexEngin != null) {
            indexEngin.cancel();
        }
        if (followEngin != null) {
            followEngin.cancel();
        }
        if (upEngin != null) {
            upEngin.cancel();
        }
        if (rewardEngin != null) {
            rewardEngin.cancel();
        }
    }

    @Override
    public void empty() {
        // An empty first page clears the list and shows the no-data layout; an empty later page
        // just ends pagination.
        if (lastId == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nodata);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void success(Object object) {
        // Relies on loadData passing the whole ResultInfo<DynamicIndexInfo>; the cast is
        // unchecked.
        DynamicIndexInfo dynamicIndexInfo = ((ResultInfo<DynamicIndexInfo>) object).getData();
        List<DynamicInfo> dataList = dynamicIndexInfo.getList();
        if (lastId == 0) {
            adapter.setNewInstance(dataList);
        } else {
            adapter.addData(dataList);
        }
        // The server's last tweet id becomes the cursor for the next load-more request.
        lastId = dynamicIndexInfo.getLastTweetId();
        if (dataList.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void fail() {
        // A failed first page shows the no-network layout; a failed later page marks load-more as
        // failed so the footer can retry.
        if (lastId == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Runs on the main thread. It copies follow, reward, reply count and like fields into every
     * row with the same post id and refreshes that row. It also receives the events this fragment
     * posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicInfo dynamicInfo) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(dynamicInfo.getId())) {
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

    /**
     * Updates the follow state of every row whose author matches. It then re-posts each changed
     * row as a DynamicInfo so subscribers to posts, including onDynamicInfoChanged here, stay in
     * sync.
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
     * Static entry that toggles follow for the given fragment and position directly, without the
     * unfollow confirmation dialog.
     */
    public static void followItem(SearchDynamicFragment fragment, int position) { fragment.toggleFollow(position); }
}
