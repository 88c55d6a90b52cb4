/*
 * Shows three ranking tabs above a ViewPager with one UserRankChildFragment page per tab, and
 * keeps the highlighted tab in step with the visible page. initViews sets the tab titles,
 * highlights a tab, then builds the pages and attaches the adapter. A tab click goes through
 * switchTab to setCurrentItem. The page-change listener then calls highlightTab, so tab clicks and
 * swipes restyle the tabs by the same path. scrollToTop does not touch the list directly: it posts
 * a UserRankIdInfo on the default EventBus, carrying an id derived from the current page.
 */
package com.yc.gamebox.controller.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.UserRankIdInfo;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserRankFragment extends BaseFragment {

    /**
     * Page order matches the tab indices 0 to 2 that switchTab, highlightTab and scrollToTop use.
     */
    public List<BaseFragment> fragments;
    @BindView(R.id.tv_exp_rank)
    public TextView mExpRankTv;                                     // 经验排行榜
    @BindView(R.id.tv_time_rank)
    public TextView mTimeRankTv;                                    // 时长排行榜
    @BindView(R.id.tv_score_rank)
    public TextView mScoreRankTv;                                   // 提现排行榜
    @BindView(R.id.vp_user_rank)
    public ViewPager mRankVp;                                       // 内容部分的ViewPager
    /**
     * -1 means no tab has been clicked yet, and initViews treats it as 0. Only switchTab assigns
     * it, because onPageSelected only restyles, so a swipe leaves it unchanged.
     */
    public int currentTab = -1;                                     // 当前的Tab页

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_rank;
    }

    /**
     * 初始化界面
     */
    @Override
    public void initViews() {
        setTabTitles();                                             // 初始化各个Tab的标题
        // Runs before the adapter is attached, so the first tab looks selected even before the
        // pager reports any page.
        highlightTab(currentTab == -1 ? 0 : currentTab);            // 初始化选中的Tab页

        setupViewPager();                                           // 初始化 ViewPager
    }

    /**
     * 设置 Tab 的标题
     */
    private void setTabTitles() {
        mExpRankTv.setText("经验排行榜");
        mTimeRankTv.setText("时长排行榜");
        mScoreRankTv.setText("提现排行榜");
    }

    /**
     * 设置 ViewPager 及其页面切换监听
     */
    private void setupViewPager() {

        // 初始化 Tab 对应的 Fragment对象
        fragments = new ArrayList<>();
        // Each page reuses a fragment already registered under its pager tag and falls back to the
        // new instance. The constructor arguments 1, 2 and 4 are passed through unchanged.
        fragments.add(findChildFragment(mRankVp, 0, new UserRankChildFragment(1)));
        fragments.add(findChildFragment(mRankVp, 1, new UserRankChildFragment(2)));
        fragments.add(findChildFragment(mRankVp, 2, new UserRankChildFragment(4)));

        // 设置默认缓存3个页面
        mRankVp.setOffscreenPageLimit(3);
        // Only onPageSelected does work. setCurrentItem from switchTab also ends here, so
        // highlighting happens in one place.
        mRankVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // A -1 index is ignored rather than passed to highlightTab.
                if (i == -1) {
                    return;
                }
                highlightTab(i);
            }
        });

        // The adapter is set only while the fragment is attached; otherwise the pager stays
        // without pages.
        if (getActivity() != null) {
            // With this behaviour only the visible page reaches the resumed state, while the
            // off-screen pages kept by the limit of 3 stop at started.
            mRankVp.setAdapter(new ListFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        }
    }

    /**
     * 按 ViewPager 的 tag 查找已存在的子 Fragment，找不到时返回传入的 Fragment
     */
    private UserRankChildFragment findChildFragment(ViewPager viewPager, int position, UserRankChildFragment userRankChildFragment) {
        // Builds the tag in the same form FragmentPagerAdapter gives its pages, for example
        // position 1 gives "android:switcher:" + pager id + ":1". The lookup goes through the
        // activity's fragment manager, so getActivity() must not be null here.
        String tagWithId = "android:switcher:" + viewPager.getId() + ":" + position;
        UserRankChildFragment existingFragment = (UserRankChildFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tagWithId);

        // A fragment found under the tag wins over the fresh one, and the fresh one is then
        // dropped.
        return existingFragment != null ? existingFragment : userRankChildFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 处理Tab点击事件
     *
     * @param view 被点击的View
     */
    @OnClick({R.id.tv_exp_rank, R.id.tv_score_rank, R.id.tv_time_rank})
    public void onViewClicked(View view) {
        // Any id outside the three tabs does nothing.
        switch (view.getId()) {
            case R.id.tv_exp_rank:                          // 经验排行榜
                switchTab(0);
                break;
            case R.id.tv_time_rank:                         // 时间排行榜
                switchTab(1);
                break;
            case R.id.tv_score_rank:                        // 提现排行榜
                switchTab(2);
                break;
        }
    }

    /**
     * 切换Tab页
     *
     * @param index Tab页的索引
     */
    private void switchTab(int index) {
        // Stored before the page change so the log line below reports the new index.
        currentTab = index;
        mRankVp.setCurrentItem(index);
        // The query carries the zero-based tab index, for example "?id=2" for the cash-out tab.
        UserActionLog.sendLog(this, "点击访问", "Tab", "?id=" + currentTab);
    }

    /**
     * 高亮显示当前的Tab页
     *
     * @param index Tab页的索引
     */
    private void highlightTab(int index) {
        // 先重置所有 Tab 的样式
        resetTabStyles();
        // 再根据索引设置选中 Tab 的样式
        switch (index) {
            // Only indices 0 to 2 are styled; any other value leaves every tab in the reset style.
            case 0:
                mExpRankTv.setTextColor(Color.parseColor("#FFFFFF"));
                mExpRankTv.setBackgroundColor(Color.parseColor("#FF7700"));
                break;
            case 1:
                mTimeRankTv.setTextColor(Color.parseColor("#FFFFFF"));
                mTimeRankTv.setBackgroundColor(Color.parseColor("#FF7700"));
                break;
            case 2:
                mScoreRankTv.setTextColor(Color.parseColor("#FFFFFF"));
                mScoreRankTv.setBackgroundColor(Color.parseColor("#FF7700"));
                break;
        }
    }

    /**
     * 重置所有 Tab 的样式 用于高亮显示部分 Tab
     */
    private void resetTabStyles() {
        // 将所有Tab设置为默认样式 灰色背景，灰色文字
        mExpRankTv.setTextColor(Color.parseColor("#666666"));
        mExpRankTv.setBackgroundColor(Color.parseColor("#EAECEE"));
        mTimeRankTv.setTextColor(Color.parseColor("#666666"));
        mTimeRankTv.setBackgroundColor(Color.parseColor("#EAECEE"));
        mScoreRankTv.setTextColor(Color.parseColor("#666666"));
        mScoreRankTv.setBackgroundColor(Color.parseColor("#EAECEE"));
    }

    /**
     * Asks the visible page's list to scroll up by event; a null pager, as after unbinding, makes
     * this a no-op.
     */
    public void scrollToTop() {
        if (mRankVp != null) {
            int index = mRankVp.getCurrentItem();
            if (index >= 0) {
                // 发送EventBus事件，通知当前页的列表滚动到顶部
                UserRankIdInfo info = new UserRankIdInfo();
                // The id is the page index plus one: page 0 posts 1, page 1 posts 2 and page 2
                // posts 3.
                info.setId(index + 1);
                EventBus.getDefault().post(info);
            }
        }
    }
}
