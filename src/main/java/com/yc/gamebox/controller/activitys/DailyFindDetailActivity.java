/*
 * Shows a paged list of games with download buttons, pull-to-refresh and load-more paging.
 * initViews builds the list and then loads page 1; each load passes pageIndex to the engine, and
 * onNext sends the reply to fail, empty or success, which update the adapter and its load-more
 * state. pageIndex is the shared cursor: load-more raises it before loading, refreshList resets it
 * to 1, and fail lowers it again so the next attempt asks for the same page. Download events
 * arrive through onDownload and are handed to the adapter.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.DailyFindDetailEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.DailyFindDetailAdapter;
import com.yc.gamebox.view.wdigets.SearchNavBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class DailyFindDetailActivity extends SearchNavBackActivity {


    @BindView(R.id.search_nav_bar)
    public SearchNavBar mSearchNavBar;
    @BindView(R.id.rv_daily_find_detail)
    public RecyclerView mDailyFindDetailRv;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshSrl;

    /**
     * Page number of the most recent request, starting at 1; success uses it to choose between
     * replacing and appending rows.
     */
    public int pageIndex = 1;
    public DailyFindDetailAdapter adapter;
    public DailyFindDetailEngin engine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dayly_find_detail;
    }

    @Override
    public String getPageName() {
        return "每日发现详情页";
    }

    @Override
    public void initViews() {
        setFullScreen();
        setupRecycler();
        mRefreshSrl.setOnRefreshListener(this::refreshList);
        mRefreshSrl.setColorSchemeColors(Color.parseColor("#ff9b27"));
        // The listener is attached only after setupRecycler has created the adapter; attaching it
        // earlier would hit a null adapter.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            loadGameList(false);
        });
        loadGameList(true);
    }

    private void setupRecycler() {

        adapter = new DailyFindDetailAdapter(null);
        mDailyFindDetailRv.setLayoutManager(new LinearLayoutManagerCompat(this));
        mDailyFindDetailRv.setAdapter(adapter);
        CommonUtils.setItemDivider(this, mDailyFindDetailRv);
        // On a download tap the row's game is passed to DownloadManager together with the row icon
        // and the nav bar's download manager position, and the click is logged in two forms.
        adapter.setOnDownloadClickListener((baseAdapter, view, position) ->{
            GameInfo gameInfo = (GameInfo) baseAdapter.getData().get(position);
            DownloadManager.download(gameInfo, (ImageView) view.findViewById(R.id.iv_game_icon), mSearchNavBar.getDownloadManagerViewLocation());
            UserActionLog.sendLog(2, gameInfo.getGame_id());
            UserActionLog.sendLog(this, "点击下载", getPageName(), "?game_id=" + gameInfo.getId());
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            GameUtils.startGameDetailActivity(this, gameInfo);
            UserActionLog.sendLog(this, "点击访问", getPageName(), "?game_id=" + gameInfo.getId());
            UserActionLog.sendLog(0, gameInfo.getGame_id());
        });
    }

    private void loadGameList(boolean showLoading){
        mRefreshSrl.setRefreshing(showLoading);
        // The engine is created on the first load and reused for every later page and refresh.
        if (engine == null) {
            engine = new DailyFindDetailEngin(this);
        }
        // The page number is sent as a string, so page 2 is requested as "2".
        engine.getGameList(""+pageIndex).subscribe(new Observer<ResultInfo<List<GameInfo>>>() {
            @Override
            public void onCompleted() {
                mRefreshSrl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // The spinner is hidden here as well, because onCompleted is not called after an
                // error.
                mRefreshSrl.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> info) {
                // A null reply, null data or any code other than 1 counts as a failure; an empty
                // list goes to empty so it shows the no-data view rather than the no-network one.
                if (info == null || info.getData() == null || info.getCode() != 1){
                    fail();
                } else if (info.getData().size() == 0) {
                    empty();
                } else {
                    success(info);
                }
            }
        });
    }

    private void refreshList(){
        // Load-more is enabled again because loadMoreEnd after an earlier short page may have
        // switched it off.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.removeAllFooterView();
        pageIndex = 1;
        loadGameList(true);
    }

    @Override
    public void success(Object o) {

        ResultInfo<List<GameInfo>> resultInfo = (ResultInfo<List<GameInfo>>) o;
        List<GameInfo> list = resultInfo.getData();
        // Page 1 replaces the whole list, which is what makes a refresh drop the old rows; later
        // pages are appended.
        if (pageIndex == 1){
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }
        // a page shorter than 10 items is the last one
        if (list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void fail() {
        // With no rows yet a failure shows the no-network view; otherwise the footer shows a
        // failure and pageIndex steps back, e.g. page 3 fails, pageIndex returns to 2, and the
        // next load-more asks for page 3 again.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            pageIndex--;
        }
    }

    @Override
    public void empty() {
        // An empty reply with no rows shows the no-data view; after earlier pages it just marks
        // the list as complete.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nodata);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    @Override
    public void onSearchClick(View searchView) {
        startActivity(new Intent(this, SearchActivity.class));
        UserActionLog.sendLog(this, "导航搜索");
    }

    @Override
    public void onDownloadManagerClick() {
        startActivity(new Intent(this, DownloadManagerActivity.class));
        UserActionLog.sendLog(this, "导航下载管理");
    }

    /**
     * Runs on the main thread because it changes adapter rows; each GameInfo event posted through
     * EventBus is handed to the adapter's updateItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo){
        adapter.updateItem(gameInfo);
    }
}
