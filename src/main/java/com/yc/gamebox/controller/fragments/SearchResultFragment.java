/*
 * Hosts the search results screen: a tab strip of five titles above a ViewPager2 with one result
 * fragment per tab. initViews hides the loading view, builds the indicator navigator and the
 * pager, and links them so that clicking a title moves the pager. A SearchClickEvent received
 * through onSearch jumps to the first tab and marks every tab as needing a reload. Each tab then
 * reloads the first time it is selected after that, and its flag is cleared. setIndex lets callers
 * switch tabs once the views are bound.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.helper.ViewPager2Helper;
import com.yc.gamebox.model.bean.SearchClickEvent;
import com.yc.gamebox.view.adapters.ListFragment2Adapter;
import com.yc.gamebox.view.wdigets.BigSimplePagerTitleView;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;

/**
 * DESC: 搜索界面顶部标题栏及分页
 */
public class SearchResultFragment extends BaseFragment {
    @BindView(R.id.mi_search) public MagicIndicator mMiSearch;
    @BindView(R.id.vp_result) public ViewPager2 mVpResult;
    @BindView(R.id.dlv_loading) public DefaultLoadingView mDlvLoading;

    /**
     * Tab titles in display order. Their positions must match the fragments list built in initTabs
     * and the indexes of needLoad.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * One flag per tab, indexed by pager position, saying whether that tab must reload when next
     * selected. The length is fixed at five, so adding a tab means growing this array and the one
     * built in onSearch; otherwise onPageSelected would index past the end.
     */
    public boolean[] needLoad = {false, false, false, false, false};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initViews() {
        // The loading view is not used by this screen, so it is hidden at once.
        mDlvLoading.setVisibility(View.GONE);
        initTabs();
    }

    private void initTabs() {
        tabTitles.add("综合");
        tabTitles.add("游戏");
        tabTitles.add("动态");
        tabTitles.add("用户");
        tabTitles.add("话题");
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.65F);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 18 dp width set below, not at the
                // width of the title.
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
                titleView.setText(tabTitles.get(index));
                titleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                titleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
                titleView.setSelectedColor(getResources().getColor(R.color.orange));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab position captured for this title, so a click selects
                        // the matching pager item.
                        mVpResult.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        };
        // Adjust mode spreads the titles across the full width of the strip.
        navigator.setAdjustMode(true);
        navigator.setAdapter(navigatorAdapter);
        mMiSearch.setNavigator(navigator);
        ViewPager2Helper.bind(mMiSearch, mVpResult);
        // The order here must match tabTitles: position 0 is the complex results, followed by
        // game, dynamic, user and topic.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new ResultComplexFragment());
        fragments.add(new ResultGameFragment());
        fragments.add(new ResultDynamicFragment());
        fragments.add(new ResultUserFragment());
        fragments.add(new ResultTopicFragment());
        ListFragment2Adapter adapter = new ListFragment2Adapter(getActivity(), fragments);
        // Keeps one page on each side of the current one alive off screen.
        mVpResult.setOffscreenPageLimit(1);
        mVpResult.setAdapter(adapter);
        mVpResult.setCurrentItem(0);
      // Runs on every selection. If the tab's flag is set, it calls that fragment's own reload
      // method (loadData for the complex tab, refresh for the others) and then clears the flag, so
      // each tab reloads at most once per search. Example: after a search, moving to tab 2
      // refreshes ResultDynamicFragment and sets needLoad[2] to false. Coming back to tab 2 later
      // does nothing until the next search.
      mVpResult.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A negative position is clamped to 0, so needLoad and fragments are never indexed
                // below zero.
                if(position < 0){
                  position = 0;
                }
                super.onPageSelected(position);
                if (needLoad[position]) {
                    if(fragments.get(position) instanceof ResultComplexFragment){
                        ResultComplexFragment resultComplexFragment = (ResultComplexFragment) fragments.get(position);
                        resultComplexFragment.loadData();
                    }else if(fragments.get(position) instanceof ResultGameFragment){
                        ResultGameFragment resultGameFragment = (ResultGameFragment) fragments.get(position);
                        resultGameFragment.refresh();
                    }else if(fragments.get(position) instanceof ResultDynamicFragment){
                        ResultDynamicFragment resultDynamicFragment = (ResultDynamicFragment) fragments.get(position);
                        resultDynamicFragment.refresh();
                    }else if(fragments.get(position) instanceof ResultUserFragment){
                        ResultUserFragment resultUserFragment = (ResultUserFragment) fragments.get(position);
                        resultUserFragment.refresh();
                    }else if(fragments.get(position) instanceof ResultTopicFragment){
                        ResultTopicFragment resultTopicFragment = (ResultTopicFragment) fragments.get(position);
                        resultTopicFragment.refresh();
                    }
                    needLoad[position] = false;
                }
            }
        });
    }

    /**
     * EventBus calls this for each SearchClickEvent posted while this fragment is registered.
     * Before the pager is bound, the event is ignored. Otherwise the whole flag array is replaced,
     * so all five tabs reload when next selected.
     */
    @Subscribe
    public void onSearch(SearchClickEvent event){
        if(mVpResult != null){
            mVpResult.setCurrentItem(0);
            needLoad = new boolean[]{true, true, true, true, true};
        }
    }

    /**
     * Switches to the tab at index, which should be 0 to 4. The call is ignored before the pager
     * is bound.
     */
    public void setIndex(int index){
        if(mVpResult != null) {
            mVpResult.setCurrentItem(index);
        }
    }
}
