/*
 * Shows one ranking, chosen by topId, as a paged list with pull-to-refresh, load-more, per-item
 * download and a detail page on click. loadData asks RankEngin for the current page and routes the
 * reply to empty, fail or success; a valid first page is also cached under Config.RANK_URL plus
 * topId. The page counter is shared by refresh, which resets it to 1, load-more, which raises it,
 * and fail, which lowers it. EventBus events update the download state of items, and when an
 * event's category id matches topId they scroll to the top and reload.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CategoryInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.RankInfo;
import com.yc.gamebox.model.engin.RankEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.RankAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class HomeRankChildFragment extends BaseFragment {
    @BindView(R.id.rv_rank_home)
    public RecyclerView mRankRv;
    @BindView(R.id.srl_refresh_home)

    public SwipeRefreshLayout mSrlRefresh;
    public RankAdapter rankAdapter;
    public RankEngin engine;
    public int page = 1;
    /**
     * Used as the request id, in the cache key, in the action params and to match onScrollTop
     * events.
     */
    public String topId = "";
    public String rankName;

    /**
     * Leaves topId as "" and rankName null, so getPageName then ends in the text "null".
     */
    public HomeRankChildFragment() {}

    @Override
    public void initVars() {
        engine = new RankEngin(getContext());
    }

    @Override
    public void initViews() {
        mSrlRefresh.setOnRefreshListener(this::refreshData);
        mSrlRefresh.setColorSchemeColors(Color.parseColor("#ff9b27"));
        setupList();
        loadData();
    }

    private void loadData() {
        // The cache key is computed before the request so the callback stores under the same key.
        final String url = Config.RANK_URL + topId;
        // The spinner is forced on only when nothing is shown yet; a pull gesture shows it by
        // itself.
        if (rankAdapter.getData().size() == 0) {
            mSrlRefresh.setRefreshing(true);
        }
        engine.getRankInfo(topId, page + "").subscribe(new Observer<ResultInfo<RankInfo>>() {
            @Override
            public void onNext(ResultInfo<RankInfo> resultInfo) {
                if (resultInfo == null || resultInfo.getCode() != 1) {
                    fail();
                } else {
                    // The reply counts as empty when the data, its top list or its main list is
                    // null or empty, even if the other list has items.
                    if (resultInfo.getData() == null || resultInfo.getData().getTop() == null || resultInfo.getData().getTop().size() == 0
                            || resultInfo.getData().getList() == null || resultInfo.getData().getList().size() == 0) {
                        empty();
                    }else {
                        // getPage reads page when the reply arrives, and only a first page is
                        // written to the cache.
                        if (getPage(HomeRankChildFragment.this) == 1) {
                            CacheUtils.setCache(url, resultInfo);
                        }
                        success(resultInfo);
                    }
                }
            }

            @Override
            public void onCompleted() {
                // mSrlRefresh can be null here, because onDestroyView clears it.
                if(mSrlRefresh != null) {
                    mSrlRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mSrlRefresh != null) {
                    mSrlRefresh.setRefreshing(false);
                }
                fail();
            }
        });
    }

    public static int getPage(HomeRankChildFragment fragment) {
        return fragment.page;
    }

    private void refreshData() {
        page = 1;
        // Footers are dropped and page reset before loading; success then replaces the list
        // because page is 1.
        rankAdapter.removeAllFooterView();
        loadData();
    }

    private void setupList() {
        rankAdapter = new RankAdapter(null);
        rankAdapter.setOnDownloadClickListener((adapter, view, position) -> {
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            if (getActivity() != null) {
                /*
                 * 遍历activity上所有的fragment
                 * 找到FindGameFragment对象
                 * */
                for (int i = 0; i < getActivity().getSupportFragmentManager().getFragments().size(); i++) {
                    // Downloads use the first FindGameFragment in the activity for the target
                    // location. If none is found no download starts, but the click is still
                    // logged.
                    if (getActivity().getSupportFragmentManager().getFragments().get(i) instanceof FindGameFragment) {
                        DownloadManager.download(gameInfo,
                                view.findViewById(R.id.iv_game_icon),
                                ((FindGameFragment) (getActivity().getSupportFragmentManager().getFragments().get(i))).getDownloadManagerViewLocation());
                        break;
                    }
                }
                UserActionLog.sendLog(2,((GameInfo) adapter.getData().get(position)).getGame_id());
                UserActionLog.sendLog(this,"点击下载","", "?game_id=" + ((GameInfo)adapter.getData().get(position)).getGame_id());
            }
        });
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameUtils.startGameDetailActivity(getActivity(), rankAdapter.getData().get(position));
            UserActionLog.sendLog(this,"点击访问","", "?game_id=" + ((GameInfo)adapter.getData().get(position)).getGame_id());
            UserActionLog.sendLog(0,((GameInfo) adapter.getData().get(position)).getGame_id());
        });
        mRankRv.setLayoutManager(new LinearLayoutManagerCompat(getContext(), LinearLayoutManager.VERTICAL, false));
        mRankRv.setAdapter(rankAdapter);
        CommonUtils.setItemDividerWithNoPadding(getActivity(), mRankRv);
        rankAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Raised before loading; fail lowers it again if the page cannot be fetched.
            page++;
            loadData();
        });
    }


    @Override
    public void empty() {
        if (rankAdapter == null) {
            return;
        }
        // With nothing shown the no-data layout fills the list; otherwise the load-more footer is
        // marked as ended. Items already on screen stay in place.
        if (rankAdapter.getData().size() == 0) {
            rankAdapter.setEmptyView(R.layout.view_nodata);
        } else {
            rankAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void fail() {
        if (rankAdapter == null) {
            return;
        }
        // With nothing shown the no-network layout is used. Otherwise the footer shows failure and
        // the page is rolled back so a retry asks for the same page.
        if (rankAdapter.getData().size() == 0) {
            rankAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            rankAdapter.getLoadMoreModule().loadMoreFail();
            if (page > 1) {
                page--;
            }
        }
    }


    @Override
    public void success(Object data) {
        // Stops the spinner itself as well, since onCompleted may come after the list is drawn.
        if (mSrlRefresh != null) {
            mSrlRefresh.setRefreshing(false);
        }
        if (rankAdapter == null)
            return;
        ResultInfo<RankInfo> resultInfo = (ResultInfo<RankInfo>) data;
        List<GameInfo> list = resultInfo.getData().getList();
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            rankAdapter.setNewInstance(list);
        } else {
            rankAdapter.addData(list);
        }
        // Fewer than 10 items is taken as the last page: 9 items end load-more, while 10 allow one
        // more request.
        if (list.size() < 10) {
            rankAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            rankAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public HomeRankChildFragment(String topId, String rankName) {
        this.topId = topId;
        this.rankName = rankName;
    }

    @Override
    public String getPageName() {
        return "排行榜-" + rankName;
    }

    @Override
    public String getActionParams() {
        // For example, topId "5" gives "?id=5".
        return "?id="+topId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_rank_child;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        if (rankAdapter != null) {
            // Passes download-state changes to the adapter so the matching item redraws.
            rankAdapter.updateItem(gameInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollTop(CategoryInfo categoryInfo) {
        // Only the fragment whose topId equals the event's id reacts; it scrolls up, shows the
        // spinner and reloads page 1.
        if (topId.equals(categoryInfo.getId())) {
            if (mRankRv != null) {
                mRankRv.smoothScrollToPosition(0);
                mSrlRefresh.setRefreshing(true);
                refreshData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            engine.cancel();
        }
    }

    /**
     * [页面销毁]在此处调用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the root view from its parent and drops it, then empties and drops the refresh
        // layout; this is why other methods null-check mSrlRefresh.
        if (mRootView != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            mRootView = null;
        }
        if (mSrlRefresh != null) {
            mSrlRefresh.removeAllViews();
            mSrlRefresh = null;
        }
    }

    public String getTopID() {
        return topId;
    }
}
