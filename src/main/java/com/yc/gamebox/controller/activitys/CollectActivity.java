/*
 * Hosts three collection tabs (games, subjects and dynamic posts) in a ViewPager with a
 * MagicIndicator title strip. The titles array and the fragments list share indices 0 to 2.
 * Positions 0 and 1 are cast to BaseCollectFragment for editing, empty checks and back handling,
 * while position 2 skips those paths and clears the nav bar subtitle. The nav bar's sub text, page
 * changes and the back key all act on the fragment at the current position.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseCollectFragment;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.CollectDynamicFragment;
import com.yc.gamebox.controller.fragments.CollectGameFragment;
import com.yc.gamebox.controller.fragments.CollectSubjectFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CollectActivity extends BaseNavBackActivity {

  @BindView(R.id.mi_dm)
  public MagicIndicator mMagicIndicator;
  @BindView(R.id.vp_dm)
  public ViewPager      mViewPager;
  public CommonNavigatorAdapter navigatorAdapter;
  /**
   * Mutable: setTitleName rewrites entries, and getCount and getTitleView read them again each
   * time the navigator rebuilds.
   */
  public String[] titles = new String[]{"游戏", "专题", "动态"};
  /**
   * This is the same list instance handed to the pager adapter, so onBackPressed reading it agrees
   * with the adapter's getData.
   */
  public List<BaseFragment> fragments;   //ViewPager 的填充布局


  private void setupIndicator() {
    CommonNavigator navigator = new CommonNavigator(this);
    // Adjust mode spreads the three titles across the strip's width instead of letting them
    // scroll.
    navigator.setAdjustMode(true);
    navigator.setScrollPivotX(0.65f);
    navigatorAdapter = new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles.length;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws a fixed 30dp line under the selected title, whatever the title's
        // width.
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
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titles[index]);
        titleView.setTextSize(14);
        titleView.setPadding(100, 0, 100, 0);
        titleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
        titleView.setSelectedColor(getResources().getColor(R.color.orange));
        titleView.setOnClickListener(v -> {
          mViewPager.setCurrentItem(index);
          // The logged label comes from the starting titles, so it stays the same after
          // setTitleName renames a tab.
          String btnType = index==0?"游戏":(index==1?"专题":"动态");
          UserActionLog.sendLog(CollectActivity.this,"点击访问",btnType);
        });
        return titleView;
      }
    };
    navigator.setAdapter(navigatorAdapter);
    mMagicIndicator.setNavigator(navigator);
    // Keeps the indicator in step with swipes; the title click listener handles the other
    // direction.
    ViewPagerHelper.bind(mMagicIndicator, mViewPager);
  }

  private void setupViewPager() {
    fragments = new ArrayList<>();
    fragments.add(new CollectGameFragment());
    fragments.add(new CollectSubjectFragment());
    fragments.add(new CollectDynamicFragment());
    // Only the visible fragment is resumed, while an offscreen limit of 2 keeps all three pages
    // created, so switching tabs does not rebuild them.
    ListFragmentAdapter adapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
    mViewPager.setAdapter(adapter);
    mViewPager.setOffscreenPageLimit(2);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_collect;
  }

  @Override
  public void initViews() {
    setupViewPager();
    setupIndicator();
    // The sub text acts on the current tab: positions 0 and 1 get clickNavBarSub, and position 2
    // does nothing but is still logged.
    mBackNavBar.setOnClickSubTextListener(v -> {
      ListFragmentAdapter pagerAdapter = (ListFragmentAdapter) mViewPager.getAdapter();
      List<BaseFragment> fragments = pagerAdapter.getData();
      int position = mViewPager.getCurrentItem();
      if (position != 2) {
        BaseCollectFragment fragment = (BaseCollectFragment) fragments.get(position);
        fragment.clickNavBarSub();
      }
      UserActionLog.sendLog(CollectActivity.this,"点击编辑",getPageName());
    });
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        if (i != 2) {
          ListFragmentAdapter pagerAdapter = (ListFragmentAdapter) mViewPager.getAdapter();
          List<BaseFragment> fragments = pagerAdapter.getData();
          BaseCollectFragment fragment = (BaseCollectFragment) fragments.get(i);
          // A fragment that is not yet attached is skipped here, so checkEmptyData only runs once
          // it is added.
          if(fragment.isAdded()){
            fragment.checkEmptyData();
          }
        } else {
          // The dynamic tab has no edit action, so its subtitle is blanked with an empty title and
          // color 0.
          setNavBarSub("", 0);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }


  @Override
  public void onBackPressed() {
    // On tabs 0 and 1 the fragment handles back first; when it returns true the back press is
    // consumed and the activity stays open.
    int pos = mViewPager.getCurrentItem();
    if (pos != 2) {
      BaseCollectFragment fragment = (BaseCollectFragment) fragments.get(pos);
      if (fragment.onBackPressed()) {
        return;
      } else {
        super.onBackPressed();
      }
    }else {
      super.onBackPressed();
    }
  }

  public void setNavBarSub(String title, int color) {
    mBackNavBar.setSubTitle(title);
    mBackNavBar.setSubTitleColor(color);
  }

  public void setTitleName(String title, int index) {
    // index must be 0 to 2 or the array write throws; the null check covers calls made before
    // setupIndicator created the adapter.
    titles[index] = title;
    if (navigatorAdapter != null) {
      navigatorAdapter.notifyDataSetChanged();
    }
  }

}
