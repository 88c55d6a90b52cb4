/*
 * Shows a wallet screen whose two pages, a points record and a withdrawal record, sit in a
 * ViewPager under a tab strip. The strip's titles come from the shared titles list, and a title's
 * index must match the fragment order set in initTabs. Tab clicks move the pager, and the bound
 * indicator follows the pager. Each later page change is logged with its title. The earn-score
 * button hands control back to the main screen and closes this one. onResume also closes it when
 * the main screen is returning to its index page.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.WalletCashFragment;
import com.yc.gamebox.controller.fragments.WalletPointFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @Description 功能描述：钱包Activity
 */
public class WalletActivity extends BaseNavBackActivity {

    public int page = 1;

    @BindView(R.id.mi_vp_title)
    public MagicIndicator mVpTitleMi;
    @BindView(R.id.tv_earn_score)
    public TextView mEarnScoreTv;
    @BindView(R.id.tv_go_cashing)
    public TextView mGoCashingTv;
    @BindView(R.id.vp_wallet)
    public ViewPager mWalletVp;
    @BindView(R.id.tv_score_earnings)
    public TextView mScoreEarningsTv;
    @BindView(R.id.tv_cash_earnings)
    public TextView mCashEarningsTv;

    /**
     * Index i is both the tab title and the log name for the fragment added i-th in initTabs, so
     * the two orders must agree; Arrays.asList gives a fixed-size list.
     */
    public List<String> titles = Arrays.asList("积分记录","提现记录");


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public String getPageName()
    {
        return "钱包";
    }

    @Override
    public void initViews() {
        setFullScreen();
        // initTabs selects page 0 before the listener below is attached, so opening the screen
        // logs nothing; only later page changes are logged.
        initTabs();
        //监听
        mWalletVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // For example, swiping to position 1 sends "?name=提现记录".
                UserActionLog.sendLog(WalletActivity.this,"点击访问","钱包","?name="+titles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

    }

    private void initTabs (){
        // Position 0 is the points fragment and position 1 is the cash fragment, matching titles.
        List<BaseFragment> mFragments = new ArrayList<>();
        mFragments.add(new WalletPointFragment());
        mFragments.add(new WalletCashFragment());

        // With this behavior only the visible fragment reaches the resumed state; the other one
        // stays started.
        ListFragmentAdapter mAdapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments);
        mWalletVp.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true); //固定大小
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so it must equal the number of fragments added
                // above.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 48dp width set below, not at the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 48));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.orange));
                indicator.setColors(Color.parseColor("#ff9b26"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(WalletActivity.this);
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                titleView.setNormalColor(Color.parseColor("#222222"));
                titleView.setSelectedColor(Color.parseColor("#ff9b26"));
                // A title click only moves the pager; the indicator then follows through the
                // binding made below.
                titleView.setOnClickListener(view -> mWalletVp.setCurrentItem(index));
                return titleView;
            }
        });
        mVpTitleMi.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so it tracks swipes.
        ViewPagerHelper.bind(mVpTitleMi, mWalletVp);
        mWalletVp.setCurrentItem(0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the holder from getInstance() and the object it returns are null-checked before
        // isBack2Index is read; when it is true, this screen closes on resume.
        if(MainActivity.getInstance()!=null&&MainActivity.getInstance().get()!=null&&MainActivity.getInstance().get().isBack2Index())
        {
            finish();
        }
    }

    @OnClick({R.id.tv_earn_score, R.id.tv_go_cashing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_earn_score:
                if(MainActivity.getInstance()!=null&&MainActivity.getInstance().get()!=null)
                {
                    // The main screen is switched to index 2 only if it still exists; finish()
                    // below runs either way and just schedules the close, so the log call after it
                    // still runs.
                    MainActivity.getInstance().get().change(2);
                }
                finish();
                UserActionLog.sendLog(this,"点击访问","钱包","?name=赚积分");
                break;
            case R.id.tv_go_cashing:
                UserActionLog.sendLog(this,"点击访问","钱包","?name=去提现");
                startActivity(new Intent(this,CashActivity.class));
                break;
        }
    }
    /**
     * The points value goes to the score field and the cash value to the cash field; note the
     * parameter order, integral first.
     */
    public void setTV(String integral,String cash){
        mCashEarningsTv.setText(cash);
        mScoreEarningsTv.setText(integral);
    }


}
