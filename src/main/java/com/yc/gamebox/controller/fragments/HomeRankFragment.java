/*
 * Builds a tabbed rank screen from one server response. loadData first hands the rank URL and
 * response type to loadCache, then requests fresh data through RankEngin, and success turns the
 * returned top categories into one pager page each. The categories and fragments lists run in
 * parallel and are read by both the ViewPager adapter and the MagicIndicator navigator. initViews
 * must call initNavigator before loadData, because success clears and refills the lists created
 * there and then notifies both adapters. Each page change updates topId, which getActionParams
 * adds to the visit log, and a SwitchToDownloadRankInfo event jumps to the "下载榜" page.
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

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.dialogs.OpenUsageDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CategoryInfo;
import com.yc.gamebox.model.bean.RankInfo;
import com.yc.gamebox.model.bean.SwitchToDownloadRankInfo;
import com.yc.gamebox.model.engin.RankEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.UseTimeUtils;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.wdigets.BigSimplePagerTitleView;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;

import java.lang.reflect.Type;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * Rank tab fragment; the view fields below are filled by HomeRankFragment_ViewBinding before
 * initViews runs.
 */
public class HomeRankFragment extends BaseFragment {

    @BindView(R.id.vp_rank)
    public ViewPager mRankVp;
    @BindView(R.id.mi_vp_title)
    public MagicIndicator mMiVpTitle;
    @BindView(R.id.view_nodata)
    public NoDataView mViewNodata;
    @BindView(R.id.cl_content)
    public ConstraintLayout mContentCl;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;
    /**
     * Tab titles come from categories, and fragments holds one page per category at the same
     * index. Example: four categories, one of them "玩家榜", give three HomeRankChildFragment pages
     * plus one UserRankFragment, so both lists have four entries.
     */
    public List<CategoryInfo> categories;
    /**
     * The same list instance is handed to the pager adapter in initNavigator, so it is cleared and
     * refilled in place, never replaced.
     */
    public List<BaseFragment> fragments;
    public CommonNavigator navigator;

    public RankEngin rankEngin;
    /**
     * Stays "-1" until a page is selected, so getActionParams yields "?id=-1" for a visit logged
     * before any page change.
     */
    public String topId = "-1";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_rank;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public String getPageName() {
        return "排行榜";
    }

    @Override
    public void initVars() {
        rankEngin = new RankEngin(getContext());
    }

    @Override
    public void initViews() {
        mViewNowifi.setOnClickListener((v) -> loadData());
        // Keeps up to four pages on each side of the current one alive, so moving between up to
        // five tabs does not rebuild their views.
        mRankVp.setOffscreenPageLimit(4);
        mRankVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips an index of -1, since it would not map to any entry in fragments.
                if (position == -1) return;
                // categories and fragments share pager indexes. Only the UserRankFragment page
                // triggers the usage-permission prompt.
                if (fragments.get(position) instanceof UserRankFragment) {
                    // Both the holder from getInstance and the activity it yields are checked, so
                    // no prompt is shown while the main activity is unavailable.
                    if (MainActivity.getInstance()!=null && MainActivity.getInstance().get()!=null){
                        MainActivity mainActivity = MainActivity.getInstance().get();
                        if (!UseTimeUtils.checkUsagePermission(mainActivity)) {
                            OpenUsageDialog openUsageDialog = new OpenUsageDialog(getContext());
                            openUsageDialog.setOnClickOpenListener(() -> {
                                UseTimeUtils.requestUsagePermission(mainActivity);
                            });
                            openUsageDialog.setCanceledOnTouchOutside(false);
                            openUsageDialog.show();
                        }
                    }
                    // The user rank page has no category id of its own, so a fixed label is logged
                    // instead.
                    topId = "玩家榜";
                } else {
                    // The cast holds because success fills every page except the user rank page
                    // with a HomeRankChildFragment.
                    topId = ((HomeRankChildFragment) fragments.get(position)).getTopID();
                }
                // Sent after topId is updated, so the logged parameters name the page just
                // selected.
                UserActionLog.sendLog(HomeRankFragment.this, "访问", getPageName(), getActionParams());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initNavigator();
        loadData();
    }

    @Override
    public void empty() {
        // Only swaps error views while the content is hidden, so an empty reply after an earlier
        // success leaves the old pages on screen.
        if (mContentCl.getVisibility() == View.GONE) {
            mViewNowifi.setVisibility(View.GONE);
            mViewNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fail() {
        // Same guard as empty: a failed refresh does not hide content that is already shown.
        if (mContentCl.getVisibility() == View.GONE) {
            mViewNodata.setVisibility(View.GONE);
            mViewNowifi.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        // The anonymous TypeReference subclass keeps the full generic type ResultInfo<RankInfo>,
        // which plain class literals would lose, so loadCache can rebuild the cached response.
        Type type = new TypeReference<ResultInfo<RankInfo>>() {
        }.getType();
        loadCache(Config.RANK_URL, type);
        rankEngin.getRankInfo("-1", "1").subscribe(new Observer<ResultInfo<RankInfo>>() {
            @Override
            public void onCompleted() {
                // mLoadingDialog comes from BaseFragment and is dismissed on both completion and
                // error.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                fail();
            }

            @Override
            public void onNext(ResultInfo<RankInfo> rankInfoResultInfo) {
                // A code of 1 marks success; a null reply or any other code counts as failure.
                if (rankInfoResultInfo != null && rankInfoResultInfo.getCode() == 1) {
                    // A missing data object or an empty top list is shown as empty and is not
                    // cached, so an empty reply never overwrites a good cached one.
                    if (rankInfoResultInfo.getData() == null || rankInfoResultInfo.getData().getTop() == null || rankInfoResultInfo.getData().getTop().size() == 0)
                        empty();
                    else {
                        // Cached before success runs, so the next loadCache call finds this reply.
                        CacheUtils.setCache(Config.RANK_URL, rankInfoResultInfo);
                        success(rankInfoResultInfo);
                    }
                } else
                    fail();
            }
        });
    }

    /**
     * Last response passed to success, kept for findDownloadRankIndex.
     */
    public ResultInfo<RankInfo> rankResult;

    /**
     * Stays -1 until a category named "下载榜" is found, and while it is -1 the switch event does
     * nothing.
     */
    public int downloadRankIndex = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToDownloadRankInfo(SwitchToDownloadRankInfo switchToDownloadRankInfo) {
        // Runs on the main thread because it moves the ViewPager, and it scrolls to the page with
        // animation.
        if (downloadRankIndex != -1) mRankVp.setCurrentItem(downloadRankIndex, true);
    }

    /**
     * 查找出名字为下载的排行
     */
    private void findDownloadRankIndex() {
        // The first exact name match wins. The index is into the top list, and pages are created
        // in the same order.
        for (int i = 0; i < rankResult.getData().getTop().size(); i++) {
            if (rankResult.getData().getTop().get(i).getName().equals("下载榜")) {
                downloadRankIndex = i;
                break;
            }

        }
    }

    @Override
    public void success(Object result) {
        // Shows the content and hides both error views, whether the result came from the cache or
        // the network.
        mContentCl.setVisibility(View.VISIBLE);
        mViewNowifi.setVisibility(View.GONE);
        mViewNodata.setVisibility(View.GONE);

        // The cast assumes every caller passes a ResultInfo<RankInfo>, as loadData's observer
        // does.
        rankResult = (ResultInfo<RankInfo>) result;

        findDownloadRankIndex();

        categories = rankResult.getData().getTop();
        // Cleared in place because the pager adapter holds this same list instance.
        if (fragments.size() > 0) fragments.clear();
        boolean userRank = false;
        // Uses contains, so any category whose name includes "玩家榜" turns on the user rank page.
        for (CategoryInfo categoryInfo : categories)
            if (categoryInfo.getName().contains("玩家榜")) {
                userRank = true;
                break;
            }
        // When a user rank category is present, the loop stops one short and UserRankFragment
        // takes the last slot. For example, five categories produce four child pages plus the user
        // page.
        for (int i = 0; i < categories.size() - (userRank ? 1 : 0); i++) {
            HomeRankChildFragment fragment = new HomeRankChildFragment(categories.get(i).getId(), categories.get(i).getName());
            fragments.add(fragment);
        }
        if (userRank) fragments.add(new UserRankFragment());
        // With five or fewer tabs the navigator uses adjust mode; with six or more that mode is
        // off.
        navigator.setAdjustMode(categories.size() <= 5);
        // Both adapters must be notified, or the tab titles and the pages fall out of step.
        mRankVp.getAdapter().notifyDataSetChanged();
        mMiVpTitle.getNavigator().notifyDataSetChanged();
    }

    private void initNavigator() {
        categories = new ArrayList<>();
        fragments = new ArrayList<>();
        // The adapter is given the fragments list itself and the activity's fragment manager, and
        // only the visible page is resumed.
        mRankVp.setAdapter(new ListFragmentAdapter(getActivity().getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        navigator = new CommonNavigator(getContext());
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows categories, which success keeps the same length as
                // fragments.
                return categories.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BigSimplePagerTitleView simplePagerTitleView = new BigSimplePagerTitleView(context);
                simplePagerTitleView.setText(categories.get(index).getName());
                simplePagerTitleView.setTextSize(14, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.orange));
                simplePagerTitleView.setOnClickListener((v) -> {
                    // Tapping a title selects the pager page at the same index.
                    mRankVp.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

        };
        navigator.setAdapter(adapter);
        mMiVpTitle.setNavigator(navigator);
        // Links indicator and pager, so swiping moves the indicator and the selected title.
        ViewPagerHelper.bind(mMiVpTitle, mRankVp);
    }

    @Override
    public String getActionParams() {
        return "?id=" + topId;
    }

    /**
     * Does nothing until a pager exists and the current index falls inside both lists, since it
     * can be called before data has loaded.
     */
    public void scrollToTop() {
        if (mRankVp != null) {
            ListFragmentAdapter adapter = (ListFragmentAdapter) mRankVp.getAdapter();
            int currentPosition = mRankVp.getCurrentItem();
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > currentPosition) {
                BaseFragment fragment = adapter.getData().get(currentPosition);
                if (fragment instanceof HomeRankChildFragment) {
                    if (categories != null && categories.size() > currentPosition) {
                        // A child rank page is reached by posting its CategoryInfo on the default
                        // EventBus, while the user rank page is called directly.
                        EventBus.getDefault().post(categories.get(currentPosition));
                    }
                } else if (fragment instanceof UserRankFragment) {
                    ((UserRankFragment)fragment).scrollToTop();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the engine's work when the fragment is destroyed.
        if (rankEngin != null) rankEngin.cancel();
    }

}
