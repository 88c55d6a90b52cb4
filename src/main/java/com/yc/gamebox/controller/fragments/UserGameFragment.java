/*
 * Shows a paged list of the games a given user has played, under a header with the game count,
 * total play time and a switch for usage-time tracking. initViews builds the adapter and header,
 * then loadData asks UserCenterEngine for the current page. Each reply goes to success, empty or
 * fail, which fill the adapter and set its load-more state. Load-more moves page forward, fail
 * moves it back, and refreshData starts again from page 1. The host PersonalCenterActivity's
 * refresh spinner is stopped when each request ends. GameInfo events from EventBus update the
 * matching row.
 */
package com.yc.gamebox.controller.fragments;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.controller.dialogs.CloseUsageDialog;
import com.yc.gamebox.controller.dialogs.OpenUsageDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.UserCenterGameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.UserCenterEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UseTimeUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.MainGameAdapter;
import com.yc.gamebox.view.wdigets.HintView;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.PersonCenterGameHeadView;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class UserGameFragment extends BaseFragment {
    @BindView(R.id.rv_game)
    public RecyclerView mRvGame;
    /**
     * Page of the last or next request, starting at 1. Load-more raises it, refreshData resets it,
     * and fail lowers it so a retry asks for the same page again.
     */
    public int page = 1;
    public UserCenterEngine userCenterEngine;
    public PersonCenterGameHeadView headView;
    public MainGameAdapter gameAdapter;
    /**
     * The user whose games are listed. It is null when the no-argument constructor is used, and
     * then loadData does nothing until setUserInfo supplies a user.
     */
    public UserInfo userInfo;


    public UserGameFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserGameFragment() {
    }

    /**
     * Requests the current page for userInfo and routes the reply. Code 1 with a non-empty list
     * goes to success. Code 1 with null data, a null list or an empty list goes to empty. Any
     * other code, a null reply or an error goes to fail.
     */
    private void loadData() {
        if (userInfo == null) return;
        // When another user's profile is hidden, a HintView replaces the list and no request is
        // made. isSelf is checked first, so the profile's owner still sees their own games.
        if (!CommonUtils.isSelf(userInfo.getUser_id()) && userInfo.isHidden()) {
            gameAdapter.setHeaderWithEmptyEnable(false);
            gameAdapter.setEmptyView(new HintView(getContext()));
            return;
        }
        if (TextUtils.isEmpty(userInfo.getUser_id())) return;
        userCenterEngine.getUserGame(userInfo.getUser_id(), page)
                .subscribe(new Observer<ResultInfo<UserCenterGameInfo>>() {
                    @Override
                    public void onCompleted() {
                        // The cast expects the fragment to be hosted by PersonalCenterActivity.
                        // The null check covers a request that ends after the fragment has been
                        // detached.
                        PersonalCenterActivity activity = (PersonalCenterActivity) getActivity();
                        if (activity != null) {
                            activity.mSrlRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PersonalCenterActivity activity = (PersonalCenterActivity) getActivity();
                        if (activity != null) {
                            activity.mSrlRefresh.setRefreshing(false);
                        }
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<UserCenterGameInfo> resultInfo) {
                        if (resultInfo != null && resultInfo.getCode() == 1) {
                            if (resultInfo.getData() == null || resultInfo.getData().getList() == null || resultInfo.getData().getList().size() == 0) {
                                empty();
                            } else {
                                success(resultInfo);
                            }
                        } else {
                            fail();
                        }
                    }
                });
    }

    /**
     * The dialog's positive button only asks for usage-access permission; tracking stays off until
     * the header switch is tapped again with the permission granted.
     */
    private void showUsagePermissionDialog() {
        final OpenUsageDialog dialog = new OpenUsageDialog(getContext());
        dialog.setOnClickOpenListener(new OpenUsageDialog.OnClickOpenListener() {
            @Override
            public void onPositive() {
                UseTimeUtils.requestUsagePermission(getActivity());
            }
        });
        dialog.show();
    }

    private void initRecyclerView() {
        gameAdapter = new MainGameAdapter(null);
        mRvGame.setAdapter(gameAdapter);
        mRvGame.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        NoDataView noDataView = new NoDataView(getContext(), "还没有玩游戏");
        // The empty view's height is the screen height less 361 dp converted to pixels.
        noDataView.setHeight(ScreenUtil.getHeight(getContext()) - ScreenUtil.dip2px(getContext(), 361));
        gameAdapter.setEmptyView(noDataView);
        gameAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // page is raised before loadData, so the request asks for the following page.
            page++;
            loadData();
        });
        gameAdapter.setOnDownloadClickListener((adapter, view, position) -> {
            // Adapter positions count header rows, so the header count is subtracted to get an
            // index into the data. With one header, a click at position 3 reads data item 2, and a
            // result of -1 means the header itself was hit.
            position -= gameAdapter.getHeaderLayoutCount();
            if (position == -1) return;
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            DownloadManager.download(gameInfo);
            UserActionLog.sendLog(this, "点击下载", "个人中心游戏", "?game_id=" + gameInfo.getId() + "&user_id=" + (userInfo == null ? "" : userInfo.getUser_id()));
            UserActionLog.sendLog(2, gameInfo.getId());
        });
        headView = new PersonCenterGameHeadView(getContext());
        headView.setOnUsageClick(() -> {
            // If tracking is on, the confirm dialog turns it off. If it is off and usage
            // permission is missing, the permission dialog is shown. Otherwise tracking is turned
            // on directly, and the header icon is updated to match.
            if (UseTimeUtils.getIsOpenUseTime(getContext())) {
                CloseUsageDialog dialog = new CloseUsageDialog(getContext());
                dialog.setOnClickOpenListener(() -> {
                    UseTimeUtils.setIsOpenUseTime(false);
                    headView.setIvUsageState(false);
                });
                dialog.show();
            } else {
                if (!UseTimeUtils.checkUsagePermission(getContext())) {
                    showUsagePermissionDialog();
                } else {
                    UseTimeUtils.setIsOpenUseTime(true);
                    headView.setIvUsageState(true);
                }
            }
        });
        headView.setTag("head");
        gameAdapter.setHeaderView(headView);
        CommonUtils.setItemDivider(getContext(), mRvGame);
        gameAdapter.setOnItemClickListener((adapter, view, pos) -> {
            GameInfo info = gameAdapter.getData().get(pos);
            GameUtils.startGameDetailActivity(getContext(), info);
            UserActionLog.sendLog(this, "点击访问", "个人中心游戏", "?game_id=" + info.getId() + "&user_id=" + (userInfo == null ? "" : userInfo.getUser_id()));
        });
    }

    @Override
    public void empty() {
        // An empty first page clears any old rows. On later pages the loaded rows stay and
        // load-more is marked finished.
        if (page == 1) gameAdapter.setNewInstance(null);
        if (gameAdapter.getData().size() == 0) {
            NoDataView noDataView = new NoDataView(getContext(), "还没有玩游戏");
            noDataView.setHeight(ScreenUtil.getHeight(getContext()) - ScreenUtil.dip2px(getContext(), 361));
            gameAdapter.setEmptyView(noDataView);
        } else {
            gameAdapter.getLoadMoreModule().loadMoreEnd();
        }

    }

    @Override
    public void fail() {
        // Steps page back so the next load-more asks for the failed page again; if page 3 fails,
        // page becomes 2 and the next scroll asks for 3 again.
        if (page > 1) page--;
        // With no rows the no-network layout becomes the empty view; with rows the load-more
        // footer shows the failure instead.
        if (gameAdapter.getData().size() == 0) {
            gameAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            gameAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void initVars() {
        super.initVars();
        userCenterEngine = new UserCenterEngine(getContext());
    }

    @Override
    public void initViews() {
        initRecyclerView();
        if (userInfo != null) {
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_game;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userCenterEngine != null) {
            // Cancels the engine's pending requests so their callbacks no longer run against this
            // fragment.
            userCenterEngine.cancel();
        }
    }

    /**
     * Runs on the main thread for each GameInfo posted on EventBus and hands it to the adapter to
     * refresh that game's row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info) {
        this.gameAdapter.updateItem(info);
    }

    /**
     * Does nothing before initViews has created the adapter. It turns load-more back on, since
     * loadMoreEnd may have disabled it, then reloads from page 1.
     */
    public void refreshData() {
        if (gameAdapter != null) {
            gameAdapter.getLoadMoreModule().setEnableLoadMore(true);
            page = 1;
            loadData();
        }
    }

    /**
     * Reloads for the new user. The header's usage controls are shown only when someone is logged
     * in and the cached user's id equals this user's id.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        loadData();
        headView.setUIVisible(App.getApp().isLogin() && UserInfoCache.getUserInfo().getUser_id().equals(this.userInfo.getUser_id()));
    }

    @Override
    public void success(Object object) {
        UserCenterGameInfo userCenterGameInfo = ((ResultInfo<UserCenterGameInfo>) object).getData();
        List<GameInfo> gameInfoList = userCenterGameInfo.getList();
        if (page == 1) {
            gameAdapter.setNewInstance(gameInfoList);
        } else {
            gameAdapter.addData(gameInfoList);
        }
        // A page with fewer than 10 games ends paging. For example, 7 games call loadMoreEnd,
        // while 10 games call loadMoreComplete so the next scroll requests page + 1.
        if (gameInfoList.size() < 10) {
            gameAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            gameAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Turns header-with-empty back on, since loadData turns it off for hidden profiles.
        gameAdapter.setHeaderWithEmptyEnable(true);
        headView.setInfo(userCenterGameInfo.getCount(), userCenterGameInfo.getTotalTime(), UseTimeUtils.getIsOpenUseTime(getContext()));
    }
}
