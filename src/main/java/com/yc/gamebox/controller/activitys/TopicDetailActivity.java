/*
 * Shows one topic's detail screen: a collapsing header with the topic's icon, counts, description
 * and blurred background, a subscribe button, and a pager whose only page is a
 * TopicDetailListFragment built from the topic. A TopicInfo arrives through the "info" intent
 * extra from either start method. initViews reads that extra, renders it through setTopicInfo,
 * then wires the app bar scroll listener and the tabs. Subscribing goes through
 * requestSubscription, which on a code-1 reply flips topicInfo's sub flag, posts the updated
 * object on EventBus and re-renders with setTopicInfo.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.TopicDetailListFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.MsgIndexBean;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.engin.SubEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.BigSimplePagerTitleView;
import com.yc.gamebox.xapk.utils.TextUtils;

import app.controller.callbacks.activity.TopicDetailTipListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Unit;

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
import rx.Subscription;

/**
 * 主题详情页
 */
public class TopicDetailActivity extends BaseActivity {

    /**
     * Each view field below is assigned by TopicDetailActivity_ViewBinding from the id in its
     * annotation, so the ids here and there must stay in step.
     */
    @BindView(R.id.back_nav_bar)
    public BackNavBar mBackNavBar;
    @BindView(R.id.mi_vp_title)
    public MagicIndicator mMiVpTitle;
    @BindView(R.id.app_bar)
    public AppBarLayout mAppBar;
    @BindView(R.id.vp_topic)
    public ViewPager mVpTopic;
    @BindView(R.id.cl_title)
    public ConstraintLayout mClTitle;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.iv_topic)
    public ImageView mIvTopic;
    @BindView(R.id.tv_topic_name)
    public TextView mTvTopicName;
    @BindView(R.id.tv_topic_number)
    public TextView mTvTopicNumber;
    @BindView(R.id.tv_sub)
    public TextView mTvSub;
    @BindView(R.id.tv_topic_desp)
    public TextView mTvTopicDesp;
    @BindView(R.id.iv_search)
    public ImageView mIvSearch;
    @BindView(R.id.iv_msg)
    public ImageView mIvMsg;
    @BindView(R.id.tv_badge)
    public TextView mTvBadge;
    @BindView(R.id.cl_msg)
    public ConstraintLayout mClMsg;
    @BindView(R.id.tv_topic_ico)
    public TextView mTvTopicIco;
    @BindView(R.id.iv_add_dynamic)
    public ImageView mIvAddDynamic;

    /**
     * Stays null if the intent carries no "info" extra, and initTabs then hands that null to the
     * fragment as is.
     */
    public TopicInfo topicInfo;
    /**
     * Created on the first subscription request and reused after that.
     */
    public SubEngine subEngine;
    /**
     * Latest subscription request, kept so onDestroy can cancel it.
     */
    private Subscription subSubscription;

    /**
     * Builds a TopicInfo holding only the id, e.g. tid 42 becomes id "42", so name, counts and
     * images fall back to their empty cases in setTopicInfo.
     */
    public static void start(Context context, int tid) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        TopicInfo topicInfo = new TopicInfo();
        topicInfo.setId(tid + "");
        intent.putExtra("info", topicInfo);
        context.startActivity(intent);
    }

    /**
     * Passes the whole TopicInfo as a Serializable extra under "info", the key initViews reads
     * back.
     */
    public static void start(Context context, TopicInfo topicInfo) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("info", topicInfo);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "动态详情页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    /**
     * Pixel height given to the app bar once the description is laid out; it stays 0 until the
     * post in setTopicInfo has run.
     */
    public int appBarHeight;

    public int getAppBarHeight() {
        return appBarHeight;
    }

    @Override
    public void initViews() {
        setFullScreen();
        // The badge starts from the init info's count only when logged in and init info exists;
        // otherwise it gets 0, which hides it.
        setMsgBadge(App.getApp().isLogin() && App.getApp().getInitInfo() != null ? App.getApp().getInitInfo().getBadge() : 0);
        // Each click stream drops repeat taps within Config.CLICK_LIMIT ms, so one double tap
        // opens a single screen.
        RxView.clicks(mIvMsg)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe((Unit unit) -> {
                    if (App.getApp().isLogin()) {
                        startActivity(new Intent(TopicDetailActivity.this, MessageActivity.class));
                    } else {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(this);
                    }
                });
        RxView.clicks(mIvSearch)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe((Unit unit) -> startActivity(new Intent(getContext(), SearchActivity.class)));
        // Posting needs a logged-in user; the current topicInfo is passed so the post is tied to
        // this topic.
        RxView.clicks(mIvAddDynamic)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe((Unit unit) -> {
                    if (App.getApp().isLogin()) {
                        DynamicPostActivity.start(getContext(), topicInfo);
                    } else {
                        ActivityUtils.startLogin(getContext());
                    }
                });
        // The header is rendered only when the extra is present; the back bar, the scroll listener
        // and the tabs are set up either way.
        TopicInfo info = (TopicInfo) getIntent().getSerializableExtra("info");
        if (info != null) {
            this.topicInfo = info;
            setTopicInfo(info);
        }
        mBackNavBar.setWhiteStyle();
        mBackNavBar.setBackListener((view) -> finish());
        initAppBarListener();
        initTabs();
    }

    /**
     * EventBus delivers MsgIndexBean posts here on the main thread, so the badge view can be
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgArrived(MsgIndexBean msgCount) {
        setMsgBadge(msgCount.getAllMsgNumber());
    }

    /**
     * A count of 0 or below hides the badge; the text is still set so it is current when the badge
     * shows again.
     */
    public void setMsgBadge(int badge) {
        mTvBadge.setVisibility(badge > 0 ? View.VISIBLE : View.GONE);
        mTvBadge.setText(badge + "");
    }

    /**
     * Renders every header part from info and stores it as the current topic; called on first load
     * and again after each successful subscription toggle.
     */
    public void setTopicInfo(TopicInfo info) {
        this.topicInfo = info;
        mTvTopicName.setText(info.getName());
        // Empty member or post counts show as "0", so a TopicInfo with only an id reads as zero
        // members and zero posts.
        String content = (TextUtils.isEmpty(info.getUserNum()) ? "0" : info.getUserNum()) +
                "乐友已加入 | " + (!TextUtils.isEmpty(info.getTweetNum()) ? info.getTweetNum() : "0") + "动态";
        mTvTopicNumber.setText(content);
        mTvTopicDesp.setText(info.getDesp());
        mBackNavBar.setTitle(info.getName());
        // Without an icon URL, the first character of the name is drawn over a default background,
        // upper-cased when it is a letter, e.g. "game" shows "G"; if the name is empty too, the
        // Glide branch runs with the empty URL.
        if (TextUtils.isEmpty(info.getIco()) && !TextUtils.isEmpty(info.getName())) {
            mIvTopic.setBackground(getDrawable(R.mipmap.release_topic_bg));
            String ico = info.getName().substring(0, 1);
            boolean isLetter = Character.isLetter(ico.charAt(0));
            if (isLetter) {
                mTvTopicIco.setText(ico.toUpperCase());
            } else {
                mTvTopicIco.setText(ico);
            }
        } else {
            // Clears the letter fallback left by an earlier render before loading the image with
            // 8dp rounded corners.
            mIvTopic.setBackground(null);
            mTvTopicIco.setText("");
            Glide.with(this)
                    .load(info.getIco())
                    .error(R.mipmap.release_topic_bg)
                    .placeholder(R.mipmap.release_topic_bg)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(this, 8))))
                    .into(mIvTopic);
        }
        loadTopicBackground(info);
        // Only sub == 0 counts as unsubscribed; any other value gets the subscribed styling.
        if (info.getSub() == 0) {
            mTvSub.setText("订阅");
            mTvSub.setTextColor(Color.WHITE);
            mTvSub.setBackgroundResource(R.drawable.shape_db_process_bg);
        } else {
            mTvSub.setText("已订阅");
            mTvSub.setTextColor(0xff777777);
            mTvSub.setBackgroundResource(R.drawable.shape_topic_detail_sub);
        }
        RxView.clicks(mTvSub)
                .throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe((Unit unit) -> {
                    if (!App.getApp().isLogin()) {
                        ToastCompat.show(getContext(), "请先登录");
                        ActivityUtils.startLogin(getContext());
                        return;
                    }
                    // Reads the field at click time, so the check follows the latest toggle.
                    // Unsubscribing asks for confirmation, with the dialog's buttons handled by
                    // TopicDetailTipListener given this activity. Subscribing sends the request at
                    // once and logs the click.
                    if (topicInfo.getSub() == 1) {//取消订阅标签
                        DynamicTipDialog dialog = new DynamicTipDialog(getContext(), "确定不再订阅？");
                        dialog.setOnBtnClickListener(new TopicDetailTipListener(TopicDetailActivity.this));
                        dialog.show();
                    } else {
                        requestSubscription();
                        UserActionLog.sendLog(TopicDetailActivity.this, "点击订阅", "", "?id=" + topicInfo.getId());
                    }
                });
        // Posted so the description has been measured first; the app bar is sized to end 45dp
        // below it, e.g. y 300px plus height 60px plus 135px at density 3 gives 495px.
        mTvTopicDesp.post(() -> {
            float bottom = (mTvTopicDesp.getMeasuredHeight() + mTvTopicDesp.getY()) + ScreenUtil.dip2px(getContext(), 45);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams();
            layoutParams.height = (int) bottom;
            appBarHeight = layoutParams.height;
            mAppBar.setLayoutParams(layoutParams);
        });
    }

    /**
     * With a URL, the image is center-cropped and blurred, then set as the app bar's background
     * through a CustomTarget because the app bar is not an ImageView; without one, the bundled
     * topic background is used.
     */
    private void loadTopicBackground(TopicInfo info) {
        if (TextUtils.isEmpty(info.getBgImg())) {
            mAppBar.setBackground(getDrawable(R.mipmap.topic_bg));
        } else {
            Glide.with(this)
                    .asDrawable()
                    .load(info.getBgImg())
                    .centerCrop()
                    .error(R.mipmap.topic_bg)
                    .placeholder(R.mipmap.topic_bg)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mAppBar.setBackground(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // errorDrawable is the topic_bg resource passed to error(), so a
                            // failed load still leaves a background.
                            mAppBar.setBackground(errorDrawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Restyles the top bar on each app bar offset change, with two separate switches: icon and
     * title style by a fixed scroll distance, and bar backgrounds only at the fully expanded and
     * fully collapsed ends.
     */
    private void initAppBarListener() {
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // 如果垂直方向上的偏移小于一个特定值
            if (Math.abs(verticalOffset) < ScreenUtil.dip2px(TopicDetailActivity.this, 50)) {
                mBackNavBar.setWhiteStyle();
                mBackNavBar.setTitleTVVisibility(View.GONE);
                mClTitle.setBackgroundColor(Color.TRANSPARENT);
                mIvMsg.setImageResource(R.mipmap.icon_news_white);
                mIvSearch.setImageResource(R.mipmap.icon_search_white);
            } else {
                mBackNavBar.setBlackStyle();
                mBackNavBar.setTitleTVVisibility(View.VISIBLE);
                mIvMsg.setImageResource(R.mipmap.icon_news_black);
                mIvSearch.setImageResource(R.mipmap.icon_search);
                mClTitle.setBackgroundColor(Color.WHITE);
            }
            // Integer truncation makes this 0 for any partial scroll and 1 only at full collapse,
            // e.g. with range 600, offset -599 gives 0.998 and so 0, while -600 gives 1; values
            // past 1 match neither branch and keep the last styling.
            int currOffset = (int) (Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange());
            if (currOffset == 0) {
                mBackNavBar.setLineView(false);
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
                mMiVpTitle.setBackgroundResource(R.drawable.dialog_share_bg);
            } else if (currOffset == 1) {
                mBackNavBar.setLineView(true);
                mToolbar.setBackgroundColor(Color.WHITE);
                mMiVpTitle.setBackgroundColor(Color.WHITE);
            }
        });
    }

    /**
     * Builds a single "全部" tab. titles and listFragments must keep the same length and order,
     * because the indicator counts titles while the pager counts fragments.
     */
    private void initTabs() {
        final List<String> titles = new ArrayList<>();
        titles.add("全部");
        List<BaseFragment> listFragments = new ArrayList<>();
        listFragments.add(new TopicDetailListFragment(topicInfo));
        // Only the visible page is resumed; other pages are held at the started state.
        ListFragmentAdapter listFragmentAdapter = new ListFragmentAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listFragments);
        mVpTopic.setAdapter(listFragmentAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 18dp by 3dp rounded line that slides between tabs with an accelerating
                // start and a decelerating end.
                LinePagerIndicator indicator = new LinePagerIndicator(context); // 设置指示器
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
                titleView.setText(titles.get(index));
                titleView.setTextSize(14, 14);
                titleView.setNormalColor(getResources().getColor(R.color.gray));
                titleView.setSelectedColor(getResources().getColor(R.color.orange));
                // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the indicator
                // in step when the pager is swiped.
                titleView.setOnClickListener((v) -> mVpTopic.setCurrentItem(index));
                return titleView;
            }
        });
        mMiVpTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMiVpTitle, mVpTopic);
    }

    /**
     * Asks the server to toggle the topic's subscription based on the sub flag held at call time.
     */
    private void requestSubscription() {
        if (subEngine == null) {
            subEngine = new SubEngine(getContext());
        }
        // Sends "0" to unsubscribe when currently subscribed and "1" to subscribe otherwise.
        subSubscription = subEngine.sub(topicInfo.getId(), topicInfo.getSub() == 1 ? "0" : "1")
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastCompat.show(getContext(), "订阅失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultInfo<String> info) {
                        // Only code 1 counts as success: the flag is flipped locally, the updated
                        // object is posted on EventBus for other listeners, and the header is
                        // re-rendered. Other codes leave the state unchanged and show no message.
                        if (info.getCode() == 1) {
                            topicInfo.setSub(topicInfo.getSub() == 1 ? 0 : 1);
                            EventBus.getDefault().post(topicInfo);
                            setTopicInfo(topicInfo);
                        }
                    }
                });
    }

    /**
     * Gives code outside this class read access to the current topic, next to toggleSubscription
     * below, which exposes the otherwise private requestSubscription.
     */
    public static TopicInfo getTopicInfo(TopicDetailActivity activity) {
        return activity.topicInfo;
    }

    public static void toggleSubscription(TopicDetailActivity activity) {
        activity.requestSubscription();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops a late reply from re-rendering views of a
        // destroyed activity.
        if (subSubscription != null && !subSubscription.isUnsubscribed()) {
            subSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
