/*
 * Shows a gift home page with a banner and three gift sections (VIP, recommended and today's), all
 * filled from one index response. initViews sets up the three lists and the banner and then calls
 * loadData, which first offers the cached response to loadCache and then asks GiftIndexEngin for
 * fresh data. A response with code 1 and data is cached and passed to success, which fills the
 * adapters, sets the header counts and turns on the "more" links. fail and empty only swap in the
 * no-network or no-data view while the scroll view is gone, so content already on screen stays
 * visible. Gift updates posted on EventBus refresh the VIP list, and the banner plays between
 * onStart and onStop.
 */
package com.yc.gamebox.controller.activitys;

import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.helper.DashIndicator;
import com.yc.gamebox.model.bean.BannerInfo;
import com.yc.gamebox.model.bean.GiftIndexInfo;
import com.yc.gamebox.model.bean.GiftInfo;
import com.yc.gamebox.model.engin.GiftIndexEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.GiftUtils;
import com.yc.gamebox.view.adapters.GiftVAdapter;
import com.yc.gamebox.view.adapters.IndexBannerApater;
import com.yc.gamebox.view.adapters.MainGiftAdapter;
import com.yc.gamebox.view.wdigets.IndexHeadView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class GiftIndexActivity extends BaseGiftListActivity {

    @BindView(R.id.banner_gift)
    public Banner mIndexBanner;
    @BindView(R.id.ih_vip_gift_head)
    public IndexHeadView mVipGiftIH;
    @BindView(R.id.ih_top_gfit_head)
    public IndexHeadView mTopGiftIH;
    @BindView(R.id.ih_new_gift_head)
    public IndexHeadView mNewGiftIH;
    @BindView(R.id.rv_vip_gift)
    public RecyclerView mVipGiftRV;
    @BindView(R.id.rv_top_gift)
    public RecyclerView mTopGiftRV;
    @BindView(R.id.rv_new_gift)
    public RecyclerView mNewGiftRV;
    @BindView(R.id.view_nodata)
    public View mNoDataView;
    @BindView(R.id.view_nowifi)
    public View mNoWifiView;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.scroll_view)
    public NestedScrollView mScrollView;

    /**
     * Built in initVars, used by loadData for every load and refresh, and cancelled in onDestroy.
     */
    public GiftIndexEngin indexEngin;
    /**
     * Created in initBanner with no data; success replaces its items with the slide list on each
     * good response.
     */
    public BannerAdapter bannerAdapter;
    public GiftVAdapter topGiftAdapter;
    public GiftVAdapter newGiftAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_index;
    }

    @Override
    public void initVars() {
        super.initVars();
        indexEngin = new GiftIndexEngin(this);
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(this);

        initVipGiftRecycler();
        initTopGiftRecycler();
        initNewGiftRecycler();
        initBanner();

        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));
        // A pull to refresh reruns the whole loadData, including the cache read, and onCompleted
        // or onError clears the spinner.
        mRefreshLayout.setOnRefreshListener(this::loadData);

        // Runs only after the lists and the banner are set up, because success writes into
        // bannerAdapter, topGiftAdapter, newGiftAdapter and mBaseGiftAdapter.
        loadData();
    }

    /**
     * 初始化新礼包RecyclerView
     */
    private void initNewGiftRecycler() {
        newGiftAdapter = new GiftVAdapter(null);
        // A 4-column grid whose vertical scrolling is turned off, so the grid never scrolls on its
        // own and the enclosing NestedScrollView scrolls the whole page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mNewGiftRV.setLayoutManager(gridLayoutManager);
        mNewGiftRV.setAdapter(newGiftAdapter);
        // Item clicks go to this activity, which serves as the click listener for both grids.
        newGiftAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化推荐礼包RecyclerView
     */
    private void initTopGiftRecycler() {
        topGiftAdapter = new GiftVAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mTopGiftRV.setLayoutManager(gridLayoutManager);
        mTopGiftRV.setAdapter(topGiftAdapter);
        topGiftAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化VIP礼包RecyclerView
     */
    private void initVipGiftRecycler() {
        // The VIP section uses the inherited mBaseGiftAdapter, so the base class's adapter
        // listeners and onUpdateItem act on this list only, not on the two grids.
        mBaseGiftAdapter = new MainGiftAdapter(null);
        LinearLayoutManagerCompat compat = new LinearLayoutManagerCompat(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mVipGiftRV.setLayoutManager(compat);
        mVipGiftRV.setAdapter(mBaseGiftAdapter);
        super.initAdapterListener();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        boolean loaded = loadCache(Config.GIFT_INDEX_URL, new TypeReference<ResultInfo<GiftIndexInfo>>() {
        }.getType());
        // The loading dialog appears only when loadCache returns false, so a cached page is not
        // covered by a dialog while fresh data loads.
        if (!loaded) {
            mLoadingDialog.show("加载中...");
        }
        indexEngin.getInfo().subscribe(new Subscriber<ResultInfo<GiftIndexInfo>>() {
            @Override
            public void onCompleted() {
                //关闭对话框和下拉刷新
                mLoadingDialog.dismiss();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                //关闭对话框和下拉刷新
                mLoadingDialog.dismiss();
                mRefreshLayout.setRefreshing(false);

                fail();
            }

            @Override
            public void onNext(ResultInfo<GiftIndexInfo> info) {
                // Three outcomes: code 1 with data is cached and shown, code 1 with null data goes
                // to empty, and a null response or any other code (for example 0) goes to fail.
                if (info != null && info.getCode() == 1) {
                    if (info.getData() != null) {
                        //缓存基本信息
                        CacheUtils.setCache(Config.GIFT_INDEX_URL, info);
                        success(info);
                    } else {
                        empty();
                    }
                } else {
                    fail();
                }
            }
        });
    }

    @Override
    public void success(Object object) {
        mScrollView.setVisibility(View.VISIBLE);
        mNoWifiView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);

        // An unchecked cast: the object must be a ResultInfo<GiftIndexInfo>, or a
        // ClassCastException is thrown here.
        ResultInfo<GiftIndexInfo> info = (ResultInfo<GiftIndexInfo>) object;
        bannerAdapter.setDatas(info.getData().getSlide());
        bannerAdapter.notifyDataSetChanged();

        List<GiftInfo> topList = info.getData().getGiftPositionList().getRecommendGift();
        // A null or empty list leaves the adapter's previous items in place, so a refresh with no
        // recommended gifts keeps the old grid.
        if (topList != null && topList.size() != 0) {
            topGiftAdapter.setNewInstance(topList);
        }
        List<GiftInfo> newList = info.getData().getGiftPositionList().getTodayGift();
        if (newList != null && newList.size() != 0) {
            newGiftAdapter.setNewInstance(newList);
        }
        List<GiftInfo> vipList = info.getData().getGiftPositionList().getPrivilegeGift();
        if (vipList != null && vipList.size() != 0) {
            mBaseGiftAdapter.setNewInstance(vipList);
        }
        // The header shows the server's total count, not the number of items loaded; a count of 25
        // gives "全部25款 >".
        mVipGiftIH.setMoreTitle("全部" + info.getData().getPrivilegeGift() + "款 >");
        mTopGiftIH.setMoreTitle("全部" + info.getData().getRecommendGift() + "款 >");
        mNewGiftIH.setMoreTitle("全部" + info.getData().getTodayGift() + "款 >");
        //只有数据加载完，更多按钮才会生效
        mVipGiftIH.setOnMoreClickListener(createMoreListener(mBaseGiftAdapter, "privilege_gift"));
        mTopGiftIH.setOnMoreClickListener(createMoreListener(topGiftAdapter, "recommend_gift"));
        mNewGiftIH.setOnMoreClickListener(createMoreListener(newGiftAdapter, "today_gift"));
    }

    /**
     * 创建更多点击监听
     */
    private IndexHeadView.MoreListener createMoreListener(BaseQuickAdapter giftAdapter, String giftType) {
        return new IndexHeadView.MoreListener() {
            @Override
            public void onMore(View v) {
                // Checked at click time, so a section whose adapter got no items ignores the
                // "more" tap.
                if (giftAdapter.getData().size() == 0) {
                    return;
                }
                GiftUtils.startGiftListActivity(GiftIndexActivity.this, giftType);
            }
        };
    }

    @Override
    public void fail() {
        // Only when the scroll view is gone does a failure show the no-network view; a failed
        // refresh after content is shown changes nothing on screen.
        if (mScrollView.getVisibility() == View.GONE) {
            mNoWifiView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void empty() {
        // Same rule as fail, but it shows the no-data view instead.
        if (mScrollView.getVisibility() == View.GONE) {
            mNoWifiView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化Banner广告位
     */
    private void initBanner() {
        mIndexBanner.addBannerLifecycleObserver(this);
        bannerAdapter = new IndexBannerApater(null);
        mIndexBanner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new DashIndicator(this))
                .setIndicatorNormalWidth(12)
                .setIndicatorHeight(12)
                .setIndicatorSelectedWidth(12 * 3)
                .setBannerRound(BannerUtils.dp2px(10))
                .setOnBannerListener((data, position) -> {
                    // The item at the tapped position is cast to BannerInfo and passed to
                    // ActivityUtils.gotoPage, which opens its target.
                    ActivityUtils.gotoPage(this, (BannerInfo) bannerAdapter.getData(position));
                });
    }

    /**
     * EventBus delivers this on the main thread; only the VIP adapter is updated, so a matching
     * gift in the recommended or today's grid keeps its old state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateItem(GiftInfo giftInfo) {
        mBaseGiftAdapter.updateItem(giftInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initVars or view binding set these
        // fields.
        if (indexEngin != null) {
            indexEngin.cancel();
        }
        if (mIndexBanner != null) {
            mIndexBanner.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only between onStart and onStop, so it stops while the screen is
        // not visible.
        mIndexBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mIndexBanner.stop();
    }
}
