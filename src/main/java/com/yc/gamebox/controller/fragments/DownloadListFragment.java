/*
 * Shows the user's game download tasks as one grouped list, with an optional web ad above it.
 * loadData rebuilds the list from DownloadManager's downloading and downloaded games. It forms up
 * to three groups (downloading, waiting to install, installed), each made of a divider row, a
 * sticky title row holding the group size, and then its games. Row buttons start, install, open,
 * uninstall or delete games, and deletion goes through removeGame, which edits the list in place
 * and keeps title counts right. GameInfo events on the EventBus reach onDownload, which reloads
 * the list when a game finishes, installs or is gone after an uninstall.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.H5WebActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.AdLog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.AdBean;
import com.yc.gamebox.model.bean.DownloadViewType;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;
import com.yc.gamebox.model.engin.AdEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.GameDownloadMultiAdapter;
import com.yc.gamebox.view.wdigets.AdWebView;
import com.yc.gamebox.view.wdigets.StickyHeadContainer;
import com.yc.gamebox.view.wdigets.StickyItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class DownloadListFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.rv_download_game)
    public RecyclerView mDownloadGameRv;
    @BindView(R.id.shc)
    public StickyHeadContainer mStickyHeadContainer;
    @BindView(R.id.adwv)
    public AdWebView mAdwv;
    @BindView(R.id.cl_ad)
    public ConstraintLayout mClAd;
    /**
     * Created in initStickyList and then used by every list method, so nothing that touches it may
     * run before that.
     */
    public GameDownloadMultiAdapter downloadAdapter;
    public AdEngine adEngine;
    /**
     * Set once the user closes the ad and never reset here, so a later page load reaching 100%
     * progress does not show the ad again.
     */
    private boolean mAdClosed;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dm_in;
    }

    @Override
    public void initViews() {
        // Must run before loadData, because it creates downloadAdapter, which loadData fills.
        initStickyList();
        loadData();
        requestAd();
    }

    @Override
    public String getPageName() {
        return "下载任务";
    }

    /**
     * Runs on the main thread for each posted GameInfo. The row is updated first. A game flagged
     * for deletion (the flag is set when uninstall starts in onDelDownloaded) that is now
     * UNDOWNLOAD is dropped from the downloaded cache and unflagged, and any flagged game reloads
     * the list. Unflagged games reload it only on reaching DOWNLOADED or INSTALLED, so progress
     * updates just refresh their own row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
        // 必须加注解
    public void onDownload(GameInfo gameInfo) {
        downloadAdapter.updateItem(gameInfo);
        if (gameInfo.isDel()) {
            if (gameInfo.getDownloadStatus() == DownloadStatus.UNDOWNLOAD) {
                GameUtils.delGameInfoCache("downloaded", gameInfo);
                gameInfo.setDel(false);
            }
            loadData();
        } else if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADED || gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED) {
            loadData();
        }
    }

    /**
     * Rebuilds the whole list each call. Every game has its flag cleared and is refreshed by
     * setGameInfo before it is grouped. Games on the downloading list that are already DOWNLOADED
     * or INSTALLED go to storeDonwloadedGameInfo instead of the downloading group, and downloaded
     * games with any other status are left out. Example: two downloading, none waiting and one
     * installed give seven rows: divider, 下载中(2), two games, divider, 已安装(1), the game.
     */
    private void loadData() {
        List<GameInfo> gameInfos = new ArrayList<>();
        // 下载中的任务
        List<GameInfo> games = DownloadManager.getDownloadingGames();
        boolean isHasGames = false;
        List<GameInfo> downloadingList = new ArrayList<>();
        for (int i = 0; i < games.size(); i++) {
            GameInfo gameInfo = games.get(i);
            if(gameInfo==null){
                continue;
            }
            gameInfo.setSetGameInfo(false);
            DownloadManager.setGameInfo(gameInfo, getActivity());
            gameInfo.setItemType(DownloadViewType.TYPE_DOWNLOADING);
            if (DownloadStatus.INSTALLED == gameInfo.getDownloadStatus() || DownloadStatus.DOWNLOADED == gameInfo.getDownloadStatus()) {
                DownloadManager.storeDonwloadedGameInfo(gameInfo);
            } else {
                downloadingList.add(gameInfo);
            }
        }
        List<GameInfo> downlaodedGames = DownloadManager.getDownloaedGames();
        List<GameInfo> installedList = new ArrayList<>();
        List<GameInfo> waitInstallList = new ArrayList<>();
        for (int i = 0; i < downlaodedGames.size(); i++) {
            GameInfo gameInfo = downlaodedGames.get(i);
            if(gameInfo==null){
                continue;
            }
            gameInfo.setItemType(DownloadViewType.TYPE_DOWNLOADED);
            gameInfo.setSetGameInfo(false);
            DownloadManager.setGameInfo(gameInfo, getActivity());
            if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADED) {
                waitInstallList.add(gameInfo);
            } else if (gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED) {
                installedList.add(gameInfo);
            }
        }
        // Group order is fixed: downloading, waiting to install, installed. findGroupHeaderIndex
        // and removeGame rely on that order, and on index 0 always holding a divider.
        if (downloadingList.size() > 0) {
            gameInfos.add(new GameInfo("下载中_line", waitInstallList.size(), DownloadStatus.DOWNLOADING, DownloadViewType.TYPE_LINE, true));

            gameInfos.add(new GameInfo("下载中", downloadingList.size(), DownloadStatus.DOWNLOADING, DownloadViewType.TYPE_TITLE, true));
            gameInfos.addAll(downloadingList);
            isHasGames = true;
        }
        if (waitInstallList.size() > 0) {
            gameInfos.add(new GameInfo("待安装_line", waitInstallList.size(), DownloadStatus.DOWNLOADED, DownloadViewType.TYPE_LINE, true));
            gameInfos.add(new GameInfo("待安装", waitInstallList.size(), DownloadStatus.DOWNLOADED, DownloadViewType.TYPE_TITLE, true));
            gameInfos.addAll(waitInstallList);
            isHasGames = true;
        }

        if (installedList.size() > 0) {
            gameInfos.add(new GameInfo("已安装_line", installedList.size(), DownloadStatus.INSTALLED, DownloadViewType.TYPE_LINE, true));
            gameInfos.add(new GameInfo("已安装", installedList.size(), DownloadStatus.INSTALLED, DownloadViewType.TYPE_TITLE, true));
            gameInfos.addAll(installedList);
            isHasGames = true;
        }
        // With no group at all, the no-data layout replaces the list.
        if (isHasGames) {
            downloadAdapter.setNewInstance(gameInfos);
        } else {
            downloadAdapter.setNewInstance(null); // 清除原有显示的数据
            downloadAdapter.setEmptyView(R.layout.view_nodata);
        }
    }

    // 向上查找所属分组标题的位置
    private int findGroupHeaderIndex(GameInfo gameInfo, int position) {
        // Downloading games always form the first group, so their title sits at index 1, right
        // after the divider at 0, and no search is needed.
        if (gameInfo.getDownloadStatus() != DownloadStatus.DOWNLOADED && gameInfo.getDownloadStatus() != DownloadStatus.INSTALLED) {
            return 1;
        }
        // Walks upward to the nearest TYPE_TITLE row. Index 0 is never examined because it always
        // holds a divider. Returns -1 when no header is found.
        while (--position > 0) {
            // Example: for rows divider, 待安装(2), a, b and b at 3, the walk checks 2 (a game), then
            // 1 (the title), and returns 1.
            GameInfo info = downloadAdapter.getData().get(position);
            if (info.getItemType() == DownloadViewType.TYPE_TITLE) {
                return position;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // -1 is RecyclerView's NO_POSITION, given for a row that is no longer bound.
        if (position == -1) {
            return;
        }
        GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
        // Targets are tried in order. XW games open their own web page and skip the logs below.
        // Type "4" opens comment details by game id. Comment search results open the game comment
        // thread. A game_id of "0" opens jumpUrl in WebActivity when it contains "http", and
        // otherwise only toasts the name. Anything else opens the game detail page.
        if (gameInfo.isXWGame()) {
            WebXWActivity.start(getContext(), gameInfo);
            return;
        }
        if (gameInfo.getType() != null && gameInfo.getType().equals("4")) {
            ActivityUtils.startCommentDetailsActivity(getContext(), gameInfo.getId());
        } else if (gameInfo.getSearchType() == SearchType.COMMENT && !TextUtils.isEmpty(gameInfo.getCommentId())) {
            CommentDetailsActivity.startCommentDetailsActivity(getActivity(), gameInfo.getCommentId(), Config.COMMENT_REPLY_LIST_GAME_URL, Config.COMMENT_ADD_GAME_URL, Config.COMMENT_UP_GAME_URL);
        } else if (gameInfo.getGame_id().equals("0")) {
            if (!TextUtils.isEmpty(gameInfo.getJumpUrl()) && gameInfo.getJumpUrl().contains("http")) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", gameInfo.getJumpUrl());
                intent.putExtra("title", gameInfo.getName());
                intent.putExtra("game_info", gameInfo);
                getActivity().startActivity(intent);
            } else {
                ToastCompat.show(getActivity(), gameInfo.getName());
            }
        } else {
            GameUtils.startGameDetailActivity(getContext(), gameInfo);
        }
        int status = gameInfo.getDownloadStatus();
        // The log label follows the group: installed, finished, or downloading for any other
        // status.
        String access = status == DownloadStatus.INSTALLED ? "已安装" : (status == DownloadStatus.DOWNLOADED ? "已完成" : "下载中");
        UserActionLog.sendLog(this, "点击子条目", access, "?game_id=" + gameInfo.getId());
        UserActionLog.sendLog(0, gameInfo.getId());
    }

    private void initStickyList() {
        // The pinned header reuses tv_title inside the container and shows the group's name and
        // count, e.g. 待安装(3). The size check guards calls that arrive while the list is empty.
        TextView tvTitle = mStickyHeadContainer.findViewById(R.id.tv_title);
        mStickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                if (downloadAdapter.getData().size() == 0) {
                    return;
                }
                GameInfo gameInfo = downloadAdapter.getData().get(pos);
                tvTitle.setText(gameInfo.getName() + "(" + gameInfo.getItemCount() + ")");
            }
        });

        // Only rows of type TYPE_TITLE stick to the top.
        StickyItemDecoration instance = new StickyItemDecoration(mStickyHeadContainer, DownloadViewType.TYPE_TITLE);
        // 分组标题吸顶
        instance.setOnStickyChangeListener(new StickyItemDecoration.OnStickyChangeListener() {
            @Override
            public void onInVisible() {
                // Called when no title should be pinned; onScrollable moves the header for the
                // given group before showing it.
                mStickyHeadContainer.reset();
                mStickyHeadContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrollable(int groupIndex) {
                mStickyHeadContainer.scrollChild(groupIndex);
                mStickyHeadContainer.setVisibility(View.VISIBLE);
            }
        });
        mDownloadGameRv.setLayoutManager(new LinearLayoutManagerCompat(getActivity()));
        mDownloadGameRv.addItemDecoration(instance);
        // Starts with no data; loadData fills it.
        downloadAdapter = new GameDownloadMultiAdapter(null);
        mDownloadGameRv.setAdapter(downloadAdapter);
        downloadAdapter.setOnItemClickListener(this);
        downloadAdapter.setOnClickListener(new GameDownloadMultiAdapter.OnClickListener() {
            @Override
            public void onClickDownload(BaseQuickAdapter adapter, View view, int position) {
                GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
                // Hands the row's game to DownloadManager.download, then sends both action logs.
                DownloadManager.download(gameInfo);
                UserActionLog.sendLog(2, gameInfo.getId());
                UserActionLog.sendLog(DownloadListFragment.this, "点击下载", "", "?game_id=" + gameInfo.getId());
            }

            @Override
            public void onDelDownloaded(GameInfo gameInfo) {
                // Installed games are uninstalled rather than removed here. The del flag lets
                // onDownload clear the cache entry and reload once an event reports the game
                // UNDOWNLOAD. Other games are removed only when DownloadUtils.onDel runs its
                // callback.
                if (gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED) {
                    gameInfo.isChecked = false;
                    gameInfo.setDel(true);
                    App.getApp().setCheckingGame(gameInfo);
                    DownloadUtils.uninstallApp(getContext(), gameInfo.getPackageName());
                    UserActionLog.sendLog(DownloadListFragment.this, "点击删除", "已安装卸载", "?game_id=" + gameInfo.getId());
                } else {
                    DownloadUtils.onDel(getActivity(), () -> {
                        removeGame(gameInfo);
                    });
                    UserActionLog.sendLog(DownloadListFragment.this, "点击删除", "已下载删除游戏", "?game_id=" + gameInfo.getId());
                }
            }

            @Override
            public void onOpenDownloaded(GameInfo gameInfo) {
                // Installed games are opened; any other status on a finished row is sent to the
                // installer.
                if (gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED) {
                    DownloadUtils.openApp(getContext(), gameInfo);
                    UserActionLog.sendLog(DownloadListFragment.this, "点击访问", "打开游戏", "?game_id=" + gameInfo.getId());
                } else {
                    DownloadManager.installApp(gameInfo);
                    UserActionLog.sendLog(DownloadListFragment.this, "点击访问", "安装游戏", "?game_id=" + gameInfo.getId());
                }
            }

            @Override
            public void onDelDownloadeding(GameInfo gameInfo) {
                // Downloading rows share removeGame with finished ones, and the removal runs only
                // from DownloadUtils.onDel's callback.
                DownloadUtils.onDel(getActivity(), () -> {
                    removeGame(gameInfo);
                });
                UserActionLog.sendLog(DownloadListFragment.this, "点击删除", "下载中的删除游戏", "?game_id=" + gameInfo.getId());
            }

        });
    }


    /**
     * Removes one game row in place and keeps the group headers consistent, then drops the game
     * from both caches and from its download task. Does nothing if the game is no longer in the
     * list.
     */
    private void removeGame(GameInfo gameInfo) {
        int target = downloadAdapter.getData().indexOf(gameInfo);
        if (target == -1) {
            return;
        }
        GameInfo topLabel = null;
        if (target >= 1) {
            topLabel = downloadAdapter.getData().get(target - 1);
            // A title directly above with count 1 means this game is the last of its group, so the
            // title and the divider two rows up go too. Removing the title first does not shift
            // the divider at target - 2. Index 0 always holds a divider, so at target 1 the title
            // test fails before target - 2 is read. Example: for rows divider, 待安装(1), g, removing
            // g at 2 empties the list.
            if ((topLabel.getItemCount() == 1) && (topLabel.getItemType() == DownloadViewType.TYPE_TITLE)
                    && (downloadAdapter.getData().get(target - 2).getItemType() == DownloadViewType.TYPE_LINE)) {
                downloadAdapter.getData().remove(topLabel);
                downloadAdapter.getData().remove(downloadAdapter.getData().get(target - 2));// 分割线
            } else {
                topLabel = null;
            }
        }

        // The game is not its group's last, so its header is looked up, and its count drops by one
        // below.
        if (topLabel == null) {
            int labelIndex = findGroupHeaderIndex(gameInfo, target);
            if (labelIndex != -1) {
                if (labelIndex < downloadAdapter.getData().size()) {
                    topLabel = downloadAdapter.getItem(labelIndex);
                }
            }
        }
        if (topLabel != null) {
            // When the whole group was removed, topLabel is the detached title, so this changes
            // only that object.
            topLabel.setItemCount(topLabel.getItemCount() - 1);
        }
        downloadAdapter.getData().remove(gameInfo);
        // Redraws all rows, since up to three rows may have gone and a title count may have
        // changed.
        downloadAdapter.notifyDataSetChanged();
        GameUtils.delGameInfoCache("downloading", gameInfo);
        DownloadManager.removeTask(gameInfo);
        GameUtils.delGameInfoCache("downloaded", gameInfo);
        // A game still DOWNLOADING keeps its status. Any other is set UNDOWNLOAD, the badges are
        // refreshed, and the game is posted so GameInfo subscribers see it as not downloaded.
        if (gameInfo.getDownloadStatus() != DownloadStatus.DOWNLOADING) {
            gameInfo.setDownloadStatus(DownloadStatus.UNDOWNLOAD);
            DownloadManager.postBadge();
            CommonUtils.applyBadge(getContext());
            EventBus.getDefault().post(gameInfo);
        }
        // 列表已没有任何下载项
        if (downloadAdapter.getData().size() == 0) {
            // Same empty state as loadData.
            downloadAdapter.setNewInstance(null);
            downloadAdapter.setEmptyView(R.layout.view_nodata);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adEngine exists only after requestAd, so it is cancelled only if an ad was requested.
        if (adEngine != null) {
            adEngine.cancel();
        }
    }

    private void requestAd() {
        // One engine is reused across calls.
        if (adEngine == null) {
            adEngine = new AdEngine(getContext());
        }
        adEngine.getAdInfo("1", "").subscribe(new Observer<ResultInfo<AdBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<AdBean> info) {
                // Only a result with code 1 is shown. Errors and other codes are ignored, leaving
                // the ad container as it was.
                if (info != null && info.getCode() == 1) {
                    loadAd(info.getData());
                }
            }
        });
    }

    private void loadAd(AdBean bean) {
        // The container becomes visible only at 100% progress and only if the user has not closed
        // it, and a load error hides it. The show log goes out when the page finishes.
        mAdwv.loadUrl(bean.getUrl());
        mAdwv.setAdWebViewListener(new AdWebView.AdWebViewListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (progress == 100) {
                    if (!mAdClosed) showAdContainer();
                }
            }

            @Override
            public boolean onShouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished() {
                AdLog.sendCustomLog("downloadlist-" + bean.getType() + "-" + bean.getId(), "show");
            }

            @Override
            public void onError() {
                mClAd.setVisibility(View.GONE);
            }
        });
        // Returning true consumes every touch, so the page itself never receives them. On
        // finger-up, type 1 opens the ad's game, type 2 opens an H5 page, and every finger-up is
        // logged.
        mAdwv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                String log = "downloadlist-" + bean.getType() + "-" + bean.getId();
                if (bean.getType() == 1) {
                    GameUtils.startGameDetailActivity(getContext(), bean.getGameInfo());
                }
                if (bean.getType() == 2) {
                    H5WebActivity.startH5Web(getContext(), bean);
                }
                AdLog.sendCustomLog(log);
            }
            return true;
        });
    }

    private void showAdContainer() {
        mClAd.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_ad_close)
    public void onViewClicked() {
        // The flag stops a later finished load from reopening the ad.
        mAdClosed = true;
        mClAd.setVisibility(View.GONE);
    }
}
