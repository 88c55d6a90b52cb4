/*
 * Hosts the high-profit task screen: a title bar, a banner carousel, and a two-tab pager that
 * holds a task list and a joined-tasks page. initViews builds the tabs and the banner, then
 * loadData makes a single request through engine. A successful response gives its tab list to
 * taskFragment and its banner list to showBanners. A failed or empty response swaps the pager for
 * a retry view, and tapping that view calls loadData again. The loading, no-network, no-data and
 * pager views are toggled so that only one of them is visible at a time.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.HighProfitTaskFragment;
import com.yc.gamebox.controller.fragments.HighProfitTaskJoinFragment;
import com.yc.gamebox.helper.DashIndicator;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.BannerInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.HighProfitInfo;
import com.yc.gamebox.model.engin.XWGameEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.view.adapters.HighProfitBannerAdapter;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.BigSimplePagerTitleView;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.youth.banner.Banner;

import app.controller.callbacks.activity.HighProfitGameTypeReference;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.Observer;

/**
 * 高额赚
 */

public class HighProfitActivity extends BaseActivity {
    @BindView(R.id.nb_title)
    public BackNavBar mBackNavBar;
    @BindView(R.id.banner_high_profit)
    public Banner mBannerHighProfit;
    @BindView(R.id.mi_title)
    public MagicIndicator mMiTitle;
    @BindView(R.id.vp_task)
    public ViewPager mVpTask;
    @BindView(R.id.dlv_loading)
    public DefaultLoadingView mDlvLoading;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;
    @BindView(R.id.view_nodata)
    public NoDataView mViewNodata;

    /**
     * Created in initVars and used by loadData for each request. onDestroy cancels it so that
     * pending requests stop when the screen closes.
     */
    public XWGameEngine engine;
    /**
     * Created empty in initBanner. showBanners fills it later, and the banner click listener reads
     * it to find the clicked item by position.
     */
    public HighProfitBannerAdapter bannerAdapter;
    /**
     * Kept so that loadData can hand the first tab's task list to this fragment. It is assigned in
     * initTabs, so initTabs must run before any response arrives.
     */
    public HighProfitTaskFragment taskFragment;

    @Override
    public void initVars() {
        super.initVars();
        engine = new XWGameEngine(getContext());
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(v -> onBackPressed());
        // initTabs and initBanner must run before loadData, because the response handler writes
        // into taskFragment and bannerAdapter, which these two calls create.
        initTabs();
        initBanner();
        loadData();
        // Both error views retry by calling loadData again, and each retry subscribes to a new
        // request.
        mViewNowifi.setOnClickListener(v -> loadData());
        mViewNodata.setOnClickListener(v -> loadData());
    }

    private void initTabs() {
        List<String> titles = new ArrayList<>();
        titles.add("任务列表");
        titles.add("我参与的");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 25dp width set below, whatever the
                // title text width is.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.orange));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BigSimplePagerTitleView simplePagerTitleView = new BigSimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(14, 14);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.orange));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager. The bind call below does the reverse
                        // and keeps the indicator in step with swipes.
                        mVpTask.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mMiTitle.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection callbacks to the indicator, so
        // the underline follows the pages.
        ViewPagerHelper.bind(mMiTitle, mVpTask);

        List<BaseFragment> mItems = new ArrayList<>();
        mItems.add(taskFragment = new HighProfitTaskFragment());
        mItems.add(new HighProfitTaskJoinFragment());
        // With this behaviour only the visible fragment is moved to the resumed state, and the
        // other page stays started.
        ListFragmentAdapter mListFragmentAdapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mItems);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        mVpTask.setOffscreenPageLimit(2);
        mVpTask.setAdapter(mListFragmentAdapter);

        // The "tab" extra defaults to 1 when it is absent. A value of 1 opens index 0 (the task
        // list), and any other value opens index 1. For example, start(ctx, 2) opens the second
        // page.
        int startTab = getIntent().getIntExtra("tab", 1);
        mVpTask.setCurrentItem(startTab == 1 ? 0 : 1);
    }

    private void initBanner() {
        mBannerHighProfit.addBannerLifecycleObserver((BaseActivity) getContext());
        // The adapter starts with no data. The dash indicator draws unselected items 12 wide and
        // the selected item 36 wide, at a height of 12.
        mBannerHighProfit.setAdapter(bannerAdapter = new HighProfitBannerAdapter(null))
                .addBannerLifecycleObserver((BaseActivity) getContext())
                .setIndicator(new DashIndicator(getContext()))
                .setIndicatorNormalWidth(12)
                .setIndicatorHeight(12)
                .setIndicatorSelectedWidth(36)
                .setOnBannerListener((data, position) -> {
                    // The banner's type string picks the action. A type other than "1", "2" or "3"
                    // does nothing on click.
                    BannerInfo banner = bannerAdapter.getData(position);
                    switch (banner.getType()) {
                        case "1":
                            ActivityUtils.toSignPage(getContext());
                            break;

                        case "2":
                            // For type "2", the banner's val holds a JSON-encoded game. It is
                            // parsed into a GameInfo, and that game's id goes into the log query
                            // string.
                            GameInfo gameInfo = JSON.parseObject(banner.getVal(),
                                    new HighProfitGameTypeReference(this).getType());
                            GameUtils.startGameDetailActivity(getContext(), gameInfo);
                            UserActionLog.sendLog(this, "点击访问", "高额赚banner", "?type=2&game_id=" + gameInfo.getId());
                            break;

                        case "3":
                            try {
                                // Type "3" maps val "1" to argument 0 and any other val to 1. A
                                // failure to start the activity is caught and printed, so the
                                // click still sends its log.
                                GameThirdSdkActivity.start(getContext(), banner.getVal().equals("1") ? 0 : 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            UserActionLog.sendLog(this, "点击访问", banner.getVal().equals("1") ? "小游戏" : "在线游戏");
                            break;
                    }
                });
    }

    /**
     * Sends a single request and routes the result to fail, empty, or the success branch.
     * onCompleted is left empty because every outcome is handled in onNext or onError.
     */
    private void loadData() {
        engine.getTitles().subscribe(new Observer<ResultInfo<HighProfitInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                fail();
            }

            @Override
            public void onNext(ResultInfo<HighProfitInfo> resultInfo) {
                // A null result or any code other than 1 counts as a failure and shows the
                // no-network view.
                if (resultInfo == null || resultInfo.getCode() != 1) {
                    fail();
                } else {
                    // A missing or empty tab list shows the no-data view even when the response
                    // also carries banners, because banners are only shown on the success branch.
                    if (resultInfo.getData() == null || resultInfo.getData().getTab() == null
                            || resultInfo.getData().getTab().size() == 0) {
                        empty();
                    } else {
                        // All three overlay views are hidden before the pager is shown, so a retry
                        // after an error also clears the error view.
                        mDlvLoading.setVisibility(View.GONE);
                        mViewNowifi.setVisibility(View.GONE);
                        mViewNodata.setVisibility(View.GONE);
                        mVpTask.setVisibility(View.VISIBLE);
                        taskFragment.setData(resultInfo.getData().getTab());
                        showBanners(resultInfo.getData().getBanner());
                    }
                }
            }
        });
    }

    @Override
    public void empty() {
        super.empty();
        mDlvLoading.setVisibility(View.GONE);
        mVpTask.setVisibility(View.GONE);
        mViewNowifi.setVisibility(View.GONE);
        mViewNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void fail() {
        super.fail();
        mDlvLoading.setVisibility(View.GONE);
        mVpTask.setVisibility(View.GONE);
        mViewNodata.setVisibility(View.GONE);
        mViewNowifi.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            engine.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_high_profit;
    }

    @Override
    public String getPageName() {
        return "高额赚";
    }

    /**
     * Opens the screen on a chosen page. Passing 1 selects the task list, and any other value
     * selects the joined page.
     */
    public static void start(Context context, int tab) {
        Intent starter = new Intent(context, HighProfitActivity.class);
        starter.putExtra("tab", tab);
        context.startActivity(starter);
    }

    private void showBanners(List<BannerInfo> banners) {
        // With no banners the carousel is hidden, and the pager keeps the space.
        if (banners != null && banners.size() != 0) {
            mBannerHighProfit.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBannerHighProfit.getLayoutParams();
            // The carousel's height is taken from the first banner alone, plus 30dp for the
            // indicator. For example, a banner height of 200 at a density of 3 gives 200 + 90 =
            // 290 pixels.
            layoutParams.height = banners.get(0).getHeight() + ScreenUtil.dip2px(getContext(), 30);
            mBannerHighProfit.setLayoutParams(layoutParams);
            bannerAdapter.setDatas(banners);
            bannerAdapter.notifyDataSetChanged();
        } else {
            mBannerHighProfit.setVisibility(View.GONE);
        }
    }
}
