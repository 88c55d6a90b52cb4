/*
 * Shows search results for games that match the hosting SearchActivity's keyword, as a paged,
 * pull-to-refresh list with five per page. initViews sets up refresh and the adapter, then loads
 * page 1; load-more increments the page counter and reloads. Responses go to updateGameList, empty
 * or fail, which keep page in step with what is shown. A tap opens comment details for
 * comment-type results and game details otherwise. The download button starts a download, and
 * GameInfo events update the matching row.
 */
package com.yc.gamebox.controller.fragments;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;
import com.yc.gamebox.model.engin.SearchEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.GameListMultiAdapter;
import com.yc.gamebox.view.wdigets.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observer;

public class ResultGameFragment extends BaseFragment
{
    @BindView(R.id.rv_game)
    public RecyclerView mRvGame;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    /**
     * Page most recently requested, starting at 1. Page 1 replaces the list and later pages are
     * appended; fail() rolls it back.
     */
    public int page = 1;
    public GameListMultiAdapter adapter;
    public SearchEngine searchEngine;

    @Override
    public int getLayoutId() { return R.layout.fragment_result_game; }

    private void loadData() {
        SearchActivity activity = ((SearchActivity) getActivity());
        if(activity == null) {
            return;
        }
        mSrlRefresh.setRefreshing(page == 1);
        // Five games per page. The cast above requires the host activity to be a SearchActivity,
        // and a detached fragment skips the load.
        searchEngine.getGameList(activity.getKeyWord(), page, 5)
                .subscribe(new Observer<ResultInfo<List<GameInfo>>>()
        {
            @Override
            public void onCompleted() { mSrlRefresh.setRefreshing(false); }

            @Override
            public void onError(Throwable e) {
                mSrlRefresh.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> dataResultInfo) {
                // A null response or any code other than 1 is a failure. A successful response
                // with no data is treated as "no results".
                if (dataResultInfo == null || dataResultInfo.getCode() != 1) {
                    fail();
                    return;
                }
                if (dataResultInfo.getData() == null || dataResultInfo.getData().size() == 0) {
                    empty();
                    return;
                }
                updateGameList(dataResultInfo.getData());
            }
        });
    }

    private void initAdapter() {
        adapter = new GameListMultiAdapter(null);
        mRvGame.setLayoutManager(new LinearLayoutManagerCompat(getContext()));
        CommonUtils.setItemDivider(getContext(), mRvGame);
        mRvGame.setAdapter(adapter);
        // Here adapter is the lambda's parameter, not the field. Its untyped data is cast to
        // GameInfo.
        adapter.setOnItemClickListener((adapter, view, position) ->
        {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            if (gameInfo == null && TextUtils.isEmpty(gameInfo.getId())) {
                return;
            }
            // Comment-type results open the comment details screen with the game comment reply,
            // add and like URLs from Config. Every other type opens the game detail screen.
            if (gameInfo.getSearchType() == SearchType.COMMENT) {
                CommentDetailsActivity.startCommentDetailsActivity(getActivity(), gameInfo.getCommentId(),
                        Config.COMMENT_REPLY_LIST_GAME_URL,
                        Config.COMMENT_ADD_GAME_URL,
                        Config.COMMENT_UP_GAME_URL);
            } else {
                GameUtils.startGameDetailActivity(getContext(), gameInfo);
            }
            UserActionLog.sendLog(1, gameInfo.getId());
            SearchActivity searchActivity = (SearchActivity) getActivity();
            if (searchActivity != null) {
                UserActionLog.sendLog(this, "点击子条目", "热门搜索", searchActivity.getActionParams());
            }
        });

        adapter.setOnDownloadClickListener((adapter, view, i) ->
        {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(i);
            DownloadManager.download(gameInfo);
            UserActionLog.sendLog(2, gameInfo.getGame_id());
            // This cast requires the fragment's context to be a BaseActivity.
            UserActionLog.sendLog((BaseActivity) getContext(),
                    "点击下载", "", "?game_id=" + gameInfo.getGame_id());
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(() ->
        {
            page++;
            loadData();
        });
    }

    /**
     * Page 1 replaces and later pages append. Only an empty list ends paging here. A short page,
     * for example 3 of 5, still calls loadMoreComplete, and the next request's empty response then
     * reaches empty().
     */
    private void updateGameList(List<GameInfo> gameList) {
        if(page == 1) {
            adapter.setNewInstance(gameList);
        } else {
            adapter.addData(gameList);
        }
        if (gameList.size() == 0) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 空数据
     */
    @Override
    public void empty() {
        // With no results on page 1, the list is cleared and the "no related games" view is shown.
        // An empty later page keeps the rows and ends load-more without rolling back page.
        if (page == 1) {
            adapter.setNewInstance(null);
        }
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(new NoDataView(getContext(), "没有相关游戏"));
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 错误页面
     */
    @Override
    public void fail() {
        // With no rows, the no-network layout is shown. Otherwise load-more is marked failed and
        // page is stepped back, so page 4 becomes 3 and the next load-more requests 4 again.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_nowifi);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) page--;
        }
    }

    @Override
    public void initVars() {
        searchEngine = new SearchEngine(getContext());
    }

    @Override
    public void initViews() {
        mSrlRefresh.setOnRefreshListener(this::refresh);
        mSrlRefresh.setColorSchemeColors(-25817);
        initAdapter();
        loadData();
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initVars created the engine.
        super.onDestroy();
        if (searchEngine != null) {
            searchEngine.cancel();
        }
    }

    /**
     * Has no thread mode, so EventBus delivers it on the posting thread. The null check covers an
     * event arriving before initAdapter ran.
     */
    @Subscribe
    public void onDownload(GameInfo gameInfo) {
        if(adapter != null) {
            adapter.updateItem(gameInfo);
        }
    }

    /**
     * Does nothing until initVars has run. It resets to page 1, reloads, and re-enables load-more
     * after an earlier loadMoreEnd.
     */
    public void refresh() {
        if(searchEngine == null) {
            return;
        }
        page = 1;
        loadData();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
    }
}
