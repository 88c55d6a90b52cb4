/*
 * Shows a paged list of hot games that loads 10 at a time. Pull-to-refresh restarts the list from
 * page 1, and scrolling to the end fetches the next page. Each response goes to success, empty or
 * fail depending on its code and its contents. success replaces the list on page 1 and appends on
 * later pages, and ends paging when a page comes back short. Download clicks either open a reward
 * dialog for unclaimed cash games or start a download. GameInfo events from the event bus refresh
 * the matching row and the open dialog.
 */
package com.yc.gamebox.controller.activitys;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.controller.dialogs.AwardScoreDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.HotTaskEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.HotTaskAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 热门任务页面
 */
public class HotTaskActivity extends BaseNavBackActivity {

    @BindView(R.id.rv_hot_task)
    public RecyclerView mHotTaskRv;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshSrl;
    @BindView(R.id.dlv_loading)
    public DefaultLoadingView loadingView;
    public HotTaskAdapter adapter;
    public HotTaskEngin engine;
    /**
     * A 1-based page number. Load-more increments it, and fail rolls it back.
     */
    public int page = 1;
    /**
     * The expected page size. A response with fewer items than this is treated as the last page.
     */
    public int pageSize = 10;
    /**
     * Kept after it is shown so that onDownload can forward download progress events to it.
     */
    public AwardScoreDialog mAwardScoreDialog;

    /**
     * The footer is removed and load-more is re-enabled, because an earlier last-page or failure
     * state disables paging and adds that footer.
     */
    private void reload() {
        page = 1;
        adapter.removeAllFooterView();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        loadData();
    }

    @Override
    public void initVars() {
        engine = new HotTaskEngin(this);
    }

    @Override
    public void initViews() {
        initRecycler();
        initListeners();
        loadData();
    }

    private void initRecycler() {
        adapter = new HotTaskAdapter(null);
        mHotTaskRv.setAdapter(adapter);
        mHotTaskRv.setLayoutManager(new LinearLayoutManagerCompat(this, RecyclerView.VERTICAL, false));
        CommonUtils.setItemDividerWithNoPadding(this, mHotTaskRv);
        adapter.setOnDownloadClickListener((adapter, view, position) -> {
            // Adapter positions count the header view, so the header count is subtracted to index
            // the data list. With one header, position 3 maps to item 2.
            int realPos = position - adapter.getHeaderLayoutCount();
            GameInfo gameInfo = (GameInfo) adapter.getData().get(realPos);
            // A cash game not yet claimed opens its 3-minute trial dialog from the button.
            if (gameInfo.isCash == 1 && gameInfo.getCashStatus() != 1) {
                int[] location = new int[2];
                // The on-screen position of the row's download button is passed to the dialog so
                // that it can place itself relative to that button.
                view.findViewById(R.id.db_download).getLocationOnScreen(location);
                mAwardScoreDialog = new AwardScoreDialog(this);
                mAwardScoreDialog.setLocation(location);
                mAwardScoreDialog.setGameInfo(gameInfo);
                mAwardScoreDialog.show();
                // Returning here means a cash game is not downloaded from the list until its
                // reward is claimed.
                return;
            }
            // Any other game starts downloading straight away and sends two logs, one with action
            // code 2 and one labelled as a download click.
            DownloadManager.download((GameInfo) adapter.getData().get(realPos));
            UserActionLog.sendLog(2, ((GameInfo) adapter.getData().get(realPos)).getGame_id());
            UserActionLog.sendLog(this, "点击下载", "", "?game_id=" + ((GameInfo) adapter.getData().get(realPos)).getGame_id());
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GameUtils.startGameDetailActivity(this, (GameInfo) adapter.getData().get(position));
            UserActionLog.sendLog(0, ((GameInfo) adapter.getData().get(position)).getGame_id());
            UserActionLog.sendLog(this, "点击访问", "", "?game_id=" + ((GameInfo) adapter.getData().get(position)).getGame_id());
        });
    }

    private void initListeners() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page number is incremented before the request, so loadData fetches the next
            // page.
            page++;
            loadData();
        });

        mRefreshSrl.setColorSchemeColors(Color.parseColor("#ff9b27"));
        mRefreshSrl.setOnRefreshListener(() -> reload());
    }

    private void loadData() {
        // The page number is sent as a string. pageSize is not sent, and it is only compared
        // against the number of items returned.
        engine.getHotGames(page + "").subscribe(new Observer<ResultInfo<List<GameInfo>>>() {
            @Override
            public void onCompleted() {
                // Ends the loading view, the refresh spinner and the load-more spinner once the
                // stream completes.
                loadingView.dismiss();
                mRefreshSrl.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                loadingView.dismiss();
                mRefreshSrl.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreFail();
                HotTaskActivity.this.fail();
                page--;
            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> resultInfo) {
                // A null result or a code other than 1 is a failure. A successful result with no
                // items is treated as the end of the list.
                if (resultInfo == null || resultInfo.getCode() != 1) {
                    HotTaskActivity.this.fail();
                } else {
                    if (resultInfo.getData() == null || resultInfo.getData().size() == 0) {
                        HotTaskActivity.this.empty();
                    } else {
                        HotTaskActivity.this.success(resultInfo);
                    }
                }
            }
        });
    }

    /**
     * For example, page 1 returns 10 items and replaces the list, and page 2 returns 4 and is
     * appended. Because 4 < 10, paging ends with 14 rows and a footer.
     */
    @Override
    public void success(Object info) {
        List<GameInfo> gameInfos = ((ResultInfo<List<GameInfo>>) info).getData();
        if (page == 1) {
            // The header is added only on page 1, and addHeader itself skips the work if a header
            // already exists.
            addHeader();
            adapter.setNewInstance(gameInfos);
        } else {
            adapter.addData(gameInfos);
        }
        // A short page disables further load-more calls and adds the end-of-list footer.
        if (gameInfos.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            CommonUtils.addFooterView(mHotTaskRv);
        }
    }

    private void addHeader() {
        // Checking hasHeaderLayout first stops a refresh, which reloads page 1, from stacking a
        // second header.
        if (!adapter.hasHeaderLayout()){
            View headView = LayoutInflater.from(this).inflate(R.layout.view_hot_task_header, null);
            TextView tvHead = headView.findViewById(R.id.tv_head);
            headView.setTag("head");
            tvHead.setText(Html.fromHtml("1、<font color=\"#ff9b27\">首次下载某一款现金游戏</font>，安装并登录试玩现金游戏，试玩时间不得低于3分钟，即可获得积分奖励<br/>2、<font color=\"#ff9b27\">完成3分试玩现金任务后</font>，去该游戏的下载页面即可领取积分奖励<br/>3、同一账号或同一设备重复下载试玩同一款现金游戏无效"));
            adapter.addHeaderView(headView);
        }
    }

    @Override
    public void empty() {
        // An empty page stops paging. A blank list shows the no-data layout, while existing rows
        // get the end-of-list footer.
        adapter.getLoadMoreModule().loadMoreEnd();
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nodata);
        } else {
            CommonUtils.addFooterView(mHotTaskRv);
        }
    }

    @Override
    public void fail() {
        // With no rows yet, the no-network layout replaces the list. Otherwise load-more is marked
        // failed and disabled, and the page number is stepped back.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the engine's pending requests when the screen closes.
        if (engine != null) {
            engine.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_task;
    }

    @Override
    public String getPageName() {
        return "热门任务页";
    }

    /**
     * Receives GameInfo events on the main thread and hands each one to the adapter to update its
     * row, and to the trial dialog once one has opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        adapter.updateItem(gameInfo);
        if (mAwardScoreDialog != null) {
            mAwardScoreDialog.onDownload(gameInfo);
        }
    }

}
