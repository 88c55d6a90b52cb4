/*
 * Top-level home tab that holds the search and download nav bar and a ViewPager with three child
 * pages: find, rank and category. The title list and the fragment list are built in the same
 * order, so tab index i opens fragment i. Other code depends on this order: index 0 is cast to
 * FindFragment, index 1 is the rank page and index 2 is opened from FindFragment's footer. After
 * the first real layout it passes the nav bar's download-icon location to FindFragment. EventBus
 * events update the badge and the user info, or switch to the rank page. scrollToTop is forwarded
 * to whichever page is showing.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.SwitchToDownloadRankInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.wdigets.BigSimplePagerTitleView;
import com.yc.gamebox.view.wdigets.FindTabNavBar;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindGameFragment extends BaseFragment implements FindTabNavBar.SearchListener {

    @BindView(R.id.find_tab_navbar)
    public FindTabNavBar mFindTabNavBar;
    @BindView(R.id.indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    /**
     * Filled only by setupTabs. Entries are appended, so their order must match the fragment list
     * built in the same method.
     */
    public List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_game;
    }

    private void setupTabs() {
        titles.add("发现");
        titles.add("排行");
        titles.add("分类");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Scroll pivot for the title bar when the selected tab changes.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.orange));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BigSimplePagerTitleView titleView = new BigSimplePagerTitleView(context);
                titleView.setTextSize(16,17);
                titleView.setText(titles.get(index));
                titleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                titleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
                titleView.setSelectedColor(getResources().getColor(R.color.orange));
                // Each title captures its own index, so a tap jumps the pager straight to that
                // page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);

                    }
                });
                return titleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so swipes and taps move the indicator in step.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new FindFragment());
        fragments.add(new HomeRankFragment());
        fragments.add(new CategoryFragment());

        // With this behaviour only the visible page reaches the resumed state, and the others stop
        // at started.
        ListFragmentAdapter adapter = new ListFragmentAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        // A limit of 2 with three pages keeps every page alive, so switching tabs does not rebuild
        // FindFragment and its loaded list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Read from the nav bar, which gives a usable value only after it has been laid out.
     */
    public int[] getDownloadManagerViewLocation() {
        return mFindTabNavBar.getDownloadManagerViewLocation();
    }

    @Override
    public void initViews() {
        mFindTabNavBar.setOnSearchListener(this);
        mFindTabNavBar.setUserInfo(UserInfoCache.getUserInfo());
        setupTabs();
        // Runs on every layout pass until the nav bar is taller than 10 px, so a zero-height first
        // pass is skipped. It then hands the location to the find page and removes itself, so this
        // happens only once.
        mFindTabNavBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFindTabNavBar.getHeight() > 10) {
                    if (mViewPager != null) {
                        ListFragmentAdapter adapter = (ListFragmentAdapter) mViewPager.getAdapter();
                        if (adapter != null) {
                            // Relies on the find page being the first fragment in the adapter.
                            FindFragment fragment = (FindFragment) adapter.getData().get(0);
                            if (fragment != null) {
                                fragment.setDownloadManagerViewLocation(getDownloadManagerViewLocation());
                            }
                        }
                    }
                    mFindTabNavBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadge(Integer count) {
        mFindTabNavBar.setBadge(count);
    }

    @Override
    public void onDownloadManagerClick() {
        getActivity().startActivity(new Intent(getActivity(), DownloadManagerActivity.class));

        //发送日志
        UserActionLog.sendLog(this, "导航下载管理");
    }

    @Override
    public void onHongbaoClick() {
        // The animation starts from the nav bar's HB icon position, the same location FindFragment
        // passes to MainActivity.
        CommonUtils.showNewUserHbWithAnim(getContext(),
                mFindTabNavBar.getHBLocation()[0], mFindTabNavBar.getHBLocation()[1]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo info) {
        // A login event refreshes the nav bar with the new user info.
        mFindTabNavBar.setUserInfo(info);
    }

    @Override
    public void onSearchClick(View v) {
        getActivity().startActivity(new Intent(getContext(), SearchActivity.class));

        //发送日志
        UserActionLog.sendLog(this, "导航搜索");

    }

    /**
     * 切换到排行页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToDownloadRankInfo(SwitchToDownloadRankInfo info) {
        // Index 1 is the rank page in the tab order set up in setupTabs.
        mViewPager.setCurrentItem(1, true);
    }

    public void scrollToTop() {
        if (mViewPager != null) {
            ListFragmentAdapter adapter = (ListFragmentAdapter) mViewPager.getAdapter();
            int currentItem = mViewPager.getCurrentItem();

            // The size check keeps the lookup inside the adapter's list. Each page type is cast to
            // its own class, and any other fragment is ignored.
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > currentItem) {
                BaseFragment fragment = adapter.getData().get(currentItem);
                if (fragment instanceof FindFragment) {
                    ((FindFragment) fragment).scrollToTop();
                } else if (fragment instanceof HomeRankFragment) {
                    ((HomeRankFragment) fragment).scrollToTop();
                } else if (fragment instanceof CategoryFragment) {
                    ((CategoryFragment) fragment).scrollToTop();
                }

            }
        }
    }

    /**
     * Used by FindFragment's end-of-list footer with index 2, the category page.
     */
    public void setCurrentItem(int index) {
        mViewPager.setCurrentItem(index);
    }

}
