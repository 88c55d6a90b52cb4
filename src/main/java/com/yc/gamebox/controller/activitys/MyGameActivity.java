/*
 * Hosts three tabs: games being played, games with updates, and download management. initFragments
 * puts the three fragments into the ViewPager, and initIndicator builds matching titles and count
 * badges on a MagicIndicator linked to that pager. setIndicatorNumber lets outside code change one
 * tab's badge and redraw the titles. onActivityResult handles the return from the usage-access
 * request: it turns usage time on, switches the first tab's header and uploads play time.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.MyGameDownLoadingFragment;
import com.yc.gamebox.controller.fragments.MyGameInFragment;
import com.yc.gamebox.controller.fragments.MyGameUpdateFragment;
import com.yc.gamebox.utils.UseTimeUtils;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.wdigets.CornerMarkPagerTitleView;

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

//我的游戏
public class MyGameActivity extends BaseNavBackActivity {

    @BindView(R.id.mi_dm)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_dm)
    public ViewPager mViewPager;

    /**
     * titles and indicatorNumbers are read together by tab index, so they must keep the same
     * length and order as the fragment list.
     */
    public List<String> titles = new ArrayList<>();
    public List<Integer> indicatorNumbers = new ArrayList<>();
    public CommonNavigatorAdapter navigatorAdapter;

    @Override
    public String getPageName() {
        return "我的游戏";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_game;
    }

    //头部指示器
    private void initIndicator() {
        // The title order follows the order of the fragments added in initFragments.
        titles.add("正在玩");
        titles.add("可更新");
        titles.add("下载管理");
        indicatorNumbers.add(0);
        indicatorNumbers.add(0);
        indicatorNumbers.add(0);

        final CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);
        // The adapter is kept in a field so that setIndicatorNumber can ask it to rebuild the
        // titles.
        navigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                final LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.orange));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CornerMarkPagerTitleView titleView = new CornerMarkPagerTitleView(context);
                // Each rebuild reads the title and the badge count for this index from the two
                // lists.
                titleView.setText(titles.get(index), indicatorNumbers.get(index));
                titleView.setPadding(UIUtil.dip2px(context, 23), 0, UIUtil.dip2px(context, 23), 0);
                titleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
                titleView.setSubNormalColor(getResources().getColor(R.color.gray));
                titleView.setSelectedColor(getResources().getColor(R.color.orange));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager; the indicator follows through the
                        // ViewPagerHelper binding.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    //初始化Fragments
    private void initFragments() {
        final List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new MyGameInFragment());
        fragments.add(new MyGameUpdateFragment());
        fragments.add(new MyGameDownLoadingFragment());

        ListFragmentAdapter adapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);

        // With three pages, an offscreen limit of 2 keeps all of them alive while either neighbour
        // is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
    }

    public void setIndicatorNumber(int position, int number) {
        // Positions past the list are ignored. The count is stored only when it changed and the
        // navigator adapter exists, so a call made before initIndicator is dropped. For example,
        // changing position 1 from 0 to 3 stores 3 and redraws.
        if (indicatorNumbers.size() > position) {
            if (indicatorNumbers.get(position) != number) {
                if (navigatorAdapter != null) {
                    indicatorNumbers.set(position, number);
                    navigatorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void initVars() {

    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(this);
        initFragments();
        initIndicator();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果请求码相同
        if (requestCode == UseTimeUtils.REQUEST_CODE) {
            // Only a return from the usage-access request with the permission now granted turns
            // usage time on.
            if (UseTimeUtils.checkUsagePermission(this)) {
                //查看应用使用时长的开关转为true
                UseTimeUtils.setIsOpenUseTime(true);
                // The cast relies on the pager using ListFragmentAdapter, and index 0 relies on
                // MyGameInFragment being added first.
                List<BaseFragment> fragments = ((ListFragmentAdapter)mViewPager.getAdapter()).getData();
                if (fragments != null && fragments.size() > 0) {
                    ((MyGameInFragment) fragments.get(0)).setHeadViewSwitch();
                }
                //应用使用时长上传
                App.getApp().uploadSelfPlayTime(MyGameActivity.this);
            }
        }
    }

}
