/*
 * Shows two download screens as swipeable pages, the download task list and the updatable list,
 * under a tab strip. initViews fills the ViewPager with the two fragments and then builds the tab
 * navigator, whose adapter reads its tab count and labels from titles, so titles and the fragment
 * list share indices. ViewPagerHelper keeps the tab indicator in step with page swipes, and
 * setTitleName lets other code rename a tab later.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.DownloadListFragment;
import com.yc.gamebox.controller.fragments.DownloadUpdateFragment;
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

public class DownloadManagerActivity extends BaseNavBackActivity {
  @BindView(R.id.mi_dm)
  public MagicIndicator mMagicIndicator;
  @BindView(R.id.vp_dm)
  public ViewPager mViewPager;
  
  /**
   * Index 0 labels the task list page and index 1 the updatable page; it must keep the same length
   * and order as the fragments added in initFragments.
   */
  public String[] titles = new String[]{"下载任务","可更新"};
  /**
   * Kept as a field so setTitleName can request a redraw; it stays null until initNavigator has
   * run.
   */
  public CommonNavigatorAdapter navigatorAdapter;



  @Override
  public int getLayoutId() {
    return R.layout.activity_download_manager;
  }

  @Override
  public String getPageName() {
    return "下载管理";
  }

  @Override
  public void initViews() {
    mBackNavBar.setBackListener(this);
    initFragments();
    initNavigator();
  }

  private void initFragments() {
    List<BaseFragment> fragments = new ArrayList<>();
    fragments.add(new DownloadListFragment());
    fragments.add(new DownloadUpdateFragment());
    // Only the current fragment is resumed
    ListFragmentAdapter adapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
    mViewPager.setAdapter(adapter);
  }

  private void initNavigator() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.65f);
    navigatorAdapter = new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles.length;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the underline at the fixed width set below rather than at the width
        // of the title text.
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
        titleView.setPadding(100,0,100,0);
        titleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
        titleView.setSelectedColor(getResources().getColor(R.color.orange));
        // Tapping a tab switches the page and logs the tab by name; any index other than 0 is
        // logged as the updatable tab.
        titleView.setOnClickListener(v -> {
          mViewPager.setCurrentItem(index);
          String type = "可更新";
          if (index == 0){
            type = "下载任务";
          }
          UserActionLog.sendLog(DownloadManagerActivity.this,"点击访问", type);
        });
        return titleView;
      }
    };
    commonNavigator.setAdapter(navigatorAdapter);
    mMagicIndicator.setNavigator(commonNavigator);
    // Without this binding, swiping the pager would not move the indicator or change which title
    // is drawn as selected.
    ViewPagerHelper.bind(mMagicIndicator, mViewPager);



  }

  /**
   * Replaces one tab label and redraws the tab strip if it exists; index must be 0 or 1 or the
   * array write throws, and a call before initViews only changes the stored label, which the
   * navigator then uses when built.
   */
  public void setTitleName(String name, int index){
    titles[index] = name;
    if (navigatorAdapter != null){
      navigatorAdapter.notifyDataSetChanged();
    }
  }
}
