/*
 * Shows a confirmation screen after a cash withdrawal: a collapsing header holds the amount from
 * the launching Intent and the cached user's ID and name, and below it is a tabbed pager of rank
 * categories. initViews wires the header scroll listener, fills the user info and builds the tabs
 * and pager over empty lists. It then calls loadData, which passes the rank URL to loadCache and
 * requests fresh rank data. success fills the shared categories and fragments lists that both the
 * pager adapter and the tab navigator read from, then notifies both. onDestroy cancels the rank
 * engine when one exists.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.google.android.material.appbar.AppBarLayout;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.RankChildFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.CategoryInfo;
import com.yc.gamebox.model.bean.RankInfo;
import com.yc.gamebox.model.engin.RankEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.ContactUtil;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.BigSimplePagerTitleView;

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

public class CashSuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.app_bar)
    public AppBarLayout mAppBar;
    @BindView(R.id.cl_title)
    public ConstraintLayout mClTitle;
    @BindView(R.id.back_nav)
    public BackNavBar mBackNavBar;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.tv_user_id)
    public TextView mTvUserId;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_money_small)
    public TextView mTvMoneySmall;
    @BindView(R.id.mi_vp_title)
    public MagicIndicator mMiVpTitle;
    @BindView(R.id.vp_rank)
    public ViewPager mVpRank;
    @BindView(R.id.tv_kf)
    public TextView mTvKf;


    public RankEngin rankEngin;
    public ResultInfo<RankInfo> rankResult;
    /**
     * Tab source for the navigator, which reads it through getCategories on every call. Because of
     * that, success can replace the list with a new one and the navigator sees it after
     * notifyDataSetChanged.
     */
    public List<CategoryInfo> categories;

    /**
     * The ListFragmentAdapter built in initRankTabs holds this same list. success clears and
     * refills it instead of assigning a new list, so the adapter keeps seeing the current
     * fragments.
     */
    public List<BaseFragment> fragments;
    public CommonNavigator navigator;

    /**
     * The engine is created on first use and reused on later calls. Outcomes of the request: code
     * 1 with a non-null, non-empty top list is cached under Config.RANK_URL and passed to success.
     * Code 1 with null data or a null or empty top list goes to empty. A null result, any other
     * code, or an error goes to fail.
     */
    private void loadData(){
        // Uses the same Config.RANK_URL key that a good response is stored under below, with a
        // type matching what onNext caches.
        loadCache(Config.RANK_URL,new TypeReference<ResultInfo<RankInfo>>(){}.getType());
        if(rankEngin==null){
            rankEngin =new RankEngin(this);
        }
        rankEngin.getRankInfo("-1","1").subscribe(new Observer<ResultInfo<RankInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                fail();
            }

            @Override
            public void onNext(ResultInfo<RankInfo> rankInfoResultInfo) {
                if(rankInfoResultInfo!=null&&rankInfoResultInfo.getCode()==1){
                    // success reads getData().getTop() without a null check, so these three cases
                    // must be filtered out here first.
                    if(rankInfoResultInfo.getData()==null||rankInfoResultInfo.getData().getTop()==null||rankInfoResultInfo.getData().getTop().size()==0){
                        empty();
                    }else{
                        CacheUtils.setCache(Config.RANK_URL,rankInfoResultInfo);
                        success(rankInfoResultInfo);
                    }
                }else{
                    fail();
                }

            }
        });
    }

    /**
     * The money string is displayed unchanged in showUserInfo, so its formatting is up to the
     * caller.
     */
    public static void start(Context context,String money){
        Intent intent = new Intent(context, CashSuccessActivity.class);
        intent.putExtra("money",money);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_success;
    }

    /**
     * initRankTabs has to run before loadData. success needs the navigator, the fragments list and
     * the pager adapter that it creates.
     */
    @Override
    public void initViews() {
        setFullScreen();
        initAppBarListener();
        showUserInfo();
        initRankTabs();
        mBackNavBar.setBackListener(v-> finish());
        loadData();
    }

    private void initAppBarListener() {
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Within the first 50dp of collapse, the title area stays transparent with white
            // controls. Past that it turns white with black controls.
            if (Math.abs(verticalOffset) < ScreenUtil.dip2px(CashSuccessActivity.this, 50)) {
                mBackNavBar.setWhiteStyle();
                mClTitle.setBackgroundColor(Color.TRANSPARENT);
                mTvKf.setTextColor(Color.WHITE);
            } else {
                mBackNavBar.setBlackStyle();
                mClTitle.setBackgroundColor(Color.WHITE);
                mTvKf.setTextColor(Color.BLACK);
            }
            // alpha is the collapsed fraction: 0 when fully expanded, 1 when fully collapsed.
            // Truncating to int gives 0 for any partial collapse. For example, an offset of -300
            // in a 600 range gives 0.5, which becomes 0. So the toolbar turns white and the nav
            // line shows only at full collapse.
            float alpha = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
            int progress = (int) alpha;
            if (progress == 0) {
                mBackNavBar.setLineView(false);
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            } else {
                if (progress == 1) {
                    mBackNavBar.setLineView(true);
                    mToolbar.setBackgroundColor(Color.WHITE);
                }
            }
        });
    }

    /**
     * The amount is shown even when no user is cached. ID and name are filled only when
     * UserInfoCache returns a user. The getWx_name value is preferred, and getNick_name is used
     * when it is null or empty.
     */
    private void showUserInfo() {
        final String money = getIntent().getStringExtra("money");
        mTvMoney.setText(money);
        mTvMoneySmall.setText("￥"+money);
        if(UserInfoCache.getUserInfo()==null){
            return;
        }
        mTvUserId.setText("ID:"+UserInfoCache.getUserInfo().getUser_id());
        if(TextUtils.isEmpty(UserInfoCache.getUserInfo().getWx_name())){
            mTvName.setText(UserInfoCache.getUserInfo().getNick_name());
        }else{
            mTvName.setText(UserInfoCache.getUserInfo().getWx_name());
        }

    }

    /**
     * Builds the pager and the tab strip over the still-empty lists, so nothing appears until
     * success fills them and notifies. The offscreen limit keeps up to three pages on each side of
     * the current one. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible fragment.
     */
    private void initRankTabs(){
        categories=new ArrayList<>();
        fragments=new ArrayList<>();
        mVpRank.setOffscreenPageLimit(3);
        final ListFragmentAdapter pagerAdapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mVpRank.setAdapter(pagerAdapter);
        navigator = new CommonNavigator(this);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads through getCategories each time so the count follows the list assigned in
                // success.
                return getCategories(CashSuccessActivity.this).size();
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
            public IPagerTitleView getTitleView(Context context, final int index) {
                BigSimplePagerTitleView titleView = new BigSimplePagerTitleView(context);
                titleView.setText(((CategoryInfo) getCategories(CashSuccessActivity.this).get(index)).getName());
                titleView.setTextSize(14,15);
                titleView.setNormalColor(getResources().getColor(R.color.gray));
                titleView.setSelectedColor(getResources().getColor(R.color.orange));
                // A tap moves the pager. ViewPagerHelper.bind below makes pager swipes move the
                // indicator in return.
                titleView.setOnClickListener(view -> mVpRank.setCurrentItem(index));
                return titleView;
            }

        };
        navigator.setAdapter(adapter);
        mMiVpTitle.setNavigator(navigator);
        ViewPagerHelper.bind(mMiVpTitle, mVpRank);
    }

    /**
     * Returns the activity's field itself, not a copy. The anonymous navigator adapter uses it to
     * reach the current list.
     */
    public static List getCategories(CashSuccessActivity cashSuccessActivity) {
        return cashSuccessActivity.categories;
    }

    /**
     * Cancels the engine only if loadData created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(rankEngin!=null){
            rankEngin.cancel();
        }
    }



    @Override
    public String getPageName() {
        return "提现成功页";
    }

    /**
     * Casts result to ResultInfo<RankInfo> without checking, so callers must pass that type. It
     * takes the top list as categories, drops the first category whose name contains the
     * player-rank text, and builds one RankChildFragment per remaining category, in order. Adjust
     * mode, where tabs share the width instead of scrolling, is turned on for five or fewer tabs.
     * Example: 6 categories minus the player rank leaves 5, so adjust mode is on; 7 leave 6, so
     * the tabs scroll.
     */
    @Override
    public void success(Object result) {
        rankResult= (ResultInfo<RankInfo>) result;
        categories=rankResult.getData().getTop();
        boolean adjustMode = false;
        if(fragments.size()>0){fragments.clear();}
        // The player ranking is not shown on this page
        for (int i = 0; i < categories.size(); i++) {
            if(categories.get(i).getName().contains("玩家榜"))
            {
                categories.remove(categories.get(i));
                // Only the first matching category is removed.
                break;
            }
        }
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(new RankChildFragment(categories.get(i).getId(),categories.get(i).getName()));
        }

        adjustMode = categories.size() <= 5 ;
        navigator.setAdjustMode(adjustMode);
        // Both adapters must be notified: the pager so it picks up the new fragments, and the
        // navigator so it rebuilds titles from the new categories.
        mVpRank.getAdapter().notifyDataSetChanged();
        mMiVpTitle.getNavigator().notifyDataSetChanged();
    }

    /**
     * Neither empty nor fail changes the UI, so the tabs keep whatever they showed before.
     */
    @Override
    public void empty() {

    }

    @Override
    public void fail() {

    }

    /**
     * Calls ContactUtil.chatWithKf, then sends a user-action log for the click.
     */
    @OnClick(R.id.tv_kf)
    public void onViewClicked() {
        ContactUtil.chatWithKf(this);
        UserActionLog.sendLog(this,"点击","联系客服");
    }
}
