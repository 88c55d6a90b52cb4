/*
 * Hosts a pager of mini-game tabs built from the game SDK config list in the App's init info. A
 * "leto" entry becomes a GameCenterHomeFragment and a "shandw" entry becomes a GameWebFragment on
 * the configured URL. initViews builds the fragment list with parallel title arrays. It then gives
 * a CommonNavigator to the MagicIndicator and a ListFragmentAdapter to the ViewPager, and binds
 * the two so tab and page stay in step. Each start of the home fragment tints its refresh spinner
 * by reflection. Back presses go to the web fragment's history before closing the screen.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ledong.lib.minigame.GameCenterHomeFragment;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.GameWebFragment;
import com.yc.gamebox.model.bean.GameSDKConfigInfo;
import com.yc.gamebox.view.wdigets.GameTitleView;

import java.lang.reflect.Field;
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

public class GameThirdSdkActivity extends BaseActivity {
    @BindView(R.id.mi_detail)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_detail)
    public ViewPager mViewPager;

    public ListFragmentAdapter fragmentAdapter;
    public CommonNavigatorAdapter navigatorAdapter;

    /**
     * The index extra is read back at the end of initViews as the first page to show.
     */
    public static void start(Context context, int index) {
        Intent starter = new Intent(context, GameThirdSdkActivity.class);
        starter.putExtra("index", index);
        context.startActivity(starter);
    }

    /**
     * Set only while building tabs for a "shandw" entry and stays null otherwise, which
     * onBackPressed checks. With two such entries the later fragment is kept here.
     */
    public GameWebFragment webFragment;

    @Override
    public void initViews() {
        // Without a config list the method returns before any adapter is attached, so the
        // indicator and pager stay empty.
        if(App.getApp().getInitInfo().getGameSDKConfigInfos() == null){
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        // The arrays are sized from the whole config list. An entry with any other name adds no
        // fragment and no title; titles are stored by fragment index, and the tab count follows the fragment list.
        String[] titles = new String[App.getApp().getInitInfo().getGameSDKConfigInfos().size()];
        String[] subTitles = new String[App.getApp().getInitInfo().getGameSDKConfigInfos().size()];
        for (int j = 0; j < titles.length; ++j) {
            GameSDKConfigInfo info = App.getApp().getInitInfo().getGameSDKConfigInfos().get(j);
            if (info.getName().equals("leto")) {
                GameCenterHomeFragment homeFragment = new GameCenterHomeFragment();
                // The observer runs on every ON_START of the fragment, so the tint is reapplied
                // each time it restarts. On ON_DESTROY it removes itself from the fragment's
                // lifecycle.
                homeFragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (Lifecycle.Event.ON_START == event) {
                            onHomeFragmentStart(GameThirdSdkActivity.this, homeFragment);
                        } else if (Lifecycle.Event.ON_DESTROY == event) {
                            homeFragment.getLifecycle().removeObserver(this);
                        }
                    }
                });
                fragments.add(homeFragment);
                // fragments.size() - 1 is the index of the fragment just added. With config
                // [other, leto], titles[0] gets this title and titles[1] stays null, but it is
                // never read because getCount returns 1.
                titles[fragments.size() - 1] = "小游戏";
                subTitles[fragments.size() - 1] = "点开即玩，无需下载";
            } else if (info.getName().equals("shandw")) {
                webFragment = new GameWebFragment(App.getApp().getInitInfo().getShandwInfo().getUrl());
                fragments.add(webFragment);
                titles[fragments.size() - 1] = "H5网游";
                subTitles[fragments.size() - 1] = "大型游戏，在线体验";
            }
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width: 30dp wide, 2dp tall, with 3dp
                // rounded ends.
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
            public IPagerTitleView getTitleView(Context context, int index) {
                GameTitleView clipPagerTitleView = new GameTitleView(context);
                // Only the first tab shows a back arrow, and it finishes the activity.
                if (index == 0) {
                    clipPagerTitleView.setBackIvVisible();
                    clipPagerTitleView.setBackListener(v -> {
                        finish();
                    });
                }
                clipPagerTitleView.setTitle(titles[index]);
                clipPagerTitleView.setSubTitle(subTitles[index]);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab2));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.orange2));
                // A title click moves the pager, and ViewPagerHelper.bind below carries swipes
                // back to the indicator.
                clipPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return clipPagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Only the visible fragment is resumed, while neighbours kept by the offscreen limit of 1
        // stop at STARTED. An adjacent home fragment can therefore start, and be tinted, while off
        // screen.
        fragmentAdapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager clamps an out-of-range index to the nearest valid page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    /**
     * Called from the home fragment's lifecycle observer on each ON_START.
     */
    public static void onHomeFragmentStart(GameThirdSdkActivity gameThirdSdkActivity, GameCenterHomeFragment homeFragment) {
        gameThirdSdkActivity.tintSwipeRefresh(homeFragment);
    }

    /**
     * Reads the declared field "o" of the fragment's runtime class. getDeclaredField does not
     * search superclasses. Any failure (a missing field, a value of another type, or a null
     * layout) is caught and printed, and the spinner keeps its colours.
     */
    private void tintSwipeRefresh(GameCenterHomeFragment homeFragment) {
        try {
            // the fragment's SwipeRefreshLayout is only reachable through its obfuscated field name
            Field field = homeFragment.getClass().getDeclaredField("o");
            field.setAccessible(true);
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) field.get(homeFragment);
            swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#ff9b27"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_gamethirdsdk;
    }

    /**
     * Serves the same list that the navigator counts, so pages and tabs report the same number.
     * FragmentPagerAdapter asks getItem only the first time a position is created, and later
     * reuses the fragment held by the manager.
     */
    public class ListFragmentAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public ListFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
            super(fm, behavior);
            this.fragments = fragments;
        }

        public List<Fragment> getData() {
            return fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // If the web fragment reports that it can go back, one page of its history is popped and
        // the activity stays open. This check runs whichever tab is showing.
        if (webFragment != null) {
            if (webFragment.onBackPressed()) {
                webFragment.goBack();
                return;
            }
        }
        super.onBackPressed();
    }
}
