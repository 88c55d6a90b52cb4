/*
 * Shows the home feed: a RecyclerView whose header (FindRVHeadView) holds the index sections, a
 * "guess you like" block and an ad, and whose rows are new games loaded page by page. loadData
 * tries the cache first, then asks IndexFindEngin for a fresh index; success fills the header and
 * the list, then requests the ad. Reaching the end of the list raises loadMorePage and appends
 * pages until one returns fewer than pageSize games. refreshData resets the shared counters
 * loadMorePage and youLikePage. Download events from EventBus update the header, the matching row
 * and the floating download view.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.AdBean;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.IndexInfo;
import com.yc.gamebox.model.engin.AdEngine;
import com.yc.gamebox.model.engin.IndexFindEngin;
import com.yc.gamebox.model.engin.IndexLoadMoreEngin;
import com.yc.gamebox.model.engin.YouLikeGameEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.IndexAdapter;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.FindRVHeadView;
import com.yc.gamebox.view.wdigets.FloatDmView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscriber;

public class FindFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_index)
    public RecyclerView mIndexRv;
    @BindView(R.id.dlv_loading)
    public DefaultLoadingView loadingView;
    @BindView(R.id.view_float_dm)
    public FloatDmView floatDmView;

    public IndexAdapter indexAdapter;
    public IndexFindEngin findEngin;
    public IndexLoadMoreEngin loadMoreEngin;
    public YouLikeGameEngin youLikeEngin;
    /**
     * Next page to request on load-more. onLoadMore increments it before requesting, so starting
     * from 2 the first load-more asks for page 3. fail() undoes the increment, and refreshData()
     * puts it back to 2.
     */
    public int loadMorePage = 2;
    /**
     * A load-more page with fewer games than this is treated as the last page (see appendGames).
     */
    public final int pageSize = 10;
    // RecyclerView 偏移量
    public int scrollOffset = 0;
    /**
     * Page sent to YouLikeGameEngin. It advances only after a successful response, so a failed
     * switch retries the same page.
     */
    public int youLikePage = 1;//猜你喜欢切换页


    public FindRVHeadView headView;
    /**
     * Screen location of the parent's download-manager icon, used as the target for the download
     * animation. It stays null until FindGameFragment's first layout pass supplies it, and until
     * then download clicks only send logs.
     */
    public int[] downloadViewLocation;
    public AdEngine adEngine;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public String getPageName() {
        return "首页";
    }

    @Override
    public boolean isEnable() {
        return true;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        // headView and indexAdapter must exist before loadData runs, because success, fail and
        // empty all use them.
        setIndexRVHeadView();
        setIndexRv();
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));
        // Pulls the refresh spinner down to 50dp below the top.
        mRefreshLayout.setProgressViewOffset(false, 0, ScreenUtil.dip2px(getActivity(), 50));
        mRefreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
        loadData();
        if(mIndexRv!=null){
            mIndexRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Sums every vertical delta, so it holds the list's distance from the top in
                    // pixels. scrollToTop reads it.
                    scrollOffset += dy;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Engines are created lazily on first use, so any of them may still be null here.
        if (findEngin != null) {
            findEngin.cancel();
        }
        if (youLikeEngin != null) {
            youLikeEngin.cancel();
        }
        if (adEngine != null) {
            adEngine.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info) {
        // The header and the list row are updated for every event. Only the event whose id is "0"
        // also drives the floating view, which is shown for DOWNLOADING, WAITING or Error and
        // dismissed for any other status.
        headView.onDownload(info);
        indexAdapter.updateItem(info);
        if (info != null && info.getId().equals("0")) {
            if (info.getDownloadStatus() == DownloadStatus.DOWNLOADING ||
                    info.getDownloadStatus() == DownloadStatus.WAITING || info.getDownloadStatus() == DownloadStatus.Error) {
                floatDmView.convert(info);
            } else {
                floatDmView.dismiss();
            }
        }
    }

    public void scrollToTop() {
        if (mIndexRv != null) {
            // Smooth-scrolls only after more than 150 px of travel. For example, an offset of 400
            // scrolls back and an offset of 100 does not. A refresh with a visible spinner starts
            // in both cases.
            if (Math.abs(scrollOffset) > 150) {
                mIndexRv.smoothScrollToPosition(0);
            }
            mRefreshLayout.setRefreshing(true);
            refreshData();
        }
    }

    /**
     * Stores the location for later download clicks. It is forwarded at once only if the header
     * view already exists.
     */
    public void setDownloadManagerViewLocation(int[] downloadManagerViewLocation) {
        this.downloadViewLocation = downloadManagerViewLocation;
        if (headView != null) {
            headView.setLocation(downloadManagerViewLocation);
        }
    }

    public void setIndexRVHeadView() {
        headView = new FindRVHeadView(getContext());
        headView.setOnSwitchYouLike(() -> {
            switchYouLike();
        });
    }

    public void setIndexRv() {
        LinearLayoutManagerCompat mLayoutManager = new LinearLayoutManagerCompat(getContext());
        mIndexRv.setLayoutManager(mLayoutManager);
        indexAdapter = new IndexAdapter(null);
        mIndexRv.setAdapter(indexAdapter);
        indexAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            GameUtils.startGameDetailActivity(getContext(), indexAdapter.getData().get(position));
            //发送日志
            UserActionLog.sendLog(this, "点击访问", "最近更新", "?game_id=" +
                    ((GameInfo) baseAdapter.getData().get(position)).getGame_id());
            UserActionLog.sendLog(0, ((GameInfo) baseAdapter.getData().get(position)).getGame_id());
        });

        indexAdapter.setOnDownloadClickListener((baseAdapter, view, position) -> {
            // Adapter positions count the header, so the header count is subtracted to index the
            // data list. With the head view added, position 3 maps to data item 2.
            int headerLayoutCount = baseAdapter.getHeaderLayoutCount();
            int formatPos = position - headerLayoutCount;
            GameInfo gameInfo = (GameInfo) baseAdapter.getData().get(formatPos);
            if (downloadViewLocation != null) {
                DownloadManager.download(gameInfo, (ImageView) view.findViewById(R.id.iv_game_icon), downloadViewLocation);
            }
            //发送日志
            UserActionLog.sendLog(this, "点击下载", "最近更新", "?game_id=" +
                    ((GameInfo) baseAdapter.getData().get(formatPos)).getGame_id());
            UserActionLog.sendLog(2, ((GameInfo) baseAdapter.getData().get(formatPos)).getGame_id());
        });

        // Fires when the list nears its end while load-more is enabled. empty() and appendGames
        // turn it off on the last page.
        indexAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMorePage++;
                loadMoreGames();
            }
        });
    }

    @Override
    public void success(Object t) {
        // success runs again on every refresh, so the header is attached only the first time. It
        // is tagged "head".
        if (!indexAdapter.hasHeaderLayout()) {
            headView.setTag("head");
            indexAdapter.addHeaderView(headView);
        }
        headView.initViews(((ResultInfo<IndexInfo>) t).getData());
        // Replaces the whole row list with the index's new-game list, dropping any pages appended
        // earlier.
        indexAdapter.setNewInstance(((ResultInfo<IndexInfo>) t).getData().getGamePositionList().getNewGame());
        // Requested after headView.initViews so that initAd works on an initialised header.
        loadAd();
        MainActivity mActivity = (MainActivity) getActivity();
        // Passes the parent's nav-bar HB icon position to MainActivity before firstOpen(). This is
        // skipped when the fragment is detached or hosted outside FindGameFragment.
        FindGameFragment fragment = (FindGameFragment) getParentFragment();
        if (mActivity != null && fragment != null) {
            mActivity.setHBLocation(fragment.mFindTabNavBar.getHBLocation()[0], fragment.mFindTabNavBar.getHBLocation()[1]);
            mActivity.firstOpen();
        }
    }

    @Override
    public void fail() {
        // With an empty list, a failure shows the no-network view. Otherwise it is treated as a
        // failed load-more page, and the counter is rolled back, never below the 2 that
        // refreshData() sets, so the next attempt asks for the same page.
        if (indexAdapter.getData().size() == 0) {
            indexAdapter.setEmptyView(R.layout.view_nowifi);
        } else {
            indexAdapter.getLoadMoreModule().loadMoreFail();
            if (loadMorePage > 2) {
                loadMorePage--;
            }
        }
    }

    @Override
    public void empty() {
        // No data means nothing more to page, so load-more is closed. The no-message view is shown
        // only when no rows are shown.
        indexAdapter.getLoadMoreModule().loadMoreComplete();
        indexAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if (indexAdapter.getData().size() == 0) {
            indexAdapter.setEmptyView(R.layout.view_no_msg);
        }
    }

    private void loadData() {
        // A cache hit hides the full-screen loading view at once, but the network request is still
        // made.
        boolean fromCache = loadCache(Config.INDEX_FIND_URL, new TypeReference<ResultInfo<IndexInfo>>() {
        }.getType());
        if (fromCache) {
            loadingView.dismiss();
        }
        if (findEngin == null) {
            findEngin = new IndexFindEngin(getContext());
        }
        // Both terminal callbacks hide the loading view and stop the pull-to-refresh spinner,
        // whatever the result.
        findEngin.getIndexInfo().subscribe(new Subscriber<ResultInfo<IndexInfo>>() {
            @Override
            public void onCompleted() {
                loadingView.dismiss();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                loadingView.dismiss();
                mRefreshLayout.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<IndexInfo> resultInfo) {
                // Any code other than 1 counts as a failure. A success with no data goes to
                // empty().
                if (resultInfo == null || resultInfo.getCode() != 1) {
                    fail();
                    return;
                }
                if (resultInfo.getData() == null) {
                    empty();
                    return;
                }
                // Only a good response with data is written to the cache, under the same key
                // loadCache reads, and this happens before the screen is updated.
                CacheUtils.setCache(Config.INDEX_FIND_URL, resultInfo);
                success(resultInfo);
            }
        });
    }

    private void loadMoreGames() {
        if (loadMoreEngin == null) {
            loadMoreEngin = new IndexLoadMoreEngin(getContext());
        }
        loadMoreEngin.loadMoreData(String.valueOf(loadMorePage)).subscribe(new Observer<ResultInfo<List<GameInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                fail();
            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> listResultInfo) {
                // A missing result, a code other than 1 or null data all go to fail(), which rolls
                // loadMorePage back.
                if (listResultInfo != null && listResultInfo.getCode() == 1) {
                    if (listResultInfo.getData() != null) {
                        appendGames(listResultInfo);
                        return;
                    }
                }
                fail();
            }
        });
    }

    private void appendGames(ResultInfo<List<GameInfo>> listResultInfo) {
        indexAdapter.addData(listResultInfo.getData());
        indexAdapter.getLoadMoreModule().loadMoreComplete();
        // A short page ends paging. For example, 7 games (fewer than 10) disables load-more and
        // adds a footer instead.
        if (listResultInfo.getData().size() < pageSize) {
            indexAdapter.getLoadMoreModule().setEnableLoadMore(false);
            // Tapping the footer finds FindGameFragment among the activity's fragments and
            // switches its pager to index 2.
            CommonUtils.addIndexFooter(getContext(), mIndexRv, () -> {
                if (getActivity() != null) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    List<Fragment> fragments = fragmentManager.getFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof FindGameFragment) {
                            ((FindGameFragment) fragments.get(i)).setCurrentItem(2);
                            break;
                        }
                    }
                }
            });
            int size = indexAdapter.getData().size();
            // Asks for a redraw at the position just past the last data row.
            indexAdapter.notifyItemChanged(size);

        }
    }

    private void loadAd() {
        if (adEngine == null) {
            adEngine = new AdEngine(getContext());
        }
        // Errors are ignored, and the header ad is set only for code 1.
        adEngine.getAdInfo("3", "").subscribe(new Observer<ResultInfo<AdBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<AdBean> adBeanResultInfo) {
                if (adBeanResultInfo != null && adBeanResultInfo.getCode() == 1) {
                    headView.initAd(adBeanResultInfo.getData());
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Footers added by appendGames are removed and load-more is re-enabled, so paging can
        // start again after the new index replaces the list.
        indexAdapter.removeAllFooterView();
        indexAdapter.getLoadMoreModule().setEnableLoadMore(true);
        youLikePage = 1;
        loadMorePage = 2;
        loadData();
    }

    public void switchYouLike() {
        if (youLikeEngin == null) {
            youLikeEngin = new YouLikeGameEngin(getContext());
        }
        // Shows the requested page in the header's "guess you like" block. A missing result or a
        // code other than 1 leaves both the block and the page unchanged.
        youLikeEngin.getInfo(youLikePage).subscribe(new Subscriber<ResultInfo<List<GameInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<List<GameInfo>> resultInfo) {
                if (resultInfo == null || resultInfo.getCode() != 1) {
                    return;
                }
                List<GameInfo> datas = resultInfo.getData();

                headView.switchYouLikeGame(datas);

                youLikePage++;
            }
        });
    }
}
