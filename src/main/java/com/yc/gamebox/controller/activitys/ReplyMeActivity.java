/*
 * Shows three reply-message fragments in a ViewPager, with a MagicIndicator tab strip bound to the
 * pager. start passes a MsgIndexBean in the intent. On destroy, if that bean reported unread
 * replies, its count is zeroed and the bean is posted on EventBus. When logged in with init info
 * loaded, the app badge is then set to the bean's total message count.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.ReplyMeDynamicFragment;
import com.yc.gamebox.controller.fragments.ReplyMeGameFragment;
import com.yc.gamebox.controller.fragments.ReplyMeSpecialFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.MsgIndexBean;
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

import org.greenrobot.eventbus.EventBus;

public class ReplyMeActivity extends BaseNavBackActivity {

    @BindView(R.id.mi_dm)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_dm)
    public ViewPager mViewPager;

    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * The title order must match the fragment order in setupViewPager, and the array length gives
     * the tab count.
     */
    public String[] tabTitles = {"游戏", "专题", "动态"};

    public static void start(Context context, MsgIndexBean bean) {
        Intent intent = new Intent(context, ReplyMeActivity.class);
        // onDestroy reads this back with getSerializableExtra, so the bean must travel as a
        // Serializable.
        intent.putExtra("msg_index_bean", bean);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        mBackNavBar.setBackListener(this);
        setupViewPager();
        setupNavigator();
    }

    private void setupViewPager() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(new ReplyMeGameFragment());
        list.add(new ReplyMeSpecialFragment());
        list.add(new ReplyMeDynamicFragment());
        // With this behavior, only the visible fragment reaches RESUMED, and the other pages stay
        // at most STARTED.
        ListFragmentAdapter adapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list);
        mViewPager.setAdapter(adapter);
        // A limit of 2 with three pages keeps all three fragments alive whichever page is shown.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // dip2px turns dp into pixels, so in MODE_EXACTLY the line is 2 dp tall and 30 dp
                // wide with 3 dp corners.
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
                SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context);
                clipPagerTitleView.setText(tabTitles[index]);
                clipPagerTitleView.setTextSize(14);
                // These 100s are raw pixels, not dp, unlike the indicator sizes above.
                clipPagerTitleView.setPadding(100, 0, 100, 0);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.orange));
                // index is captured per tab, so a tap jumps to that page and logs that tab's
                // title.
                clipPagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                    UserActionLog.sendLog(ReplyMeActivity.this, "点击访问", tabTitles[index]);
                });
                return clipPagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling and selection to the indicator, so swiping moves the tab line too.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_me;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the activity was started without the bean extra, and then nothing is
        // posted.
        MsgIndexBean bean = (MsgIndexBean) getIntent().getSerializableExtra("msg_index_bean");
        // Acts only when unread replies exist. The bean is zeroed before posting, so subscribers
        // receive a zero reply count. getAllMsgNumber is read after the zeroing.
        if (bean != null && bean.getReplyUnread() > 0) {
            bean.setReplyUnread(0);
            EventBus.getDefault().post(bean);
            if (App.getApp().isLogin() && App.getApp().getInitInfo() != null)
                App.getApp().getInitInfo().setBadge(bean.getAllMsgNumber());
        }
    }
}
