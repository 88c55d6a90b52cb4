/*
 * Hosts four task pages in a ViewPager beneath a row of four tabs and keeps the highlighted tab in
 * step with the visible page. Tab clicks, page swipes and a ToTaskIndex event each move the pager,
 * and every page selection goes through highlightTab. highlightTab resets all tab colors,
 * highlights one tab and, if the current page is the clock-in page, asks it to load its data. The
 * fragments list fixes the page order, and reloadPage and onHideChange depend on the first entry
 * being the index page.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ToTaskIndex;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseNavbarSearchFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_center)
    public TextView mTvCenter;
    @BindView(R.id.tv_center_desp)
    public TextView mTvCenterDesp;
    @BindView(R.id.tv_high_profit)
    public TextView mTvHighProfit;
    @BindView(R.id.tv_high_profit_desp)
    public TextView mTvHighProfitDesp;
    @BindView(R.id.tv_invite)
    public TextView mTvInvite;
    @BindView(R.id.tv_invite_desp)
    public TextView mTvInviteDesp;
    @BindView(R.id.vp_task)
    public ViewPager mVpTask;
    @BindView(R.id.tv_clock_in)
    public TextView mTvClockIn;
    @BindView(R.id.ll_clock_in)
    public LinearLayout mLlClockIn;
    @BindView(R.id.tv_clock_in_desp)
    public TextView mTvClockInDesp;

    /**
     * Pages in pager order; positions 0 to 3 match the tab indexes used in onViewClicked and
     * highlightTab. It is null until initViews runs.
     */
    public List<BaseFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews() {
        super.initViews();
        mSearchNav.hideMsg();
        fragments = new ArrayList<>();
        fragments.add(new TaskIndexFragment());
        fragments.add(new TaskClockInFragment());
        fragments.add(new HighProfitFragment());
        fragments.add(new WebFragment(Config.INVITE_FRIENDS_URL));
        // Only the visible page is resumed; the other pages go no further than started.
        ListFragmentAdapter adapter = new ListFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mVpTask.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every other page alive, so switching tabs never
        // destroys and recreates a page.
        mVpTask.setOffscreenPageLimit(4);
        mVpTask.addOnPageChangeListener(this);
        mVpTask.setCurrentItem(0);
        // Sets the initial tab colors to match page 0.
        highlightTab(0);
    }

    /**
     * Assumes page 0 is a TaskIndexFragment, as set in initViews; calling it before initViews
     * fails because fragments is still null.
     */
    public void onHideChange() {
        ((TaskIndexFragment) fragments.get(0)).onHideChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Fires for swipes and for setCurrentItem calls that change the page, so the tab colors follow
     * the pager however it moved.
     */
    @Override
    public void onPageSelected(int position) {
        highlightTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each branch highlights first and then moves the pager; when the page actually changes,
     * onPageSelected runs highlightTab again for the new position.
     */
    @OnClick({R.id.ll_invite, R.id.ll_high_profit, R.id.ll_index, R.id.ll_clock_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clock_in:
                highlightTab(1);
                mVpTask.setCurrentItem(1);
                break;
            case R.id.ll_high_profit:
                highlightTab(2);
                mVpTask.setCurrentItem(2);
                break;
            case R.id.ll_invite:
                highlightTab(3);
                mVpTask.setCurrentItem(3);
                break;
            case R.id.ll_index:
                highlightTab(0);
                mVpTask.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0, and any value outside 1 to 3, falls to the default branch and highlights the first
     * tab. loadData runs first and reads the pager's current item, which during a tab click is
     * still the page shown before the click.
     */
    private void highlightTab(int index) {
        loadData();
        resetTabColors();
        switch (index) {
            case 1:
                mTvClockIn.setTextColor(0xffff9c27);
                mTvClockInDesp.setTextColor(Color.WHITE);
                mTvClockInDesp.setBackgroundResource(R.drawable.shape_task_desp);
                break;
            case 2:
                mTvHighProfit.setTextColor(0xffff9c27);
                mTvHighProfitDesp.setTextColor(Color.WHITE);
                mTvHighProfitDesp.setBackgroundResource(R.drawable.shape_task_desp);
                break;
            case 3:
                mTvInvite.setTextColor(0xffff9c27);
                mTvInviteDesp.setTextColor(Color.WHITE);
                mTvInviteDesp.setBackgroundResource(R.drawable.shape_task_desp);
                break;
            default:
                mTvCenter.setTextColor(0xffff9c27);
                mTvCenterDesp.setTextColor(Color.WHITE);
                mTvCenterDesp.setBackgroundResource(R.drawable.shape_task_desp);
                break;
        }
    }

    /**
     * Calls initData on the visible page only when that page is the clock-in page. The null and
     * size checks skip this while the pager or its adapter is missing, or when the position is
     * beyond the list.
     */
    private void loadData() {
        if (mVpTask != null) {
            ListFragmentAdapter adapter = (ListFragmentAdapter) mVpTask.getAdapter();
            int pos = mVpTask.getCurrentItem();
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > pos) {
                BaseFragment fragment = adapter.getData().get(pos);
                if (fragment instanceof TaskClockInFragment) {
                    ((TaskClockInFragment) fragment).initData();
                }
            }
        }
    }

    /**
     * Runs on the main thread. The null check skips the call once the pager field has been
     * cleared, and a resulting page change highlights tab 0 through onPageSelected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(ToTaskIndex msg) {
        if (mVpTask != null) {
            mVpTask.setCurrentItem(0);
        }
    }

    /**
     * Puts all four tabs in the unselected style, so highlightTab only has to restyle one of them.
     */
    private void resetTabColors() {
        mTvCenter.setTextColor(0xff222222);
        mTvCenterDesp.setTextColor(0xff999999);
        mTvCenterDesp.setBackgroundColor(Color.TRANSPARENT);
        mTvClockIn.setTextColor(0xff222222);
        mTvClockInDesp.setTextColor(0xff999999);
        mTvClockInDesp.setBackgroundColor(Color.TRANSPARENT);
        mTvHighProfit.setTextColor(0xff222222);
        mTvHighProfitDesp.setTextColor(0xff999999);
        mTvHighProfitDesp.setBackgroundColor(Color.TRANSPARENT);
        mTvInvite.setTextColor(0xff222222);
        mTvInviteDesp.setTextColor(0xff999999);
        mTvInviteDesp.setBackgroundColor(Color.TRANSPARENT);
    }

    public void reloadPage() {
        ((TaskIndexFragment) fragments.get(0)).reloadPage();
    }

    /**
     * Forwards to the visible page's own scrollToTop; the web page at position 3 matches none of
     * the checks and is left alone.
     */
    public void scrollToTop() {
        if (mVpTask != null) {
            ListFragmentAdapter adapter = (ListFragmentAdapter) mVpTask.getAdapter();
            int pos = mVpTask.getCurrentItem();
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > pos) {
                BaseFragment fragment = adapter.getData().get(pos);
                if (fragment instanceof TaskIndexFragment) {
                    ((TaskIndexFragment) fragment).scrollToTop();
                } else if (fragment instanceof HighProfitFragment) {
                    ((HighProfitFragment) fragment).scrollToTop();
                } else if (fragment instanceof TaskClockInFragment) {
                    ((TaskClockInFragment) fragment).scrollToTop();
                }
            }
        }
    }
}
