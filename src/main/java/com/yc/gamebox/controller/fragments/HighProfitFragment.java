/*
 * Runs a screen with a collapsing app bar that holds a banner, a two-title tab strip over a
 * two-page ViewPager, and loading, no-network and no-data placeholders. initViews builds the tabs
 * and the banner, then calls loadData, which subscribes to XWGameEngine.getTitles. On success the
 * tab list goes to the first page's fragment, and the banner list resizes and fills the banner. A
 * failed request or a code other than 1 calls fail, a result with no tabs calls empty, and tapping
 * either placeholder repeats the request. Banner taps are routed by each item's type string, and
 * onDestroy cancels the engine.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.GameThirdSdkActivity;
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
import com.yc.gamebox.view.wdigets.BigSimplePagerTitleView;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.youth.banner.Banner;

import app.dynamic.callback.GameInfoTypeReference;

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
 * <p>高眩赚界面的Fragment</p>
 *
 */

public class HighProfitFragment extends BaseFragment {

    @BindView(R.id.view_line)
    public View mViewLine;

    @BindView(R.id.app_bar)
    public AppBarLayout mAppBar;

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
     * First pager page, kept so loadData can hand it the tab list. It is assigned in initTabs,
     * which initViews runs before loadData.
     */
    public HighProfitTaskFragment taskFragment;
    /**
     * Starts with no data in initBanner and is filled by applyBanners. The banner click listener
     * reads the tapped item from it by position.
     */
    public HighProfitBannerAdapter bannerAdapter;

    @Override
    public String getPageName() {
        return "高额赚";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hign_profit;
    }

    /**
     * Used when the request succeeds but carries no tabs. Hides the loading view and the pager and
     * shows only the no-data view, whose click calls loadData again.
     */
    @Override
    public void empty() {
        super.empty();
        mDlvLoading.setVisibility(View.GONE);
        mVpTask.setVisibility(View.GONE);
        mViewNowifi.setVisibility(View.GONE);
        mViewNodata.setVisibility(View.VISIBLE);
    }

    /**
     * Used for a transport error or a response code other than 1. Leaves only the no-network view
     * visible, and its click also retries loadData.
     */
    @Override
    public void fail() {
        super.fail();
        mDlvLoading.setVisibility(View.GONE);
        mVpTask.setVisibility(View.GONE);
        mViewNodata.setVisibility(View.GONE);
        mViewNowifi.setVisibility(View.VISIBLE);
    }

    /**
     * Created in initVars and cancelled in onDestroy. loadData relies on it already being set when
     * initViews runs.
     */
    public XWGameEngine engine;

    @Override
    public void initVars() {
        super.initVars();
        engine = new XWGameEngine(getContext());
    }

    @Override
    public void initViews() {
        // Order matters: initTabs creates taskFragment and initBanner creates bannerAdapter, and
        // the success path of loadData writes to both.
        initTabs();
        initBanner();
        loadData();
        mViewNowifi.setOnClickListener(v -> {
            loadData();
        });
        mViewNodata.setOnClickListener(v -> {
            loadData();
        });
        // The divider shows only when the bar is fully collapsed, that is when the absolute offset
        // equals the total scroll range. With a range of 300 px, offsets 0 and -150 hide it and
        // -300 shows it.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //verticalOffset=0-appbar全展开 =-appBarLayout.getTotalScrollRange()-appbar全折叠
            //verticalOffset >0-刷新时下拉多少  <0-上滑多少
            mViewLine.setVisibility(Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange() ?
                            View.VISIBLE : View.GONE);
        });
    }

    /**
     * Builds a navigator whose titles map by index to the pager's pages, binds it to the pager so
     * swipes and taps stay in step, then installs the pager adapter.
     */
    private void initTabs() {
        final List<String> titles = new ArrayList<>();
        titles.add("任务列表");
        titles.add("我参与的");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-size orange underline, 25 dp wide and 2 dp tall with 1 dp corners. It
                // accelerates as it leaves a tab and decelerates as it reaches the next.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
            public IPagerTitleView getTitleView(Context context, int index) {
                BigSimplePagerTitleView titleView = new BigSimplePagerTitleView(context);
                titleView.setTextSize(14, 14);
                titleView.setText(titles.get(index));
                titleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                titleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
                titleView.setSelectedColor(getResources().getColor(R.color.orange));
                // Tapping a title selects the page with the same index, so the order of titles
                // must match the order of the fragment list built below.
                titleView.setOnClickListener(view -> mVpTask.setCurrentItem(index));
                return titleView;
            }
        });
        mMiTitle.setNavigator(commonNavigator);
        //与ViewPager关联
        ViewPagerHelper.bind(mMiTitle, mVpTask);

        List<BaseFragment> fragments = new ArrayList<>();
        // Assigned while being added, so pager index 0 is the fragment that receives the tabs from
        // loadData.
        fragments.add(taskFragment = new HighProfitTaskFragment());
        fragments.add(new HighProfitTaskJoinFragment());
        // With this behavior only the page on screen is moved to the resumed state; the other page
        // stays at started.
        ListFragmentAdapter adapter = new ListFragmentAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        // With two pages, a limit of 2 keeps both pages' fragments alive while they are off
        // screen.
        mVpTask.setOffscreenPageLimit(2);
        mVpTask.setAdapter(adapter);
        mVpTask.setCurrentItem(0);
    }

    /**
     * Each call sends a new request and does not show the loading view again. The outcome only
     * switches which of the pager and the two placeholders is visible.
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
            public void onNext(ResultInfo<HighProfitInfo> info) {
                // A null result or any code other than 1 is treated as a failure, the same as a
                // transport error.
                if (info==null || info.getCode()!=1){
                    fail();
                    return;
                }
                if (info.getData() == null || info.getData().getTab() == null
                        || info.getData().getTab().size() == 0) {
                    empty();
                    return;
                }
                //成功
                mDlvLoading.setVisibility(View.GONE);
                mViewNowifi.setVisibility(View.GONE);
                mViewNodata.setVisibility(View.GONE);
                mVpTask.setVisibility(View.VISIBLE);
                // Only the first page is fed by this request; the second page gets nothing from
                // it.
                taskFragment.setData(info.getData().getTab());
                // The banner list may be null or empty here; applyBanners hides the banner in that
                // case.
                applyBanners(info.getData().getBanner());
            }
        });
    }

    /**
     * Ties the banner to the host's lifecycle, which requires the host to be a BaseActivity
     * because of the cast. The dash indicator is 12 wide when idle and 36 when selected, 12 high
     * in both states, and taps are dispatched by the item's type.
     */
    private void initBanner() {
        mBannerHighProfit.addBannerLifecycleObserver((BaseActivity) getContext());       //添加绑定
        bannerAdapter = new HighProfitBannerAdapter(null);
        mBannerHighProfit.setAdapter(bannerAdapter).addBannerLifecycleObserver((BaseActivity) getContext())
                .setIndicator(new DashIndicator(getContext())).setIndicatorNormalWidth(12)
                .setIndicatorHeight(12).setIndicatorSelectedWidth(36)
                .setOnBannerListener((data, position) -> {
                    BannerInfo info = bannerAdapter.getData(position);
                    // Types other than "1", "2" and "3" do nothing when tapped.
                    switch (info.getType()){
                        case "1"://签到
                            // Only logged-in users reach the sign-in page; other users get a
                            // prompt and are sent to the login screen.
                            if (App.getApp().isLogin()){
                                ActivityUtils.toSignPage(getContext());
                            }else {
                                ToastCompat.show(getContext(),"请先登录");
                                ActivityUtils.startLogin(getContext());
                            }
                            break;
                        case "2"://游戏详情
                            // For type "2", the val string holds game JSON that is parsed into a
                            // GameInfo. Its id is added to the click log query.
                            GameInfo gameInfo = JSON.parseObject(info.getVal(),
                                    new GameInfoTypeReference(this).getType());
                            GameUtils.startGameDetailActivity(getContext(),gameInfo);
                            UserActionLog.sendLog(this,"点击访问","高额赚banner","?type=2&game_id="+gameInfo .getId());
                            break;
                        case "3"://第三方游戏
                            try {
                                // A val of "1" gives window type 0 and any other value gives 1.
                                // The logged label uses the same test to choose between its two
                                // names.
                                int windowType = info.getVal().equals("1") ? 0 : 1;
                                GameThirdSdkActivity.start(getContext(), windowType);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            UserActionLog.sendLog(this,"点击访问",info.getVal().equals("1")?"小游戏":"在线游戏");
                            break;
                    }
                });
    }

    /**
     * A null or empty list hides the banner. Otherwise the height becomes the first item's height
     * plus 30 dp in pixels: a height of 150 on a 3x screen gives 150 + 90 = 240.
     */
    private void applyBanners(List<BannerInfo> banner) {
        if (banner==null || banner.size()==0){
            mBannerHighProfit.setVisibility(View.GONE);
        }else {
            mBannerHighProfit.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBannerHighProfit.getLayoutParams();
            params.height = banner.get(0).getHeight()+ScreenUtil.dip2px(getContext(),30);
            mBannerHighProfit.setLayoutParams(params);
            bannerAdapter.setDatas(banner);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine!=null) engine.cancel();
    }

    /**
     * Forwards the request to whichever child page is current. Returns quietly before views are
     * bound or when the adapter holds no fragment at the current index.
     */
    public void scrollToTop() {
        if (mVpTask==null)return;
        ListFragmentAdapter adapter = (ListFragmentAdapter) mVpTask.getAdapter();
        int currentItem = mVpTask.getCurrentItem();
        if (adapter!=null && adapter.getData()!=null && adapter.getData().size()>currentItem) {
            BaseFragment fragment = adapter.getData().get(currentItem);
            // The two child types share no scroll method here, so each type is checked and cast
            // separately.
            if (fragment instanceof HighProfitTaskFragment)
                ((HighProfitTaskFragment)fragment).scrollToTop();
            else if (fragment instanceof HighProfitTaskJoinFragment)
                ((HighProfitTaskJoinFragment)fragment).scrollToTop();
        }
    }
}
