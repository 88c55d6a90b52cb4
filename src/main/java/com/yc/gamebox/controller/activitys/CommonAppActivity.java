/*
 * Shows a screen of general apps with a banner on top, both filled from one CommonAppInfo
 * response. loadData asks the base loadCache whether cached data exists and shows the refresh
 * spinner only when it does not. It then requests fresh data through CommonAppEngin. A code-1
 * response with data is cached and passed to success, which shows the scroll view and fills both
 * adapters. fail and empty switch placeholder views only while the scroll view is still hidden, so
 * content already on screen stays. EventBus download events update the list, and item taps open a
 * detail page.
 */
package com.yc.gamebox.controller.activitys;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.helper.DashIndicator;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.BannerInfo;
import com.yc.gamebox.model.bean.CommonAppInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.CommonAppEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.adapters.CommonIndexAdapter;
import com.yc.gamebox.view.adapters.IndexBannerApater;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 通用app
 */
public class CommonAppActivity extends BaseNavBackActivity implements OnItemClickListener {
    @BindView(R.id.banner_app)
    public Banner mIndexBanner;
    @BindView(R.id.view_nodata)
    public View mNoDataView;
    @BindView(R.id.view_nowifi)
    public View mNoWifiView;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.scroll_view)
    public NestedScrollView mScrollView;
    @BindView(R.id.rv_common)
    public RecyclerView mCommonRv;

    /**
     * Both adapters start with null data and get their contents only in success.
     */
    public IndexBannerApater indexBannerAdapter;
    public CommonAppEngin commonAppEngin;
    public CommonIndexAdapter commonIndexAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_app;
    }

    @Override
    public void initVars() {
        commonAppEngin = new CommonAppEngin(this);
    }

    private void setupBanner() {
        mIndexBanner.addBannerLifecycleObserver(this);//添加生命周期观察者
        indexBannerAdapter = new IndexBannerApater(null);
        // The selected indicator is 36 wide against 12 for the others, three times as wide.
        mIndexBanner.setAdapter(indexBannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new DashIndicator(this))
                .setIndicatorNormalWidth(12)
                .setIndicatorHeight(12)
                .setIndicatorSelectedWidth(36)
                .setOnBannerListener((data, position) -> {
                    // Looks up the banner entry at the tapped position, opens the page it points
                    // to, then logs its id.
                    BannerInfo bannerInfo = indexBannerAdapter.getData(position);
                    ActivityUtils.gotoPage(CommonAppActivity.this, bannerInfo);
                    UserActionLog.sendLog(0, bannerInfo.getId());
                });
    }

    private void setupCommonList() {
        commonIndexAdapter = new CommonIndexAdapter(null);
        mCommonRv.setAdapter(commonIndexAdapter);
        mCommonRv.setLayoutManager(new LinearLayoutManagerCompat(this, RecyclerView.VERTICAL, false));
        CommonUtils.setItemDivider(this, mCommonRv);
    }

    @Override
    public void initViews() {
        setupBanner();
        setupCommonList();
        // Pull-to-refresh runs the same loadData, cache check included.
        mRefreshLayout.setOnRefreshListener(() -> loadData());
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));

        loadData();
    }

    private void loadData() {

        // The anonymous TypeReference subclass keeps the full generic type
        // ResultInfo<CommonAppInfo>, so fastjson can rebuild the nested data from the cache.
        boolean hasCache = loadCache(Config.COMMON_APP_URL, new TypeReference<ResultInfo<CommonAppInfo>>() {
        }.getType());
        // With cache present the spinner is not turned on here; on pull-to-refresh the layout is
        // already showing its own spinner.
        if (!hasCache) {
            mRefreshLayout.setRefreshing(true);
        }
        commonAppEngin.getInfo().subscribe(new Subscriber<ResultInfo<CommonAppInfo>>() {
            @Override
            public void onCompleted() {
                // The spinner is cleared on completion and on error, so it stops whichever way the
                // request ends.
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.setRefreshing(false);
                fail();
            }

            @Override
            public void onNext(ResultInfo<CommonAppInfo> resultInfo) {
                // Null or non-1 code leads to fail, code 1 with null data to empty, and anything
                // else is cached first and then shown.
                if (resultInfo == null || resultInfo.getCode() != 1) {
                    fail();
                    return;
                }
                if (resultInfo.getData() == null) {
                    empty();
                    return;
                }
                CacheUtils.setCache(Config.COMMON_APP_URL, resultInfo);
                success(resultInfo);
            }
        });
    }

    @Override
    public void fail() {
        // Only when no content has been shown yet: once success has made the scroll view visible,
        // later failures keep the old list on screen.
        if (mScrollView.getVisibility() == View.GONE) {
            mNoWifiView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void empty() {

        if (mScrollView.getVisibility() == View.GONE) {
            mNoWifiView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success(Object data) {
        // Unchecked cast; loadData passes a ResultInfo<CommonAppInfo> here.
        ResultInfo<CommonAppInfo> resultInfo = (ResultInfo<CommonAppInfo>) data;
        mScrollView.setVisibility(View.VISIBLE);
        mNoWifiView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);

        // setNewInstance replaces the whole list rather than appending to it.
        commonIndexAdapter.setNewInstance(resultInfo.getData().getAppList());//列表数据
        indexBannerAdapter.setDatas(resultInfo.getData().getSlide());//banner数据
        indexBannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is started in onStart and stopped in onStop, so it only runs between these
        // two calls.
        mIndexBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mIndexBanner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (commonAppEngin != null) {
            commonAppEngin.cancel();
        }
        // Null check because destroy could run before the views were bound.
        if (mIndexBanner != null) {
            mIndexBanner.destroy();
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo gameInfo) {
        commonIndexAdapter.updateItem(gameInfo);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Assumes every list item is a GameInfo; the game id is read twice, once to open the
        // detail page and once for the log.
        ActivityUtils.startCommentDetailsActivity(this, ((GameInfo) baseQuickAdapter.getData().get(position)).getGame_id());
        UserActionLog.sendLog(0,
                ((GameInfo) baseQuickAdapter.getData().get(position)).getGame_id());
    }
}
