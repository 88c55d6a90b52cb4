/*
 * Shows the user's collected games as a paged list and lets them select rows and remove them from
 * the collection. loadData fetches one page through CollectListEngin and sends the result to
 * showCollectList, empty or fail: page 1 replaces the adapter's rows and later pages append. A
 * long press enters selection mode; in that mode taps toggle isChecked on a row, and checkedCount
 * tracks how many rows are checked so the select-all icon stays correct. confirmSelect gathers the
 * checked rows for unlikeGames. LikeChangInfo events from other screens are held in likeChangeInfo
 * and applied on the next onResume.
 */
package com.yc.gamebox.controller.fragments;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.CollectActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CollectListInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.LikeChangInfo;
import com.yc.gamebox.model.engin.CollectListEngin;
import com.yc.gamebox.model.engin.LikeEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.LikeUtils;
import com.yc.gamebox.view.adapters.MainGameCollectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 收藏的游戏
 */
public class CollectGameFragment extends BaseCollectFragment {

    /**
     * Selection, removal and like-change code all edit this adapter's data list directly, so it is
     * the single source of the rows shown.
     */
    public MainGameCollectAdapter gameAdapter;
    public CollectListEngin collectListEngin;
    public LikeEngin likeEngin;
    /**
     * Also the end-of-list test: a page returning fewer rows than this means there is no next
     * page.
     */
    public int pageSize = 10;// 每页多少条数据
    /**
     * Count of rows whose isChecked is true, compared with the list size to pick the select-all
     * icon and to decide whether clickSelectAll clears or fills the selection.
     */
    public int checkedCount = 0;
    /**
     * Only the latest event is kept; onResume applies it once and then clears it.
     */
    public LikeChangInfo likeChangeInfo;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_category_game;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter must exist before loadData runs, because loadData reads gameAdapter straight
        // away.
        setupAdapter();
        loadData();
    }

    @Override
    public void loadData() {
        // Drops the "no more data" footer from an earlier load so it cannot pile up or stay
        // visible during a new load.
        if (gameAdapter.hasFooterLayout()) {
            gameAdapter.removeAllFooterView();
        }
        // The spinner is forced on only for a first-page load when mIsHandRefresh is false.
        if (page == 1 && !mIsHandRefresh) {
            mRefreshLayout.setRefreshing(true);
        }
        // Created lazily once and then reused; onDestroy cancels it.
        if (collectListEngin == null) {
            collectListEngin = new CollectListEngin(getContext());
        }
        collectListEngin.getCategoryInfo(page, pageSize)
                .subscribe(new Subscriber<ResultInfo<CollectListInfo>>() {
                    @Override
                    public void onCompleted() {
                        mRefreshLayout.setRefreshing(false);
                        // Only the completed path calls loadMoreComplete; the error path leaves
                        // load-more state to fail().
                        gameAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.setRefreshing(false);
                        fail();
                    }

                    @Override
                    public void onNext(ResultInfo<CollectListInfo> categoryListInfoResultInfo) {
                        // Only code 1 counts as success. A successful response whose data or list
                        // is null, or whose list has zero rows, goes to empty(); a null result or
                        // any other code goes to fail().
                        if (categoryListInfoResultInfo != null && categoryListInfoResultInfo.getCode() == 1) {
                            if (categoryListInfoResultInfo.getData() == null
                                    || categoryListInfoResultInfo.getData().getList() == null
                                    || categoryListInfoResultInfo.getData().getList().size() == 0) {
                                empty();
                            } else {
                                showCollectList(categoryListInfoResultInfo);
                            }
                        } else {
                            fail();
                        }
                    }
                });
    }

    private void showCollectList(ResultInfo<CollectListInfo> categoryListInfoResultInfo) {
        List<GameInfo> rows = categoryListInfoResultInfo.getData().getList();
        // A first page replaces all rows and sets the host's nav bar text to the edit label in
        // gray; the cast needs the fragment to be hosted in CollectActivity, or it throws
        // ClassCastException.
        if (page == 1) {
            gameAdapter.setNewInstance(rows);
            ((CollectActivity) getActivity()).setNavBarSub(getResources().getString(R.string.edit), getResources().getColor(R.color.gray));
        } else {
            gameAdapter.addData(rows);
            // Refreshes the last row that existed before the append, e.g. with 10 old rows and 4
            // new ones the size is 14 and 14 - 4 - 1 = 9.
            gameAdapter.notifyItemChanged(gameAdapter.getData().size() - rows.size() - 1);
            // The footer is added only for later pages; a short first page just ends load-more
            // below.
            if (rows.size() < pageSize) {
                // 添加没有更多数据的FooterView
                View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_no_more_data, null);
                gameAdapter.addFooterView(footer);
            }
        }
        // 判断列表中的数据是否满10，如果不满，说明没有下一页了
        if (rows.size() < pageSize) {
            gameAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    private void setupAdapter() {
        // Starts with no data; the first page fills it through setNewInstance.
        gameAdapter = new MainGameCollectAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(gameAdapter);
        // The download button starts the download and sends two log records for the same game id.
        gameAdapter.setOnDownloadClickListener((adapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            // 下载按钮
            DownloadManager.download(gameInfo);
            UserActionLog.sendLog(CollectGameFragment.this, "点击下载", "我的收藏", "?game_id=" + gameInfo.getId());
            UserActionLog.sendLog(2, gameInfo.getId());
        });
        // A long press checks the pressed row, counting it only if it was not already checked,
        // then shows the check bar.
        gameAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            if (gameInfo != null) {
                if (!gameInfo.isChecked) {
                    gameInfo.isChecked = true;
                    checkedCount++;
                }
            }
            toShowCheckBar();
            return false;
        });
        gameAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<GameInfo> mLists = gameAdapter.getData();
            // The row's isShowCheckBar flag decides whether a tap toggles its selection or opens
            // the game's detail screen.
            if (mLists.get(position).isShowCheckBar) {
                mLists.get(position).isChecked = !mLists.get(position).isChecked;
                gameAdapter.notifyItemCheckBar(position);
                if (mLists.get(position).isChecked) {
                    checkedCount++;
                    // The icon switches to selected only once every row is checked, e.g. 5 rows
                    // with 4 checked and a tap on the fifth gives 5 == 5.
                    if (checkedCount == mLists.size()) {
                        Glide.with(getContext()).load(R.mipmap.edit_icon_sel).into(ivCollectCheckbox);
                    }
                } else {
                    checkedCount--;
                    if (checkedCount != mLists.size()) {
                        Glide.with(getContext()).load(R.mipmap.edit_icon_default).into(ivCollectCheckbox);
                    }
                }

            } else {
                // In normal mode a tap opens the detail screen and logs the visit.
                GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
                GameUtils.startGameDetailActivity(getContext(), gameInfo);
                UserActionLog.sendLog(0, gameInfo.getId());
                UserActionLog.sendLog(CollectGameFragment.this, "点击子条目", "游戏详情", "?game_id=" + gameInfo.getId());
            }

        });
    }

    @Override
    public void empty() {
        // Only a first-page result changes the empty state; an empty later page returns here with
        // no change.
        if (page != 1) {
            return;
        }
        // 没有数据，显示没有数据布局
        if (gameAdapter.getData().size() == 0) {
            gameAdapter.setNewInstance(null);
            gameAdapter.setEmptyView(R.layout.view_nodata);
        } else {
            gameAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        // Same structure as empty(), but shows the no-network layout, or marks load-more as failed
        // when rows are already shown.
        if (page != 1) {
            return;
        }
        // 没有数据，显示加载失败布局
        if (gameAdapter.getData().size() == 0) {
            gameAdapter.setNewInstance(null);
            gameAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            gameAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either engine may still be null if it was never used, hence the checks.
        if (collectListEngin != null) {
            collectListEngin.cancel();
        }
        if (likeEngin != null) {
            likeEngin.cancel();
        }
    }

    @Override
    public void clickSelectAll() {
        List<GameInfo> list = gameAdapter.getData();
        // Works as a toggle: if all rows are checked, clear them all, otherwise check them all;
        // checkedCount is then set to match.
        if (checkedCount == list.size()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isChecked = false;
                gameAdapter.notifyDataSetChanged();
            }
            checkedCount = 0;
            Glide.with(getContext()).load(R.mipmap.edit_icon_default).into(ivCollectCheckbox);
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isChecked = true;
                gameAdapter.notifyDataSetChanged();
            }
            checkedCount = list.size();
            Glide.with(getContext()).load(R.mipmap.edit_icon_sel).into(ivCollectCheckbox);
        }
    }

    @Override
    public void confirmSelect() {
        // Leaves selection mode on every row and gathers the checked ones; with none checked it
        // only hides the check bar.
        List<GameInfo> list = gameAdapter.getData();
        List<GameInfo> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isShowCheckBar = false;
            if (list.get(i).isChecked) {
                newList.add(list.get(i));
            }
        }
        if (newList.size() == 0) {
            toHindCheckBar();
            return;
        }
        unlikeGames(newList);
    }

    private void unlikeGames(List<GameInfo> ids) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        // When not logged in, it opens login and returns without hiding the check bar or sending a
        // request.
        if (!App.getApp().isLogin()) {
            ActivityUtils.startLogin(getContext());
            return;
        }
        if (likeEngin == null) {
            likeEngin = new LikeEngin(getContext());
        }
        // Builds the id list for the request and a pipe-joined string for the log, e.g. ids 12 and
        // 34 give "12|34".
        List<String> list = new ArrayList<>();
        String gameIds = "";
        for (int i = 0; i < ids.size(); i++) {
            list.add(ids.get(i).getId());
            gameIds += ids.get(i).getId();
            if (i != ids.size() - 1) {
                gameIds += "|";
            }
        }
        likeEngin.unDolikeGame(list).subscribe(new Subscriber<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                // no action
            }

            @Override
            public void onError(Throwable e) {
                toHindCheckBar();
                ToastCompat.show(getContext(), "取消收藏失败");
            }

            @Override
            public void onNext(ResultInfo<String> stringResultInfo) {
                // On code 1 the rows are removed, the count is reset, the bar is hidden and each
                // id is stored as "0" in LikeUtils, the marker that removeUnlikedGames looks for.
                if (stringResultInfo.getCode() == 1) {
                    gameAdapter.getData().removeAll(ids);
                    checkedCount = 0;
                    toHindCheckBar();
                    for (int i = 0; i < ids.size(); i++) {
                        LikeUtils.setLike(ids.get(i).getId(), "0");
                    }
                } else {
                    toHindCheckBar();
                    ToastCompat.show(getContext(), "取消收藏失败");
                }
            }
        });
        // Logged when the request is sent, whatever its outcome.
        UserActionLog.sendLog(this, "点击访问", "取消收藏", "?game_ids=" + gameIds);
    }

    /**
     * 移除已取消收藏的游戏
     */
    private void removeUnlikedGames() {
        // Walks the list and deletes rows whose stored like state is "0".
        List<GameInfo> list = gameAdapter.getData();
        if (list.size() > 0) {
            boolean changed = false;
            for (int i = 0; i < list.size(); i++) {
                if ("0".equals(LikeUtils.getLike(list.get(i).getId()))) {
                    list.remove(i);
                    // Steps back so the element that slid into slot i is checked next, e.g. after
                    // removing index 0 of [A,B], i becomes -1 and the loop reads B at 0.
                    i--;
                    changed = true;
                }
            }
            // If every row was removed, the empty-state handling runs and the notify below is
            // skipped.
            if (list.size() == 0) {
                empty();
                return;
            }
            if (changed) {
                gameAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        // A GameInfo event, delivered on the main thread, refreshes the matching row's download
        // state.
        gameAdapter.updateItem(gameInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes made on other screens are applied when this screen returns, and are cleared so
        // they run only once.
        if (likeChangeInfo != null) {
            applyLikeChange();
            likeChangeInfo = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChang(LikeChangInfo likeChangeInfo) {
        // Only stores the event; a second event before onResume replaces the first.
        this.likeChangeInfo = likeChangeInfo;
    }

    /**
     * 修改收藏列表
     */
    private void applyLikeChange() {
        GameInfo gameInfo = likeChangeInfo.getGameInfo();
        if (gameInfo == null) {
            return;
        }
        // An isFav of "1" adds the game if no row has the same id; any other value removes rows
        // with that id.
        if ("1".equals(likeChangeInfo.getIsFav())) {
            List<GameInfo> array = gameAdapter.getData();
            boolean exist = false;
            for (int i = 0; i < array.size(); i++) {
                GameInfo info = array.get(i);
                if (gameInfo.getId().equals(info.getId())) {
                    exist = true;
                }
            }
            if (!exist) {
                gameAdapter.addData(gameInfo);
            }
        } else {
            List<GameInfo> array = gameAdapter.getData();
            for (int i = 0; i < array.size(); i++) {
                GameInfo info = array.get(i);
                if (gameInfo.getId().equals(info.getId())) {
                    // 删除当前最后一个收藏后更新界面
                    if (gameAdapter.getData().size() == 1) {
                        VUiKit.postDelayed(200L, () -> empty());
                    }
                    gameAdapter.remove(info);

                }
            }
        }
    }
}
