/*
 * Shows one ranking list, chosen by topId, inside a pull-to-refresh layout and loaded page by page
 * through RankEngin. loadData asks for the current page, checks the reply and routes it to
 * success, empty or fail, which replace or add rows and drive the adapter's load-more state.
 * Load-more raises page before the request, fail lowers it again, and refresh resets it to 1. A
 * validated page-1 reply is also stored with CacheUtils under the ranking URL. Tapping a row opens
 * game details, tapping download starts a download using a location taken from a FindGameFragment
 * in the host activity, and GameInfo events on the main thread update the matching row.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.log.UserActionLog;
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

public class RankChildFragment extends BaseFragment {

    @BindView(R.id.rv_rank)
    public RecyclerView mRankRv;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSrlRefresh;

    /**
     * Built in initVars and cancelled in onDestroy.
     */
    public RankEngin rankEngin;

    /**
     * Sent as the ranking id in every request and used in the cache key and the log params;
     * topName is used only in the page name.
     */
    public String topId;
    public String topName;

    /**
     * Leaves topId and topName null, and both then turn into the text "null" wherever they are
     * joined into strings.
     */
    public RankChildFragment() {
    }

    public RankChildFragment(String topId, String topName) {
        this.topId = topId;
        this.topName = topName;
    }

    /**
     * Page number used by the next or current request, starting at 1; fail steps it back after a
     * failed load-more.
     */
    public int page = 1;
    public RankAdapter rankAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_child;
    }

    @Override
    public String getPageName() {
        return "排行榜-" + topName;
    }

    @Override
    public String getActionParams() {
        // For example, a topId of "5" gives "?id=5".
        return "?id=" + topId;
    }

    public String getTopID() {
        return topId;
    }

    @Override
    public void initVars() {
        rankEngin = new RankEngin(getContext());
    }

    @Override
    public void initViews() {
        // Pull-to-refresh starts again from page 1.
        mSrlRefresh.setOnRefreshListener(() -> refreshData());
        mSrlRefresh.setColorSchemeColors(Color.parseColor("#ff9b27"));
        initAdapter();
        // Runs after initAdapter, because loadData reads the adapter's data size.
        loadData();
        if (mRankRv != null) {
            mRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    /**
     * Scrolls the rank list to the top.
     */
    public void scrollToTop() {
        // Posted through VUiKit.post, and mRankRv is checked again when the task runs because the
        // view may already be released.
        VUiKit.post(() -> {
            if (mRankRv != null) {
                mRankRv.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the root view from its parent and drops it, then empties and drops the refresh
        // layout; callbacks that arrive later find mSrlRefresh null, which is why they check it.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            parent.removeView(mRootView);
            mRootView = null;
        }
        if (mSrlRefresh != null) {
            mSrlRefresh.removeAllViews();
            mSrlRefresh = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rankEngin != null) {
            rankEngin.cancel();
        }
    }

    private void initAdapter() {
        rankAdapter = new RankAdapter(null);
        rankAdapter.setOnDownloadClickListener((adapter, view, position) -> {
            //下载
            GameInfo gameInfo = (GameInfo) adapter.getData().get(position);
            if (getActivity() == null) {
                return;
            }
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            // Uses the first FindGameFragment in the activity for the location passed to
            // DownloadManager.download; if there is none, nothing is downloaded but both log calls
            // below still run.
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof FindGameFragment) {
                    DownloadManager.download(gameInfo, (ImageView) view.findViewById(R.id.iv_game_icon),
                            ((FindGameFragment) fragments.get(i)).getDownloadManagerViewLocation());
                    break;
                }
            }
            //发送请求
            UserActionLog.sendLog(2, gameInfo.getGame_id());
            UserActionLog.sendLog(this, "点击下载", "", "?game_id=" + ((GameInfo) adapter.getData().get(position)).getGame_id());
        });
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameUtils.startGameDetailActivity(getActivity(), rankAdapter.getData().get(position));
            UserActionLog.sendLog(this, "点击访问", "", "?game_id=" + ((GameInfo) adapter.getData().get(position)).getGame_id());
            UserActionLog.sendLog(0, ((GameInfo) adapter.getData().get(position)).getGame_id());
        });
        mRankRv.setLayoutManager(new LinearLayoutManagerCompat(getContext(), RecyclerView.VERTICAL, false));
        mRankRv.setAdapter(rankAdapter);
        CommonUtils.setItemDividerWithNoPadding(getActivity(), mRankRv);
        // Scrolling to the end raises page before loadData, so the request asks for the next page.
        rankAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
    }

    private void refreshData() {
        page = 1;
        // Footers are removed before page 1 is loaded again.
        rankAdapter.removeAllFooterView();
        loadData();
    }

    private void loadData() {
        // Cache key for page-1 replies: Config.RANK_URL followed by topId.
        String url = Config.RANK_URL + topId;
        // The spinner appears only while the list is empty, so loading more onto rows already
        // shown runs without it.
        if (rankAdapter.getData().size() == 0) {
            mSrlRefresh.setRefreshing(true);
        }
        rankEngin.getRankInfo(topId, "" + page)
                .subscribe(new Observer<ResultInfo<RankInfo>>() {
                    @Override
                    public void onCompleted() {
                        if (mSrlRefresh != null) {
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

                    @Override
                    public void onNext(ResultInfo<RankInfo> rankInfoResultInfo) {
                        // A missing reply or a code other than 1 counts as failure, while null
                        // data, an empty top list or an empty game list counts as empty; for
                        // example, code 1 with zero games on page 3 ends load-more.
                        if (rankInfoResultInfo == null || rankInfoResultInfo.getCode() != 1) {
                            fail();
                            return;
                        }
                        if (rankInfoResultInfo.getData() == null) {
                            empty();
                            return;
                        }
                        if (rankInfoResultInfo.getData().getTop() == null ||
                                rankInfoResultInfo.getData().getTop().size() == 0) {
                            empty();
                            return;
                        }
                        if (rankInfoResultInfo.getData().getList() == null ||
                                rankInfoResultInfo.getData().getList().size() == 0) {
                            empty();
                            return;
                        }
                        // Only the first page is cached, after all checks have passed.
                        if (page == 1) {
                            CacheUtils.setCache(url, rankInfoResultInfo);
                        }
                        success(rankInfoResultInfo);
                    }
                });
    }

    @Override
    public void empty() {
        if (rankAdapter == null) {
            return;
        }
        // With no rows, a no-data placeholder appears; with rows, the requested page had nothing
        // more, so load-more stops.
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
        if (rankAdapter.getData().size() == 0) {
            rankAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            // Example: load-more moves page from 2 to 3 and the request fails, so page goes back
            // to 2 and the next load-more asks for 3 again; page never drops below 1.
            if (page > 1) {
                page--;
            }
            rankAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void success(Object data) {
        if (mSrlRefresh != null) {
            mSrlRefresh.setRefreshing(false);
        }
        if (rankAdapter == null) {
            return;
        }
        // The cast relies on loadData passing in the ResultInfo<RankInfo> it already checked.
        List<GameInfo> gameInfoList = ((ResultInfo<RankInfo>) data).getData().getList();
        // Page 1, whether from the first load or a refresh, replaces all rows; later pages are
        // added to the end.
        if (page == 1) {
            rankAdapter.setNewInstance(gameInfoList);
        } else {
            rankAdapter.addData(gameInfoList);
        }
        // A short page marks the end: 7 rows stops load-more, while 10 or more keeps it open for
        // the next page.
        if (gameInfoList.size() < 10) {
            rankAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            rankAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Runs on the main thread for each GameInfo posted on the bus and hands it to the adapter's
     * updateItem when the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        if (rankAdapter != null) {
            rankAdapter.updateItem(gameInfo);
        }
    }
}
