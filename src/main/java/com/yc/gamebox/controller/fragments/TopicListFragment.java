/*
 * Hosts three topic sub-lists in a ViewPager with three text tabs above it. Tab clicks and page
 * swipes both go through selectTab, which resets every tab to the unselected style, highlights the
 * chosen one and moves the pager, so tabs and pages stay in step. scrollToTop passes the request
 * on to whichever child page is showing.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表页
 */
public class TopicListFragment extends BaseFragment {

    @BindView(R.id.tv_1)
    public TextView mTv1;
    @BindView(R.id.tv_2)
    public TextView mTv2;
    @BindView(R.id.tv_3)
    public TextView mTv3;
    @BindView(R.id.vp_topic)
    public ViewPager mVpTopic;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    public void initViews() {
        setupViewPager();
        selectTab(0);
    }

    private void setupViewPager() {
        List<BaseFragment> list = new ArrayList<>();
        // Page index 0 to 2 holds the child with argument 1 to 3, matching the sub_id values
        // logged in onViewClicked.
        list.add(new TopicChildFragment(1));
        list.add(new TopicChildFragment(2));
        list.add(new TopicChildFragment(3));
        ListFragmentAdapter adapter = new ListFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, list);
        mVpTopic.setAdapter(adapter);
        mVpTopic.setCurrentItem(0);
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild the
        // children.
        mVpTopic.setOffscreenPageLimit(2);
        mVpTopic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping also goes through selectTab so that the highlighted tab follows the
                // page.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onViewClicked(View sel) {
        switch (sel.getId()) {
            case R.id.tv_1:
                selectTab(0);
                UserActionLog.sendLog(this, "点击", "", "?sub_id=1");
                break;
            case R.id.tv_2:
                selectTab(1);
                UserActionLog.sendLog(this, "点击", "", "?sub_id=2");
                break;
            case R.id.tv_3:
                selectTab(2);
                UserActionLog.sendLog(this, "点击", "", "?sub_id=3");
                break;
        }
    }

    @Override
    public String getPageName() {
        return "话题列表页";
    }

    /**
     * Positions outside 0 to 2 leave every tab unselected, because the reset runs first and no
     * case matches.
     */
    private void selectTab(int position) {
        resetTabStyles();
        mVpTopic.setCurrentItem(position);
        switch (position) {
            case 0:
                mTv1.setTextColor(0xffffffff);
                mTv1.setBackgroundResource(R.drawable.shape_login_tv_bg);
                break;
            case 1:
                mTv2.setTextColor(0xffffffff);
                mTv2.setBackgroundResource(R.drawable.shape_login_tv_bg);
                break;
            case 2:
                mTv3.setTextColor(0xffffffff);
                mTv3.setBackgroundResource(R.drawable.shape_login_tv_bg);
                break;
        }
    }

    private void resetTabStyles() {
        mTv1.setTextColor(0xff666666);
        mTv1.setBackgroundResource(R.drawable.shape_sub_sel);
        mTv2.setTextColor(0xff666666);
        mTv2.setBackgroundResource(R.drawable.shape_sub_sel);
        mTv3.setTextColor(0xff666666);
        mTv3.setBackgroundResource(R.drawable.shape_sub_sel);
    }

    public void scrollToTop() {
        if (mVpTopic != null) {
            ListFragmentAdapter adapter = (ListFragmentAdapter) mVpTopic.getAdapter();
            int currentItem = mVpTopic.getCurrentItem();
            // The size check guards against a current item with no matching fragment; pages that
            // are not TopicChildFragment are ignored.
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > currentItem) {
                BaseFragment fragment = adapter.getData().get(currentItem);
                if (fragment instanceof TopicChildFragment) {
                    ((TopicChildFragment) fragment).scrollToTop();
                }
            }
        }
    }
}
