/*
 * Community tab screen with a search navbar at the top, then a grid of topics, then three pager
 * tabs (all posts, followed, topics). Pull-to-refresh reloads the topic grid and the visible tab.
 * It is enabled only while the app bar is fully expanded. The topic grid shows at most ten cells.
 * When more than ten topics load, it shows the first nine plus a "more" cell. Tapping "more" swaps
 * in the full list plus an "up" cell. These two cells are TopicInfo objects told apart only by
 * their ico string. The floating add-post button asks for login and is hidden on the topics tab.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.DynamicPostActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.SearchDynamicActivity;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.engin.TopicListEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.adapters.TopicTitleAdapter;
import com.yc.gamebox.view.wdigets.BigSimplePagerTitleView;
import com.yc.gamebox.view.wdigets.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
 * 社区
 */
public class CommunityFragment extends BaseNavbarSearchFragment {

    @BindView(R.id.community_view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.mi_vp_title)
    public MagicIndicator mMiVpTitle;
    @BindView(R.id.rv_topic)
    public RecyclerView mRvTopic;
    @BindView(R.id.app_bar)
    public AppBarLayout mAppBar;
    @BindView(R.id.srl_refresh)
    public VerticalSwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.view_line_topic)
    public View mViewLine;
    @BindView(R.id.iv_add_dynamic)
    public ImageView mIvAddDynamic;


    private List<String> mTabTitles = new ArrayList<>();
    private TopicTitleAdapter mTopicAdapter;
    private List<TopicInfo> mTopics;
    private TopicListEngine mTopicEngine;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }


    @Override
    public void initViews() {
        super.initViews();

        mSearchNav.hideDownload();
        // The message badge shows the server count only when the user is logged in and init info
        // exists; otherwise it shows 0.
        mSearchNav.setMsgBadge(App.getApp().isLogin() && App.getApp().getInitInfo() != null  ? App.getApp().getInitInfo().getBadge() : 0);

        // throttleFirst drops extra taps within 200 ms of an accepted one, so a double tap opens
        // DynamicPostActivity once.
        RxView.clicks(mIvAddDynamic)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (App.getApp().isLogin()) {
                        startActivity(new Intent(getContext(), DynamicPostActivity.class));
                    } else {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                    }
                });

        setupAppBarListener();
        setupTopicAdapter();
        setupTabs();
        loadTopics();

        /**
         * 下拉刷新的回调
         */
        mSrlRefresh.setProgressViewOffset(true, ScreenUtil.dip2px(getContext(), 76),
                ScreenUtil.dip2px(getContext(), 126));
        // Sets the color of the refresh spinner as an ARGB literal.
        mSrlRefresh.setColorSchemeColors(0xffff9b27);
        // A refresh reloads topics and only the tab currently shown; the other tabs keep their data.
        mSrlRefresh.setOnRefreshListener(() -> {
            loadTopics();
            if (mViewPager != null){
                ListFragmentAdapter adapter = (ListFragmentAdapter) mViewPager.getAdapter();
                int currItem = mViewPager.getCurrentItem();
                // The size check keeps the current index within the adapter's fragment list before
                // get is called.
                if(adapter != null && adapter.getData() != null && adapter.getData().size() > currItem) {
                    BaseFragment fragment = adapter.getData().get(currItem);
                    if(fragment instanceof DynamicFragment){
                        ((DynamicFragment)fragment).refreshData();
                    }else if(fragment instanceof FollowDynamicFragment){
                        ((FollowDynamicFragment)fragment).refreshData();
                    }
                }
            }


        });
    }

    /**
     * Creates the engine on first use and reuses it on refresh. Errors and empty or non-1 results
     * are ignored, so the grid keeps whatever it showed before.
     */
    private void loadTopics(){
        if(mTopicEngine == null){
            mTopicEngine = new TopicListEngine(getContext());
        }
        mTopicEngine .getTopicList(4,1).subscribe(new Observer<ResultInfo<List<TopicInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<List<TopicInfo>> info) {
                if(info.getCode() == 1 && info.getData()!= null && info.getData().size()>0 ){
                    mTopics = info.getData();
                    showTopicList();
                }
            }
        });
    }

    /**
     * Runs after every successful topic load, refreshes included. Ten or fewer topics fill at most
     * two rows of five directly. With eleven or more, collapseTopics trims the grid to nine topics
     * plus the "more" cell.
     */
    private void showTopicList(){
        mViewLine.setVisibility(View.VISIBLE);
        if(mTopics.size() <= 10){
            mTopicAdapter.setNewInstance(mTopics);
        }else {
            collapseTopics();
        }
        // Assumes the host is MainActivity. It passes the two coordinates from
        // mSearchNav.getHBLocation() and calls firstOpen after each load.
        MainActivity activity = (MainActivity) getActivity();
        if(activity!= null) {
            activity.setHBLocation(mSearchNav.getHBLocation()[0], mSearchNav.getHBLocation()[1]);
            activity.firstOpen();
        }
    }

    /**
     * The community's search looks through the posts.
     */
    @Override
    public void onSearchClick(View view) {
        startActivity(new Intent(getContext(), SearchDynamicActivity.class));
        UserActionLog.sendLog(this, "导航搜索");
    }

    @Override
    public int[] getDownloadManagerViewLocation(){
        return mSearchNav.getDownloadManagerViewLocation();
    }

    /**
     * Copies mTopics so the appended "up" cell never enters mTopics itself. A later collapse can
     * therefore still take the first nine real topics.
     */
    private void expandTopics(){
        List<TopicInfo> list = new ArrayList<>(mTopics);
        TopicInfo hotTopicInfo = new TopicInfo();
        hotTopicInfo.setIco("up");
        list.add(hotTopicInfo);
        mTopicAdapter.setNewInstance(list);

    }

    /**
     * Needs at least nine topics. It is reached only from a load with more than ten, or from the
     * "up" cell, which exists only after expanding such a list.
     */
    private void collapseTopics(){
        List<TopicInfo> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            list.add(mTopics.get(i));
        }
        TopicInfo hotTopicInfo = new TopicInfo();
        hotTopicInfo.setIco("more");
        list.add(hotTopicInfo);
        mTopicAdapter.setNewInstance(list);
    }

    private void setupAppBarListener() {
        // verticalOffset is 0 when the bar is fully expanded, and it equals minus the total scroll
        // range when collapsed. Example: with a range of 300, an offset of -300 turns the navbar
        // line on.
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //这里的verticalOffset是负值
            mSrlRefresh.setEnabled(verticalOffset == 0);
            mSearchNav.setLineView(Math.abs(verticalOffset * 1.0f) == appBarLayout.getTotalScrollRange());
        });
    }


    private void setupTopicAdapter() {
        mTopicAdapter = new TopicTitleAdapter(null);
        mRvTopic.setAdapter(mTopicAdapter);
        // The grid has five columns and cannot scroll vertically on its own, so it lays out all
        // its cells and moves with the app bar.
        mRvTopic.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTopicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked cell's ico decides the action: "up" collapses, "more" expands, and any
            // other value opens that topic's detail page.
            String ico = mTopicAdapter.getData().get(position).getIco();
            switch (ico){
                case "up":
                    collapseTopics();
                    UserActionLog.sendLog(this,"点击访问","收起话题");
                    break;
                case "more":
                    expandTopics();
                    UserActionLog.sendLog(this,"点击访问","展开话题");
                    break;
                default:
                    TopicDetailActivity.start(getContext(), (TopicInfo) adapter.getData().get(position));
                    UserActionLog.sendLog(this,"点击访问","动态详情","?id="+mTopicAdapter.getData().get(position).getId());
                    break;
            }


        });
    }

    /**
     * The order of the titles must match the order of the fragments added below, because tab index
     * i selects pager page i.
     */
    private void setupTabs() {
        mTabTitles.add("全部");
        mTabTitles.add("关注");
        mTabTitles.add("话题");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the indicator at the fixed 18 dp width rather than the width
                // of the title.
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
                BigSimplePagerTitleView simplePagerTitleView = new BigSimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(16, 17);
                simplePagerTitleView.setText(mTabTitles.get(index));
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.orange));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; ViewPagerHelper keeps the indicator in
                        // step with pager swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mMiVpTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMiVpTitle, mViewPager);


        List<BaseFragment> listFragments = new ArrayList<>();
        listFragments.add(new DynamicFragment());
        listFragments.add(new FollowDynamicFragment());
        listFragments.add(new TopicListFragment());
        // Only the visible page reaches RESUMED. The offscreen limit of 2 keeps the three pages
        // alive when switching tabs.
        ListFragmentAdapter fragmentAdapter = new ListFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listFragments);
        // With three pages, a limit of 2 keeps every page's view alive.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(0);
        // This listener is added after the first setCurrentItem, so the add button's visibility at
        // start comes from the layout.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 is TopicListFragment, where the add-post button is hidden; pages 0 and 1
                // show it.
                if(position == 2){
                    mIvAddDynamic.setVisibility(View.GONE);
                }else {
                    mIvAddDynamic.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Forwards scroll-to-top to whichever of the three page fragments is visible, with the same
     * index guard as refresh.
     */
    public void scrollToTop(){
        if (mViewPager != null){
            ListFragmentAdapter adapter = (ListFragmentAdapter) mViewPager.getAdapter();
            int currItem = mViewPager.getCurrentItem();
            if(adapter != null && adapter.getData() != null && adapter.getData().size() > currItem) {
                BaseFragment fragment = adapter.getData().get(currItem);
                if(fragment instanceof DynamicFragment){
                    ((DynamicFragment)fragment).scrollToTop();
                }else if(fragment instanceof FollowDynamicFragment){
                    ((FollowDynamicFragment)fragment).scrollToTop();
                }
                else if(fragment instanceof TopicListFragment){
                    ((TopicListFragment)fragment).scrollToTop();
                }
            }
        }
    }



}
