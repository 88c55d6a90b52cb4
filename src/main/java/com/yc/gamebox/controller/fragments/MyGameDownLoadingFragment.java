/*
 * Shows the user's game downloads as one grouped list (downloading, waiting to install,
 * installed), each group preceded by a divider row and a title row, with a recommendations footer
 * below. loadData rebuilds the whole list from DownloadManager's downloading and downloaded
 * stores. It reruns when a GameInfo arrives on the main thread marking a deletion, or a download
 * that finished or installed. The adapter's click callbacks start downloads, installs, launches,
 * uninstalls and deletions. removeGame edits the list in place and keeps each title row's count in
 * step. A sticky container over the RecyclerView shows the title row of the group currently
 * scrolled under it.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.DownloadViewType;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;
import com.yc.gamebox.model.engin.YouLikeGameEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.GameDownloadMultiAdapter;
import com.yc.gamebox.view.wdigets.StickyHeadContainer;
import com.yc.gamebox.view.wdigets.StickyItemDecoration;
import com.yc.gamebox.view.wdigets.YouLikeGameView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * description：我的下载管理界面
 */
public class MyGameDownLoadingFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Filled from the layout by MyGameDownLoadingFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_download_game)
    RecyclerView mDownloadGameRv;
    @BindView(R.id.shc)
    StickyHeadContainer mStickyHeadContainer;
    /**
     * Holds the flat row list built by loadData; it is created in initRecyclerView, so that must
     * run before loadData or onDownload touch it.
     */
    private GameDownloadMultiAdapter adapter;
    private YouLikeGameEngin youLikeEngin;
    /**
     * Page of recommendations to request next; it only advances after a successful response, so a
     * failed request repeats the same page.
     */
    private int page = 1;
    /**
     * Recommendations footer, created in initRecyclerView and attached to the adapter on the first
     * successful response.
     */
    private YouLikeGameView youLikeView;

    @Override
    public void initVars() {
        youLikeEngin = new YouLikeGameEngin(getContext());
    }

    @Override
    public void initViews() {
        // Must come before loadData, which writes into the adapter created here.
        initRecyclerView();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_game_downloading;
    }

    @Override
    public String getPageName() {
        return "下载管理";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the recommendation engine's pending work when the fragment is destroyed.
        if (youLikeEngin != null) {
            youLikeEngin.cancel();
        }
    }

    /**
     * 下载回调
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        // The matching row is refreshed in place first; the full rebuild below runs only for
        // deletions and for finished or installed downloads, so progress updates touch just that
        // row.
        adapter.updateItem(gameInfo);
        //下载器里删除的
        if (gameInfo.isDel()) {
            //状态为4的要删除已下载缓存
            if (gameInfo.getDownloadStatus() == DownloadStatus.UNDOWNLOAD) {
                // A game deleted through uninstall comes back as UNDOWNLOAD; its downloaded cache
                // entry and deletion flag are cleared before the list is rebuilt.
                GameUtils.delGameInfoCache("downloaded", gameInfo);
                gameInfo.setDel(false);
            }
            loadData();
        }
        //待安装或已安装回调
        else if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADED ||
                gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED
        ) {
            loadData();
        }
    }

    /**
     * description:加载下载的数据
     */
    private void loadData() {
        // Rows in display order: for each non-empty group, a TYPE_LINE divider, then a TYPE_TITLE
        // row carrying the group name and size, then the games.
        List<GameInfo> gamesWithLabel = new ArrayList<>();
        //1. 获取正在下载，待安装，已安装的
        boolean hasGames = false;
        //1.1 正在下载
        List<GameInfo> downladingGames = DownloadManager.getDownloadingGames();
        List<GameInfo> downladingGameList = new ArrayList<>();
        for (int i = 0; i < downladingGames.size(); i++) {
            GameInfo gameInfo = downladingGames.get(i);
            // The flag is reset and DownloadManager refreshes each entry before its status is read
            // below.
            gameInfo.setSetGameInfo(false);
            DownloadManager.setGameInfo(gameInfo, getActivity());
            gameInfo.setItemType(DownloadViewType.TYPE_DOWNLOADING);
            // A game still in the downloading store but already DOWNLOADED or INSTALLED is stored
            // as downloaded instead of shown here; this happens before the downloaded list is
            // fetched below.
            if (DownloadStatus.INSTALLED == gameInfo.getDownloadStatus()
                    || DownloadStatus.DOWNLOADED == gameInfo.getDownloadStatus()
            ) {
                //下载完成的单独处理到已下载列表
                DownloadManager.storeDonwloadedGameInfo(gameInfo);
            } else {
                //过滤下载成功的游戏
                downladingGameList.add(gameInfo);
            }
        }
        //1.2 已下载
        List<GameInfo> downloaedGames = DownloadManager.getDownloaedGames();
        List<GameInfo> installedGameList = new ArrayList<>();
        List<GameInfo> pendingInstallGameList = new ArrayList<>();
        for (int i = 0; i < downloaedGames.size(); i++) {
            GameInfo installGameInfo = downloaedGames.get(i);
            installGameInfo.setItemType(DownloadViewType.TYPE_DOWNLOADED);
            installGameInfo.setSetGameInfo(false);
            DownloadManager.setGameInfo(installGameInfo, getActivity());
            //待安装
            if (installGameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADED) {
                pendingInstallGameList.add(installGameInfo);
            } else if (installGameInfo.getDownloadStatus() == DownloadStatus.INSTALLED) {
                //已安装
                installedGameList.add(installGameInfo);
            }
        }

        //2.处理下载中的任务
        if (downladingGameList.size() > 0) {
            // 2.1 添加标签
            GameInfo downloadingLabel = new GameInfo("下载中", downladingGameList.size(), DownloadStatus.DOWNLOADING, DownloadViewType.TYPE_TITLE, true);
            GameInfo downloadingLabelLine = new GameInfo("下载中_line", pendingInstallGameList.size(), DownloadStatus.DOWNLOADING, DownloadViewType.TYPE_LINE, true);
            // The divider goes before its title. Example: two downloading games and one installed
            // game give [line, 下载中(2), g1, g2, line, 已安装(1), g3]. When the downloading group is
            // present, it therefore starts at index 0 with its title at 1.
            gamesWithLabel.add(downloadingLabelLine);
            gamesWithLabel.add(downloadingLabel);
            // 2.2 添加列表信息
            gamesWithLabel.addAll(downladingGameList);
            hasGames = true;
        }

        //3.处理已下载任务（待安装）
        if (pendingInstallGameList.size() > 0) {
            //3.1 添加待安装标签
            GameInfo pendingInstallgameLabel = new GameInfo("待安装", pendingInstallGameList.size(), DownloadStatus.DOWNLOADED, DownloadViewType.TYPE_TITLE, true);
            GameInfo pendingInstallgameLabelLine = new GameInfo("待安装_line", pendingInstallGameList.size(), DownloadStatus.DOWNLOADED, DownloadViewType.TYPE_LINE, true);
            gamesWithLabel.add(pendingInstallgameLabelLine);
            gamesWithLabel.add(pendingInstallgameLabel);
            // 3.2 添加待安装信息
            gamesWithLabel.addAll(pendingInstallGameList);
            hasGames = true;
        }

        //4.处理已下载任务（已安装）
        if (installedGameList.size() > 0) {
            //4.1 添加 已安装标签
            GameInfo installedGameLabel = new GameInfo("已安装", installedGameList.size(), DownloadStatus.INSTALLED, DownloadViewType.TYPE_TITLE, true);
            GameInfo installedGameLabelLine = new GameInfo("已安装_line", installedGameList.size(), DownloadStatus.INSTALLED, DownloadViewType.TYPE_LINE, true);
            gamesWithLabel.add(installedGameLabelLine);
            gamesWithLabel.add(installedGameLabel);
            // 4.2 添加已安装信息
            gamesWithLabel.addAll(installedGameList);
            hasGames = true;
        }
        // With no groups, the adapter is cleared and the no-data layout is shown; the footer can
        // still appear under it, because initRecyclerView enables footers with the empty view.
        if (hasGames) {
            adapter.setNewInstance(gamesWithLabel);
        } else {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nodata);
        }

        // Recommendations reload after every rebuild, asking for the current page.
        loadYouLikeGames();
    }

    private void loadYouLikeGames() {
        youLikeEngin.getInfo(page).subscribe(new Subscriber<ResultInfo<List<GameInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> info) {
                // Only code 1 counts as success; other codes and errors leave page and the footer
                // as they were.
                if (info != null && info.getCode() == 1) {
                    // The footer is attached once; later pages only replace the data inside it.
                    if (!adapter.hasFooterLayout()) {
                        adapter.addFooterView(youLikeView);
                    }
                    youLikeView.loadData(info.getData());
                    page++;
                }
            }
        });
    }

    /**
     * 删除游戏
     *
     * @param gameInfo
     */
    private void removeGame(GameInfo gameInfo) {
        //找到要删除的item的索引
        int removeIndex = adapter.getData().indexOf(gameInfo);
        // A game not in the list returns here, before any cache or task is cleared.
        if (removeIndex == -1) {
            return;
        }

        //如果组里只剩这一项， 那么组长和组链接线一起删除
        GameInfo headerInfo = null;
        // If the row above is a title counting only this game, and a divider sits above that, the
        // whole group goes: the title and divider are removed here and the game further down.
        // Example: [line, 待安装(1), g] at 3..5, removing g at 5, removes rows 4 and then 3.
        if (removeIndex >= 1) {
            headerInfo = adapter.getData().get(removeIndex - 1);
            if (headerInfo.getItemCount() == 1 && headerInfo.getItemType() == DownloadViewType.TYPE_TITLE) {
                if (adapter.getData().get(removeIndex - 2).getItemType() == DownloadViewType.TYPE_LINE) {
                    adapter.getData().remove(headerInfo);
                    adapter.getData().remove(adapter.getData().get(removeIndex - 2));
                } else {
                    // The group keeps other rows, so its title is looked up below instead.
                    headerInfo = null;
                }
            } else {
                headerInfo = null;
            }
        }

        //否则就找出组长更新item数量
        if (headerInfo == null) {
            // Finds the title of the game's group so its count can drop by one.
            int headerIndex = findHeaderIndex(gameInfo, removeIndex);
            if (headerIndex != -1 && headerIndex < adapter.getData().size()) {
                headerInfo = adapter.getItem(headerIndex);
            }
        }

        if (headerInfo != null) {
            // Keeps the count shown in the title row and the sticky header in step with the rows.
            // In the whole-group case the title has already left the list, so only that detached
            // object changes.
            headerInfo.setItemCount(headerInfo.getItemCount() - 1);
        }

        //更新列表
        adapter.getData().remove(gameInfo);
        // A full refresh, since up to three rows may have been removed.
        adapter.notifyDataSetChanged();

        //删除下载中的缓存和任务
        GameUtils.delGameInfoCache("downloading", gameInfo);
        // Both the downloading and downloaded caches are cleared whatever group the game was in,
        // since one method serves both kinds of row.
        DownloadManager.removeTask(gameInfo);

        //删除已下载的缓存
        GameUtils.delGameInfoCache("downloaded", gameInfo);
        //状态不为3时标记为4，更新角标并通知
        if (gameInfo.getDownloadStatus() != DownloadStatus.DOWNLOADING) {
            // Games not mid-download are marked UNDOWNLOAD, the badge is refreshed, and the
            // GameInfo is posted so subscribers see the new status.
            gameInfo.setDownloadStatus(DownloadStatus.UNDOWNLOAD);
            DownloadManager.postBadge();
            CommonUtils.applyBadge(getContext());
            EventBus.getDefault().post(gameInfo);
        }
        //如果全部都删除干净了就显示空布局
        if (adapter.getData().size() == 0) {
            // Removing the last game leaves no rows, so the empty layout replaces the list.
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.view_nodata);
        }

    }

    /**
     * For downloaded or installed games, walks up from the removed row to the nearest TYPE_TITLE
     * row above index 0, returning -1 if there is none; downloading games always belong to the
     * first group, so 1 is returned directly. Example: with [line, 待安装(2), a, b], removing b at 3
     * checks row 2, then row 1, and returns 1.
     */
    private int findHeaderIndex(GameInfo gameInfo, int removeIndex) {
        int findIndex = removeIndex;
        int headerIndex = -1;
        if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADED ||
                gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED
        ) {
            while (--findIndex > 0) {
                GameInfo rowInfo = adapter.getData().get(findIndex);
                if (rowInfo.getItemType() == DownloadViewType.TYPE_TITLE) {
                    headerIndex = findIndex;
                    break;
                }
            }
        } else {
            //下载中的组长固定在第1位
            headerIndex = 1;
        }
        return headerIndex;
    }

    private void initRecyclerView() {
        // Title text inside the sticky container, rewritten whenever the decoration reports a new
        // sticky position.
        TextView titleView = mStickyHeadContainer.findViewById(R.id.tv_title);
        mStickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int position) {
                // Guards against a callback arriving after the list was emptied.
                if (adapter.getData().size() == 0) {
                    return;
                }
                GameInfo binderDataNew = adapter.getData().get(position);
                // Shows, for example, 下载中(2), from the title row's name and its current count.
                String topTitle = binderDataNew.getName() + "(" + binderDataNew.getItemCount() + ")";
                titleView.setText(topTitle);
            }
        });
        // TYPE_TITLE is the header item type built in loadData; only those rows become sticky.
        StickyItemDecoration decoration = new StickyItemDecoration(mStickyHeadContainer, DownloadViewType.TYPE_TITLE);
        decoration.setOnStickyChangeListener(new StickyItemDecoration.OnStickyChangeListener() {
            @Override
            public void onInVisible() {
                // No title row is pinned, so the container is reset and hidden.
                mStickyHeadContainer.reset();
                mStickyHeadContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrollable(int pos) {
                // Moves the pinned header by the offset the decoration reports and shows it.
                mStickyHeadContainer.scrollChild(pos);
                mStickyHeadContainer.setVisibility(View.VISIBLE);
            }
        });
        mDownloadGameRv.setLayoutManager(new LinearLayoutManagerCompat(getActivity()));
        mDownloadGameRv.addItemDecoration(decoration);
        // Starts with no rows; loadData fills it.
        adapter = new GameDownloadMultiAdapter(null);
        mDownloadGameRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        adapter.setOnClickListener(new GameDownloadMultiAdapter.OnClickListener() {
            @Override
            public void onClickDownload(BaseQuickAdapter adapter, View view, int position) {
                // Hands the game to DownloadManager, then sends a numeric action log and a page
                // event log.
                GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
                DownloadManager.download(gameInfo);

                UserActionLog.sendLog(2, gameInfo.getId());
                UserActionLog.sendLog(MyGameDownLoadingFragment.this, "点击下载", "", "?game_id=" + gameInfo.getId());
            }

            @Override
            public void onDelDownloaded(GameInfo gameInfo) {
                //已安装的去卸载，未安装的直接删除
                if (gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED) {
                    gameInfo.isChecked = false;
                    gameInfo.setDel(true);
                    App.getApp().setCheckingGame(gameInfo);
                    DownloadUtils.uninstallApp(getContext(), gameInfo.getPackageName());

                    UserActionLog.sendLog(MyGameDownLoadingFragment.this, "点击删除", "已安装卸载", "?game_id=" + gameInfo.getId());
                } else {
                    // removeGame runs from the callback passed to DownloadUtils.onDel, not
                    // directly.
                    DownloadUtils.onDel(getActivity(), () -> removeGame(gameInfo));

                    UserActionLog.sendLog(MyGameDownLoadingFragment.this, "点击删除", "已下载删除游戏", "?game_id=" + gameInfo.getId());
                }
            }

            @Override
            public void onDelDownloadeding(GameInfo gameInfo) {
                DownloadUtils.onDel(getActivity(), () -> removeGame(gameInfo));

                UserActionLog.sendLog(MyGameDownLoadingFragment.this, "点击删除", "下载中的删除游戏", "?game_id=" + gameInfo.getId());
            }

            @Override
            public void onOpenDownloaded(GameInfo gameInfo) {
                //如果已安装启动游戏，未安装执行安装
                if (gameInfo.getDownloadStatus() == DownloadStatus.INSTALLED) {
                    DownloadUtils.openApp(getContext(), gameInfo);

                    UserActionLog.sendLog(MyGameDownLoadingFragment.this, "点击访问", "打开游戏", "?game_id=" + gameInfo.getId());
                } else {
                    // Not installed yet, so DownloadManager installs the downloaded game.
                    DownloadManager.installApp(gameInfo);

                    UserActionLog.sendLog(MyGameDownLoadingFragment.this, "点击访问", "安装游戏", "?game_id=" + gameInfo.getId());
                }
            }
        });

        youLikeView = new YouLikeGameView(getContext());
        // Each switch requests the page after the last successful one, because page was advanced
        // on success.
        youLikeView.setOnSwitchYouLike(() -> loadYouLikeGames());
        adapter.setFooterWithEmptyEnable(true);
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // -1 is not a valid adapter position, so the click is ignored.
        if (position == -1) return;
        GameInfo gameInfo = (GameInfo) adapter.getData().get(position);

        //XW游戏
        if (gameInfo.isXWGame()) {
            // XW games open in their own web activity and return before the routing and click logs
            // below.
            WebXWActivity.start(getContext(), gameInfo);
            return;
        }

        // Type "4" opens comment details by game id. Comment search results with a comment id open
        // that comment's reply thread. Otherwise, a game id of "0" opens the jump URL in
        // WebActivity, and any other id opens the game's details.
        if (gameInfo.getType() != null && gameInfo.getType().equals("4")) {
            ActivityUtils.startCommentDetailsActivity(getContext(), gameInfo.getId());

        }
        else if (gameInfo.getSearchType() == SearchType.COMMENT && !TextUtils.isEmpty(gameInfo.getCommentId())) {
            CommentDetailsActivity.startCommentDetailsActivity(getActivity(), gameInfo.getCommentId(), Config.COMMENT_REPLY_LIST_GAME_URL, Config.COMMENT_ADD_GAME_URL, Config.COMMENT_UP_GAME_URL);
        } else {
            if (gameInfo.getGame_id().equals("0")) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", gameInfo.getJumpUrl());
                intent.putExtra("title", gameInfo.getName());
                intent.putExtra("game_info", gameInfo);
                getActivity().startActivity(intent);
            } else {
                GameUtils.startGameDetailActivity(getContext(), gameInfo);
            }
        }

        String from = "";
        // Picks the group name for the log from the status; anything other than installed or
        // downloaded is logged as downloading.
        switch (gameInfo.getDownloadStatus()) {
            case DownloadStatus.INSTALLED:
                from = "已安装";
                break;
            case DownloadStatus.DOWNLOADED:
                from = "已完成";
                break;
            default:
                from = "下载中";
                break;
        }
        UserActionLog.sendLog(this, "点击子条目", from, "?game_id=" + gameInfo.getId());
        UserActionLog.sendLog(0, gameInfo.getId());
    }

}
