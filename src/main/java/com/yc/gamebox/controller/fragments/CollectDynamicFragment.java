/*
 * Lists the dynamics the user has collected as a paged, pull-to-refresh list and lets the user
 * unfavorite, like, reward or open each entry. loadData requests one page from
 * MyCollectDynamicEngine keyed by lastTweetId, and its observer routes the reply into success,
 * empty or fail, which replace or extend the adapter's list and set the load-more state. Item taps
 * start calls through the other engines; on success they update the DynamicInfo in place, post it
 * on EventBus and rebind the row. onDynamicInfoChanged copies posted changes into matching rows.
 * initVars must create the engines before initViews triggers the first load, and onDestroy cancels
 * all four.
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
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DynamicIndexInfo;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.DynamicCollectEngine;
import com.yc.gamebox.model.engin.DynamicUpEngine;
import com.yc.gamebox.model.engin.MyCollectDynamicEngine;
import com.yc.gamebox.model.engin.RewardEngine;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.DynamicAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.xapk.utils.TextUtils;

import app.dynamic.callback.CollectDynamicDeleteListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class CollectDynamicFragment extends BaseFragment {

    /**
     * Paging cursor sent with each page request. A value of 0 means the first page, which makes
     * success replace the list instead of appending to it; after each page it is set to the last
     * id the server returns.
     */
    public int lastTweetId = 0;
    public DynamicAdapter adapter;
    public DynamicCollectEngine dynamicCollectEngine;
    public MyCollectDynamicEngine myCollectEngine;
    public RewardEngine rewardEngine;
    public DynamicUpEngine dynamicUpEngine;

    @BindView(R.id.rv_collect_dynamic)
    public RecyclerView mRvCollectDynamic;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    // Called by the delete confirmation listener, which lives outside this class
    public static void requestCancelCollect(CollectDynamicFragment fragment, int position) {
        fragment.cancelCollect(position);
    }

    @Override
    public void initVars() {
        myCollectEngine = new MyCollectDynamicEngine(getContext());
        dynamicCollectEngine = new DynamicCollectEngine(getContext());
        rewardEngine = new RewardEngine(getContext());
        dynamicUpEngine = new DynamicUpEngine(getContext());
    }

    @Override
    public void initViews() {
        mSrlRefresh.setColorSchemeColors(0xffff9b27);
        // A pull-down restarts paging. Load-more is re-enabled because loadMoreEnd may have
        // switched it off, and resetting the cursor to 0 makes the next success replace the list
        // rather than append to it.
        mSrlRefresh.setOnRefreshListener(() -> {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            lastTweetId = 0;
            loadData();
        });
        initAdapter();
        loadData();
    }

    private void loadData() {
        // Requests the page after lastTweetId. The refresh spinner is stopped on both completion
        // and error, so it does not keep spinning after a failed request.
        myCollectEngine.getCollect(lastTweetId).subscribe(new Observer<ResultInfo<DynamicIndexInfo>>() {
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
            public void onNext(ResultInfo<DynamicIndexInfo> info) {
                // Only code 1 with a data object counts as a usable reply. An empty or missing
                // list goes to empty(), and anything else goes to fail().
                if (info != null && info.getData() != null && info.getCode() == 1) {
                    if (info.getData() == null || info.getData().getList() == null || info.getData().getList().size() == 0) {
                        empty();
                    } else {
                        success(info);
                    }
                } else {
                    fail();
                }
            }
        });
    }

    /**
     * Sends a reward of money with a message for the item at position. For a logged-in user, a
     * missing open id is checked first and then a missing mobile number. Either one shows a toast,
     * opens EditUserInfoDetailActivity with its own type extra and returns without sending a
     * request. When the user is not logged in, both checks are skipped.
     */
    private void rewardDynamic(int position, int money, String tipMsg) {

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
        // The item is captured now, so the callback updates this same object even if the list
        // changes before the reply arrives.
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        rewardEngine.reward(money, tipMsg, dynamicInfo.getId())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "网络异常，请稍后再试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> info) {
                        if (info.getCode() == 1) {
                            // Marks the item as rewarded, broadcasts it so other subscribers can
                            // sync, and rebinds the row. Adapter positions include header rows, so
                            // the header count is added, and the payload asks for a partial bind.
                            dynamicInfo.setIsReward(1);
                            ToastCompat.show(getContext(), "主人，打赏成功了！");
                            EventBus.getDefault().post(dynamicInfo);
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                        } else {
                            ToastCompat.show(getContext(), info.getMsg());
                        }
                    }
                });
    }

    private void initAdapter() {
        // The adapter starts with no data. The delete button is turned on for every row, since
        // each entry here can be unfavorited.
        adapter = new DynamicAdapter(null);
        adapter.setDelBtn(true);
        mRvCollectDynamic.setAdapter(adapter);
        mRvCollectDynamic.setLayoutManager(new LinearLayoutManagerCompat(getContext()));

        // Position is the data index of the tapped row, so the item is read before dispatching on
        // the clicked child view.
        adapter.setOnItemChildClickListener((quickAdapter, v, position) -> {
            DynamicInfo dynamicInfo = adapter.getData().get(position);
            switch (v.getId()) {
                case R.id.iv_del_btn:
                    UserActionLog.sendLog(this, "点击删除", "删除动态收藏", "?id=" + dynamicInfo.getId());
                    DynamicTipDialog dialog = new DynamicTipDialog(getContext(), "确认取消收藏？");
                    // Unfavoriting waits for the dialog's confirm listener, which calls back into
                    // this fragment with the same position.
                    dialog.setOnBtnClickListener(new CollectDynamicDeleteListener(CollectDynamicFragment.this, position));
                    dialog.show();
                    break;
                case R.id.tv_like:
                    UserActionLog.sendLog(this, "点击点赞", "", "?is_up=" + (dynamicInfo.getIsUp() == 1 ? 0 : 1));
                    toggleUp(position);
                    break;
                case R.id.tv_reward:
                    UserActionLog.sendLog(this, "点击打赏", "", "?is_reward=" + (dynamicInfo.getIsReward() == 1 ? 0 : 1));
                    // Only an unrewarded item opens the reward dialog. Its confirm callback passes
                    // the chosen amount and message to rewardDynamic.
                    if (dynamicInfo.getIsReward() == 0) {
                        DynamicRewardDialog dynamicRewardDialog = new DynamicRewardDialog(getContext());
                        dynamicRewardDialog.setOnSureClickListener((money, tipMsg) -> rewardDynamic(position, money, tipMsg));
                        dynamicRewardDialog.show();
                    } else {
                        ToastCompat.show(getContext(), "您已打赏过");
                    }
                    break;
                case R.id.cl_forward_content:
                    UserActionLog.sendLog(this, "点击转发动态", "", "?id=" + dynamicInfo.getForward().getId());
                    DynamicDetailActivity.start(getContext(), dynamicInfo.getForward());
                    break;
                case R.id.iv_user_image:
                case R.id.tv_user_name:
                    // A minimal UserInfo carrying just the nickname and user id is enough to open
                    // that user's personal center.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNick_name(dynamicInfo.getNickName());
                    userInfo.setUser_id(dynamicInfo.getUserId());
                    PersonalCenterActivity.start(getContext(), userInfo);
                    break;
            }
        });
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            UserActionLog.sendLog(this, "点击动态", "", "?id=" + adapter.getData().get(position).getId());
            DynamicDetailActivity.start(getContext(), adapter.getData().get(position));
        });
        // Each load-more request reuses loadData, which continues from the current lastTweetId.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData());
        NoDataView view = new NoDataView(getContext());
        view.setMessage("您还没有收藏任何动态");
        adapter.setEmptyView(view);
    }

    /**
     * Flips the like state. For example, an item with isUp 1 and 5 likes requests 0 and, on
     * success, becomes isUp 0 with 4 likes; the reverse adds one.
     */
    private void toggleUp(int position) {
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        int is_up = dynamicInfo.getIsUp() == 1 ? 0 : 1;
        dynamicUpEngine.getResult(dynamicInfo.getId(), is_up)
                .subscribe(new Observer<ResultInfo<String>>() {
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
                            dynamicInfo.setUpNum(dynamicInfo.getUpNum() + (is_up == 1 ? 1 : -1));
                            dynamicInfo.setIsUp(is_up);
                            EventBus.getDefault().post(dynamicInfo);
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
                        } else {
                            ToastCompat.show(getContext(), info.getMsg());
                        }
                    }
                });
    }

    private void cancelCollect(int position) {
        DynamicInfo dynamicInfo = adapter.getData().get(position);
        // Sends collect with flag 0 for this item's id.
        dynamicCollectEngine.collect(dynamicInfo.getId(), 0)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "网络异常，请稍后再试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> result) {
                        if (result.getCode() == 1) {
                            // The row is found again by identity rather than by reusing position,
                            // because earlier removals or a refresh may have shifted it. If the
                            // item is no longer in the list, nothing is removed.
                            int index = adapter.getData().indexOf(dynamicInfo);
                            if (index >= 0) {
                                adapter.getData().remove(index);
                                adapter.notifyItemRemoved(index);
                            }
                        } else {
                            ToastCompat.show(getContext(), result.getMsg());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_dynamic;
    }

    @Override
    public void success(Object obj) {
        ResultInfo<DynamicIndexInfo> info = (ResultInfo<DynamicIndexInfo>) obj;
        DynamicIndexInfo dynamicIndexInfo = info.getData();
        List<DynamicInfo> infoList = dynamicIndexInfo.getList();
        // The first page replaces the list and later pages are appended. A page of fewer than 10
        // items ends paging: 7 items calls loadMoreEnd, while 10 calls loadMoreComplete so another
        // page can be requested.
        if (lastTweetId == 0) {
            adapter.setNewInstance(infoList);
        } else {
            adapter.addData(infoList);
        }
        lastTweetId = dynamicIndexInfo.getLastTweetId();
        if (infoList.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void empty() {
        // An empty reply for the first page clears the list. The no-data view is shown only when
        // nothing is loaded; otherwise an empty later page just ends paging.
        if (lastTweetId == 0) {
            adapter.setNewInstance(null);
        }
        if (adapter.getData().size() == 0) {
            NoDataView view = new NoDataView(getContext());
            view.setMessage("您还没有收藏任何动态");
            adapter.setEmptyView(view);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // With nothing loaded, the no-network layout replaces the list. With rows already shown,
        // only the load-more footer switches to its failed state, so the loaded rows stay visible.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each engine is null-checked in case the fragment is destroyed before initVars ran, and
        // then its pending request is cancelled.
        if (myCollectEngine != null)
            myCollectEngine.cancel();
        if (dynamicCollectEngine != null)
            dynamicCollectEngine.cancel();
        if (rewardEngine != null)
            rewardEngine.cancel();
        if (dynamicUpEngine != null)
            dynamicUpEngine.cancel();
    }

    /**
     * Receives DynamicInfo posts on the main thread, including the ones this fragment posts
     * itself. It copies follow, reward, reply, like state and like count into every row with the
     * same id, then rebinds those rows with the header offset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicInfoChanged(DynamicInfo dynamicInfo) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(dynamicInfo.getId())) {
                adapter.getData().get(i).setIsMyFollow(dynamicInfo.getIsMyFollow()).setIsReward(dynamicInfo.getIsReward()).setReplyNum(dynamicInfo.getReplyNum()).setIsUp(dynamicInfo.getIsUp()).setUpNum(dynamicInfo.getUpNum());
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, "1");
            }
        }
    }
    /**
     * Also forwards to cancelCollect with the given data position.
     */
    public static void cancelCollectAt(CollectDynamicFragment fragment, int position) { fragment.cancelCollect(position); }
}
