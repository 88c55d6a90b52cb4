/*
 * Shows the bounty tasks of one game in a refreshable list and lets the user act on each task. The
 * list is fetched from the server along with the time the user has spent in that game. onResume
 * reloads the list and redraws the header, and the load callbacks either replace the adapter's
 * rows or set an empty layout. Tapping a task first requires login and usage-access permission. It
 * then either launches the installed game or claims the reward, which can update the cached user's
 * points and post them over EventBus. An EventBus handler copies download status from matching
 * GameInfo events so the launch check stays current.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.ad.ttad.TTAdManagerHolder;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.dialogs.OpenUsageDialog;
import com.yc.gamebox.controller.dialogs.RewardTaskSuccessDialog;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.model.bean.BountyTaskInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.BountyTaskListEngine;
import com.yc.gamebox.model.engin.ReceiveBountyTaskEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.UseTimeUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.GameTaskAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 单个游戏的悬赏任务列表Fragment
 */
public class GameTaskFragment extends BaseFragment {


    /**
     * Dismissed when the task list request completes or fails.
     */
    @BindView(R.id.dlv_loading)
    public DefaultLoadingView loadingView;

    @BindView(R.id.rv_game_task)
    public RecyclerView mRecyclerView;

    @BindView(R.id.srl_refresh_task)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_title_des)
    public TextView tvTitleDes;

    @BindView(R.id.tv_title_rea)
    public TextView tvTitleRea;


    /**
     * Created in setupList with no data and filled by success on each load.
     */
    public GameTaskAdapter adapter;

    /**
     * Created in initVars and reused for every list load, including pull-to-refresh.
     */
    public BountyTaskListEngine taskListEngine;

    public ReceiveBountyTaskEngine receiveTaskEngine;

    /**
     * Supplies the game id and package name for every request and usage lookup; none of those
     * calls check it for null.
     */
    public final GameInfo gameInfo;


    public GameTaskFragment(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }


    @Override
    public void initViews() {
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));
        // Pull-to-refresh reuses loadData, whose onCompleted and onError both stop the spinner.
        mRefreshLayout.setOnRefreshListener(() -> {
            loadData();
        });
        setupList();
        // throttleFirst drops further taps for 200 ms after one is taken. Logged-out users go to
        // login; logged-in users without usage permission get the permission dialog; otherwise the
        // tap does nothing.
        RxView.clicks(tvTitleRea).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (!App.getApp().isLogin()) {
                ActivityUtils.startLogin(getContext());
                return;
            }
            if (!UseTimeUtils.checkUsagePermission(getContext())) {
                OpenUsageDialog openUsageDialog = new OpenUsageDialog(getContext());
                // The dialog's open button sends the user to the system permission request through
                // the hosting activity.
                openUsageDialog.setOnClickOpenListener(() -> {
                    UseTimeUtils.requestUsagePermission(getActivity());
                });
                openUsageDialog.setCanceledOnTouchOutside(false);
                openUsageDialog.show();
            }
        });
        // A missing cache entry counts as false, so the first visit asks for the ad SDK permission
        // and stores true, and later visits skip it.
        Object firstOpen = CacheUtils.getCache("first_open_game_task", boolean.class);
        boolean firstOpenBool = firstOpen != null ? (boolean) firstOpen : false;
        if (!firstOpenBool) {
            TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
            CacheUtils.setCache("first_open_game_task", true);
        }
    }

    @Override
    public void initVars() {
        taskListEngine = new BountyTaskListEngine(getContext());
        receiveTaskEngine = new ReceiveBountyTaskEngine(getContext());
    }

    private void loadData() {
        // The usage time is divided by 1000 before sending, so 90500 becomes 90.
        long useTime = UseTimeUtils.getUseTime(getContext(), gameInfo.getPackageName(), 0) / 1000;
        taskListEngine.getList(gameInfo.getId(), useTime).subscribe(new Observer<ResultInfo<List<BountyTaskInfo>>>() {
            @Override
            public void onCompleted() {
                loadingView.dismiss();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable) {
                loadingView.dismiss();
                mRefreshLayout.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<BountyTaskInfo>> listResultInfo) {
                // A null result or null data shows the no-network layout, an empty list shows the
                // no-message layout, and anything else replaces the rows.
                if (listResultInfo == null || listResultInfo.getData() == null) {
                    fail();
                } else {
                    if (listResultInfo.getData().size() == 0) {
                        empty();
                    } else {
                        success(listResultInfo.getData());
                    }

                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_task;
    }


    private void receiveReward(BountyTaskInfo bountyTaskInfo) {
        receiveTaskEngine.getResult(gameInfo.getId(), bountyTaskInfo.getId()).subscribe(result -> {
            // Only code 1 counts as success; any other code or a null result shows the server
            // message or a generic failure toast.
            if (result != null && result.getCode() == 1) {
                // Points are only applied when the user is logged in and the returned point is
                // non-empty and not "0". The returned value replaces the user's point field, is
                // saved to the cache, posted over EventBus, and the task fragment is refreshed.
                if (App.getApp().isLogin() && result.getData() != null && !TextUtils.isEmpty(result.getData().getPoint()) && !"0".equals(result.getData().getPoint())) {
                    UserInfo userInfo = App.getApp().getUserInfo();
                    userInfo.setPoint(result.getData().getPoint());
                    UserInfoCache.setUserInfo(userInfo);
                    EventBus.getDefault().post(userInfo);
                    CommonUtils.refreshTaskFragment();
                }
                // The row is marked status 3 even when no points were applied, and only that row
                // is redrawn.
                bountyTaskInfo.setStatus(3);
                adapter.notifyItemChanged(adapter.getItemPosition(bountyTaskInfo));
                if (result.getData() != null) {
                    // The dialog receives the task's point and the server's returned point.
                    new RewardTaskSuccessDialog(getContext()).show(bountyTaskInfo.getTaskPoint(), result.getData().getPoint());
                }
            } else {
                String msg = result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "领取失败,请重试";
                ToastCompat.show(getContext(), msg);
            }
        }, throwable -> {
            // A request error shows the same generic message as a non-success code.
            ToastCompat.show(getContext(), "领取失败,请重试");
        });
    }


    @Override
    public void empty() {
        adapter.setEmptyView(R.layout.view_no_msg);
    }

    @Override
    public void fail() {
        adapter.setEmptyView(R.layout.view_nowifi);
    }

    @Override
    public void success(Object success) {
        // The unchecked cast holds because loadData only passes the List<BountyTaskInfo> from the
        // response.
        adapter.setNewInstance((List<BountyTaskInfo>) success);
    }

    private void setupList() {
        adapter = new GameTaskAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerCompat(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Uses the same login and permission gates as the header, but returns after showing the
        // dialog so no task action runs without permission.
        adapter.setOnItemClickListener((quickAdapter, view, i) -> {
            if (!App.getApp().isLogin()) {
                ActivityUtils.startLogin(getContext());
                return;
            }
            if (!UseTimeUtils.checkUsagePermission(getContext())) {
                OpenUsageDialog openUsageDialog = new OpenUsageDialog(getContext());
                openUsageDialog.setOnClickOpenListener(() -> {
                    UseTimeUtils.requestUsagePermission(getActivity());
                });
                openUsageDialog.setCanceledOnTouchOutside(false);
                openUsageDialog.show();
                return;
            }
            BountyTaskInfo bountyTaskInfo = (BountyTaskInfo) quickAdapter.getData().get(i);
            // Status 1 launches the game if it is installed, status 2 claims the reward, and any
            // other status is ignored.
            switch (bountyTaskInfo.getStatus()) {
                case 1:
                    // This download status is kept current by onDownload.
                    if (gameInfo.getDownloadStatus() != DownloadStatus.INSTALLED) {
                        ToastCompat.show(getContext(), "请先安装游戏，再来领取奖励");
                    } else {
                        DownloadUtils.openApp(getContext(), gameInfo);
                    }
                    break;
                case 2:
                    receiveReward(bountyTaskInfo);
                    break;
            }
        });
    }

    /**
     * The parameter shadows the field; only an event with the same id updates it, and only its
     * download status is copied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        if (this.gameInfo == null) return;
        if (gameInfo != null && gameInfo.getId().equals(this.gameInfo.getId())) {
            this.gameInfo.setDownloadStatus(gameInfo.getDownloadStatus());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up new usage time after the user returns from the game
        // or the permission screen.
        loadData();
        refreshTitle();
    }

    /**
     * The header has three states: not logged in, no usage permission, or the accumulated play
     * time.
     */
    private void refreshTitle() {
        if (!App.getApp().isLogin()) {
            tvTitleDes.setTextColor(getResources().getColor(R.color.gray));
            tvTitleDes.setText("您还未登录，");
            tvTitleRea.setText("立即登录");
        } else {
            if (!UseTimeUtils.checkUsagePermission(getContext())) {
                tvTitleDes.setTextColor(getResources().getColor(R.color.gray));
                tvTitleDes.setText("您还未授权记录您的游戏时长~");
                tvTitleRea.setText("立即授权");
            } else {
                tvTitleDes.setTextColor(getResources().getColor(R.color.black));
                long useTime = UseTimeUtils.getUseTime(getContext(), gameInfo.getPackageName(), 0);
                // When no usage time is recorded, the prompt asks the user to play first and the
                // action text is cleared.
                if (useTime > 0) {
                    tvTitleDes.setText("您已累计体验");
                    tvTitleRea.setText(DateUtils.timestamp2Hour(useTime / 1000));
                } else {
                    tvTitleDes.setText("未获取到时长数据，请先打开游戏体验一下");
                    tvTitleRea.setText("");
                }
            }
        }
    }
}
