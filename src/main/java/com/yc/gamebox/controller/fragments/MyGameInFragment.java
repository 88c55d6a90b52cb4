/*
 * Shows the installed games kept in the local download cache, each with its play time when time
 * tracking is on, under a header switch for that tracking and above a footer of recommended online
 * games. loadData rebuilds the list from DownloadManager on every resume, on pull-to-refresh,
 * after the switch changes and whenever a GameInfo event with installed status arrives, and each
 * run also asks for the next page of recommendations through loadOnlineGames. The tracking flag in
 * UseTimeUtils is state shared by the list build, the header switch and the play button.
 * Usage-access permission must be granted before tracking can be turned on or a game opened from
 * here. loadData relies on the adapter and footer view that initRecyclerView creates.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ToastUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.MyGameActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.controller.dialogs.CloseUsageDialog;
import com.yc.gamebox.controller.dialogs.OpenUsageDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.YouLikeGameEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UseTimeUtils;
import com.yc.gamebox.view.adapters.TimeGameAdapter;
import com.yc.gamebox.view.wdigets.GameTimeSwitchView;
import com.yc.gamebox.view.wdigets.YouLikeGameView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 已安装游戏
 */
public class MyGameInFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Filled by MyGameInFragment_ViewBinding from the layout and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.rv_my_game)
    public RecyclerView myGameRV;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    /**
     * Recommendation page to request next: it starts at 1 and grows by one after each response
     * with code 1, so a refresh fetches the following page rather than the first again.
     */
    public int page=1;
    /**
     * Footer listing recommended games; it is attached to the adapter on the first successful
     * recommendation response.
     */
    public YouLikeGameView youLikeGameView;
public TimeGameAdapter gameAdapter;
    /**
     * Header holding the tracking switch. It is created on the first non-empty load, and the field
     * keeps its reference even after an empty load removes the header.
     */
    public GameTimeSwitchView switchView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_game_in;
    }

    @Override
    public void initVars() {
        // Used by loadOnlineGames and cancelled in onDestroy.
        youLikeGameEngin = new YouLikeGameEngin(getContext());
    }

    @Override
    public void initViews() {
        initRecyclerView();

        // A pull-to-refresh reruns the whole local rebuild plus the recommendation request; the
        // spinner is stopped in the callbacks of loadOnlineGames.
        mRefreshLayout.setOnRefreshListener(this::loadData);
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));
        // Without usage access the prompt appears each time the views are set up.
        if (!UseTimeUtils.checkUsagePermission(getContext()))
            showOpenUsageDialog();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy the recommendation footer is detached and any pending recommendation request
        // is cancelled.
        if (gameAdapter.hasFooterLayout()) {
            gameAdapter.removeAllFooterView();
        }
        if (youLikeGameEngin != null) {
            youLikeGameEngin.cancel();
        }
    }

    /**
     * Runs on the main thread; only events whose status is INSTALLED trigger a rebuild, and other
     * download progress events are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        //关注游戏信息 刷新数据
        if (gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED) {
            loadData();
        }

    }
    private void loadData() {
        List<GameInfo> gameInfo = DownloadManager.getDownloaedGames();

        List<GameInfo> gameInfoList = new ArrayList<>();
        for (int i = 0; i < gameInfo.size(); i++) {
            GameInfo info = gameInfo.get(i);
            //本地安装的游戏设置下载信息
            info.setSetGameInfo(false);
            // Every cached entry, including those skipped below, passes through
            // DownloadManager.setGameInfo before its type and status are read.
            DownloadManager.setGameInfo(info, getContext());
            //从本地下载缓存中去取下载完成的App数据
            if (info.getType() != null && info.getType().equals("4")) {
                continue;
            }

            // Only installed entries are listed; downloaded but uninstalled entries are dropped.
            if (info.getDownloadStatus() == DownloadStatus.INSTALLED) {
                // With tracking on, play time comes from UseTimeUtils with 0 as the default. With
                // tracking off it is forced to 0, so the adapter never shows a value read while
                // tracking was on.
                if (UseTimeUtils.getIsOpenUseTime(getContext()))
                    /*这里获取当前已安装游戏的可玩时长*/
                    info.setUseTime(UseTimeUtils.getUseTime(getContext()
                            , info.getPackageName(), 0L));
                else
                    info.setUseTime(0);
                gameInfoList.add(info);
            }
        }
        if (gameInfoList.size() > 0) {
            gameAdapter.setNewInstance(gameInfoList);
            // The header is added once; later loads reuse the existing switchView.
            if (!gameAdapter.hasHeaderLayout()) {
                switchView = new GameTimeSwitchView(getContext());
                // Turning tracking off asks for confirmation first, while turning it on needs no
                // dialog but does need usage access, else the permission prompt appears. After
                // either change the switch is redrawn and the list rebuilt, so play times appear
                // or drop to 0.
                switchView.setOnSwitchYouLike(() -> {
                    if (UseTimeUtils.getIsOpenUseTime(getContext())) {
                        CloseUsageDialog closeUsageDialog = new CloseUsageDialog(getContext());
                        closeUsageDialog.setOnClickOpenListener(() -> {
                            UseTimeUtils.setIsOpenUseTime(false);
                            setHeadViewSwitch();
                            loadData();
                        });
                        closeUsageDialog.show();
                    } else {
                        /*先判断权限*/
                        if (UseTimeUtils.checkUsagePermission(getContext())) {
                            UseTimeUtils.setIsOpenUseTime(true);
                            setHeadViewSwitch();
                            loadData();
                        } else
                            showOpenUsageDialog();

                    }
                });
                gameAdapter.addHeaderView(switchView);
            }
        } else {
            // With no installed games the empty layout is shown and the header is removed, so the
            // switch is hidden.
            gameAdapter.setNewInstance(gameInfoList);
            gameAdapter.setEmptyView(R.layout.view_nogame_fix);
            if (gameAdapter.hasHeaderLayout()) {
                gameAdapter.removeAllHeaderView();
            }
        }
        /*无论是否为空统计都要执行*/
        if (getActivity() instanceof MyGameActivity) {
            ((MyGameActivity) getActivity()).setIndicatorNumber(0, gameInfoList.size());
        }
        //加载下面的猜你喜欢游戏
        loadOnlineGames();

        // Brings the switch in line with the current tracking flag after the rebuild.
        if (switchView != null) {
            switchView.setSwitch();
        }

    }

    public YouLikeGameEngin youLikeGameEngin;

    /**
     * On completion or error the refresh spinner stops. A response with code 1 attaches the footer
     * once, hands the games to it and advances page; a null result or another code leaves page and
     * footer unchanged.
     */
    private void loadOnlineGames() {
        youLikeGameEngin.getInfo(page).subscribe(new Subscriber<ResultInfo<List<GameInfo>>>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> resultInfo) {
                if (resultInfo != null) {
                    if (resultInfo.getCode() == 1) {
                        if (!gameAdapter.hasFooterLayout())
                            gameAdapter.addFooterView(youLikeGameView);
                        youLikeGameView.loadData(resultInfo.getData());
                        page++;
                    }
                }
            }
        });
    }

    /**
     * The dialog's open button asks for usage access through the host activity.
     */
    private void showOpenUsageDialog() {
        OpenUsageDialog openUsageDialog = new OpenUsageDialog(getContext());
        openUsageDialog.setOnClickOpenListener(() -> UseTimeUtils.requestUsagePermission(getActivity()));
        openUsageDialog.show();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The adapter starts without data; loadData supplies the rows.
        gameAdapter = new TimeGameAdapter(null);
        myGameRV.setLayoutManager(new LinearLayoutManager(getContext()));
        myGameRV.setAdapter(gameAdapter);
        CommonUtils.setItemDivider(getContext(), myGameRV);
        //点击
        gameAdapter.setOnItemClickListener(this);
        // The play button has three outcomes: without usage access the permission prompt appears;
        // with access but tracking off a toast asks to turn tracking on; with both the game is
        // opened.
        gameAdapter.setOnOtnerClickListener(new TimeGameAdapter.OnOtnerClickListener() {
            @Override
            public void onClickToPlay(GameInfo gameInfo) {
                if (!UseTimeUtils.checkUsagePermission(getContext())) {
                    showOpenUsageDialog();
                } else {
                    if (!UseTimeUtils.getIsOpenUseTime(getContext())) {
                        ToastUtil.toast2(getContext(), "请先打开游戏时长统计开关");
                    } else {
                        DownloadUtils.openApp(getContext(), gameInfo);
                    }
                }
            }
        });
        /*初始化猜你喜欢游戏视图*/
        youLikeGameView = new YouLikeGameView(getContext());
        // The footer's own switch action requests the next recommendation page.
        youLikeGameView.setOnSwitchYouLike(this::loadOnlineGames);
        // Lets the recommendation footer show under the empty view when no games are installed.
        gameAdapter.setFooterWithEmptyEnable(true);


    }
    /**
     * Null-safe, since the header switch exists only after a non-empty load.
     */
    public void setHeadViewSwitch() {
        if (switchView != null) {
            switchView.setSwitch();
        }
    }
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?,?> adapter, @NonNull View view, int adapterPosition) {
        // The cast assumes every adapter item is a GameInfo.
        GameInfo gameInfo = (GameInfo) adapter.getData().get(adapterPosition);
        // Games of this kind open in WebXWActivity without logging; all others open the detail
        // page and send two action logs.
        if (gameInfo.isXWGame()) {
            WebXWActivity.start(getContext(), gameInfo);
        } else {
            GameUtils.startGameDetailActivity(getContext(), gameInfo);
            UserActionLog.sendLog(this, "点击访问");
            UserActionLog.sendLog(0, gameInfo.getId());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume picks up installs and uninstalls made while the user was away.
        loadData();
    }
}
