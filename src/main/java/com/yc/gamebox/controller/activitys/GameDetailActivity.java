/*
 * Shows one game's detail page: a collapsing header with cover, tags, score, video and an optional
 * web ad, above a tabbed pager of intro, comments and optional bounty-task and topic pages, plus
 * like and download buttons. Setup starts from the launching intent, which can supply a full game
 * object so the header is drawn before any network reply. After the entry transition delay, the
 * pager gets its adapter and the detail and score requests start. Their replies rebind the header,
 * can add the task and topic tabs, and feed the first two fragments. Event-bus events keep the
 * download button and login-dependent data current.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.LogUtil;
import com.kk.securityhttp.utils.VUiKit;
import com.kk.utils.ScreenUtil;
import com.kk.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.ad.core.AdCallback;
import com.yc.gamebox.ad.core.AdError;
import com.yc.gamebox.ad.core.AdType;
import com.yc.gamebox.ad.core.SAdSDK;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.ShareDialog;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.GameBottomRecommendFragment;
import com.yc.gamebox.controller.fragments.GameCommentFragment;
import com.yc.gamebox.controller.fragments.GameDetailFragment;
import com.yc.gamebox.controller.fragments.GameTaskFragment;
import com.yc.gamebox.controller.fragments.GameTopicFragment;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.log.AdLog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.AdBean;
import com.yc.gamebox.model.bean.GameDetailInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.LikeChangInfo;
import com.yc.gamebox.model.bean.ScoreInfo;
import com.yc.gamebox.model.bean.ShareInfo;
import com.yc.gamebox.model.bean.TagInfo;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.AdEngine;
import com.yc.gamebox.model.engin.CommentScoreEngin;
import com.yc.gamebox.model.engin.GameDetailEngin;
import com.yc.gamebox.model.engin.LikeEngin;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.LikeUtils;
import com.yc.gamebox.utils.UseTimeUtils;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.wdigets.AdWebView;
import com.yc.gamebox.view.wdigets.CornerMarkPagerTitleView;
import com.yc.gamebox.view.wdigets.DownloadButton;
import com.yc.gamebox.view.wdigets.MoveConstraintLayout;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 * 游戏详情
 */
public class GameDetailActivity extends BaseActivity {

    /**
     * Collapsing header; its offset listener in initViews switches the toolbar between the
     * transparent look and the solid look.
     */
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.ib_back)
    ImageView mBackIV;
    @BindView(R.id.tv_activity_title)
    TextView mTitleTV;
    @BindView(R.id.tv_share)
    TextView mShareTV;
    /**
     * Divider under the header, visible only while the header is not fully collapsed.
     */
    @BindView(R.id.view_indicator_line)
    View mViewLine;

    @BindView(R.id.iv_logo)
    ImageView mLogoIV;
    @BindView(R.id.iv_blur_logo)
    ImageView mBlurLogoIV;
    @BindView(R.id.tv_name)
    TextView mNameTV;

    /**
     * The two tag labels; bindGameInfo fills at most two of them and hides the rest.
     */
    @BindViews({R.id.tv_category1, R.id.tv_category2})
    TextView[] mCategoryTVs;
    /**
     * Opens the full tag list; it stays visible only when the game has more than two tags.
     */
    @BindView(R.id.iv_more_catogery)
    ImageView mMoreCatogeryIV;
    @BindView(R.id.iv_cash_subscript)
    ImageView mCashIV;
    /**
     * Ad panel, kept hidden until the ad page finishes loading and shown only if the user has not
     * closed it.
     */
    @BindView(R.id.cl_ad)
    ConstraintLayout mClAd;
    @BindView(R.id.adwv)
    AdWebView mAdWebView;
    /**
     * Divider shown in place of the ad panel whenever the panel is hidden.
     */
    @BindView(R.id.view_line_ad)
    View mViewLineAd;
    /**
     * Set once the close icon is tapped, so a later progress of 100 in the ad web view does not
     * show the panel again.
     */
    private boolean mAdClosed;

    /**
     * Badge number per tab index, read by the tab title views; setupTabs fills four zeros so every
     * possible tab index has an entry, and the score reply writes the comment count into index 1.
     */
    private List<Integer> tabCounts = new ArrayList<>();

    @BindView(R.id.fl_score)
    FrameLayout mScoreFL;
    @BindView(R.id.tv_info)
    TextView mInfoTV;
    @BindView(R.id.tv_score)
    TextView mScoreTV;

    @BindView(R.id.cl_video)
    ConstraintLayout mVideoCL;
    @BindView(R.id.ll_video)
    LinearLayout mVideoLL;
    @BindView(R.id.jz_video)
    JzvdStd mVideoJZ;

    /**
     * Tab titles kept in the same order as the fragment list of fragmentAdapter; every insert or
     * removal must touch both lists at the same index.
     */
    private List<String> tabTitles = new ArrayList<>();
    @BindView(R.id.mi_detail)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_detail)
    ViewPager mViewPager;
    /**
     * Built in setupTabs but attached to the pager only inside the delayed block in initViews.
     */
    private ListFragmentAdapter fragmentAdapter;
    private CommonNavigatorAdapter navigatorAdapter;

    @BindView(R.id.tv_like)
    TextView mLikeTV;
    @BindView(R.id.db_download)
    DownloadButton mDbDownload;
    /**
     * Floating add-comment button, shown only while the comment tab (position 1) is selected.
     */
    @BindView(R.id.mcl_game_comment_add)
    MoveConstraintLayout ivAddComment;
    /**
     * Subscriptions of the detail and score requests, unsubscribed in onDestroy.
     */
    private Subscription dataSubscription;
    private Subscription scoreSubscription;
    private String gameId;
    private GameDetailEngin detailEngin;
    private CommentScoreEngin commentScoreEngin;
    /**
     * Latest detail reply; null until loadData succeeds, and most click handlers return early
     * while it is null.
     */
    private GameDetailInfo detailInfo;
    private LikeEngin likeEngin;
    /**
     * Starts as the intent's game object and is replaced by the server copy in success; the tab
     * setup and the topic-tab logic read it.
     */
    private GameInfo gameInfo;
    /**
     * True when the caller asked for a shared-element entry; it delays the first data load and
     * switches back handling to a reversed transition.
     */
    private boolean shareElementEnabled;
    private boolean openCommentTab;
    private boolean openTaskTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public String getPageName() {
        return "游戏详情页";
    }

    @Override
    public String getActionParams() {
        // With no id passed, string concatenation produces "?game_id=null".
        return "?game_id=" + gameId;
    }

    @Override
    public void initVars() {
        // The engines are created before initViews, which makes the requests that use them.
        detailEngin = new GameDetailEngin(this);
        likeEngin = new LikeEngin(this);
        commentScoreEngin = new CommentScoreEngin(this);
    }

    @Override
    public void initViews() {
        setFullScreen();
        Intent intent = getIntent();
        // The plain id extra is only a fallback; a game object in the intent overrides it at the
        // next step.
        gameId = intent.getStringExtra("game_id");
        gameInfo = (GameInfo) intent.getSerializableExtra("game_info");
        openCommentTab = intent.getBooleanExtra("toComment", false);
        openTaskTab = intent.getBooleanExtra("toTask", false);
        if (gameInfo != null) {
            gameId = gameInfo.getId();
            shareElementEnabled = gameInfo.isShareElement();
            if (shareElementEnabled) {
                // Postponing and resuming right away lets the transitions configured below apply
                // to this entry.
                postponeEnterTransition();
                supportStartPostponedEnterTransition();
                getWindow().setSharedElementEnterTransition(CommonUtils.enterTransition());
                getWindow().setSharedElementReturnTransition(CommonUtils.returnTransition());
                // Shared-element enter and exit both last 300 ms, decelerating in and accelerating
                // out; the window slides in from the right and fades on return.
                getWindow().getSharedElementEnterTransition().setDuration(300);
                getWindow().getSharedElementEnterTransition().setInterpolator(new DecelerateInterpolator());
                getWindow().getSharedElementExitTransition().setDuration(300);
                getWindow().getSharedElementExitTransition().setInterpolator(new AccelerateInterpolator());

                getWindow().setEnterTransition(new Slide(Gravity.RIGHT).setDuration(300));
                getWindow().setReturnTransition(new Fade().setDuration(300));
            }

            // Binds the intent's data at once so the header is filled while the detail request is
            // still running.
            bindGameInfo(gameInfo);
        }

        // Each click handler here takes only the first click in any 200 ms window, so a double tap
        // does not fire twice.
        RxView.clicks(mBackIV)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(s -> onBackPressed());

        RxView.clicks(ivAddComment)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    // The comment screen needs the server game id and name, so taps before the
                    // detail reply arrives do nothing.
                    if (detailInfo == null || detailInfo.getInfo() == null) return;
                    CommentAddActivity.startCommentAddActivity(this
                            , detailInfo.getInfo().getId()
                            , ""
                            , detailInfo.getInfo().getName()
                            , 5
                            , Config.COMMENT_ADD_GAME_URL
                    );
                });

        RxView.clicks(mTitleTV)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    onBackPressed();
                });

        RxView.clicks(mShareTV)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    if (detailInfo == null) return;
                    ShareInfo shareInfo = detailInfo.getShare();
                    ShareDialog dialog = new ShareDialog(this);
                    dialog.setShareInfo(shareInfo);
                    dialog.show();
                    UserActionLog.sendLog(this, "点击访问", "分享游戏");
                });

        RxView.clicks(mScoreFL)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    if (detailInfo == null) return;
                    UserActionLog.sendLog(this, "点击访问", "游戏评分");
                    // Jumps to the intro tab, collapses the header and asks the intro fragment to
                    // scroll to its score section; the instanceof check keeps the cast safe.
                    mViewPager.setCurrentItem(0);
                    mAppBar.setExpanded(false);
                    if (fragmentAdapter != null && fragmentAdapter.getData().size() > 0) {
                        BaseFragment fragment = fragmentAdapter.getData().get(0);
                        if (fragment instanceof GameDetailFragment) {
                            ((GameDetailFragment) fragment).scroll2Score();
                        }
                    }
                });
        RxView.clicks(mLikeTV)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    // Liking needs a login; without one the login screen opens and nothing is
                    // sent.
                    if (!App.getApp().isLogin()) {
                        ActivityUtils.startLogin(this);
                        return;
                    }
                    if (detailInfo != null && detailInfo.getInfo() != null) {
                        UserActionLog.sendLog(this, "点击访问", "收藏游戏");
                        // getFav gives the value to send for this tap; after a reply with code 1
                        // it is saved locally and on the game object, "1" shows the collected
                        // label, and the change is posted on the event bus for other screens.
                        String fav = CommonUtils.getFav(detailInfo.getInfo());
                        likeEngin.dolikeGame(gameId, fav).subscribe(infoResultInfo -> {
                            if (infoResultInfo != null && infoResultInfo.getCode() == 1) {
                                LikeUtils.setLike(gameId, fav);
                                detailInfo.getInfo().setIsFav(fav);
                                if (fav.equals("1")) {
                                    mLikeTV.setText("已收藏");
                                    Drawable drawable = getDrawable(R.mipmap.icon_like_sel);
                                    mLikeTV.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                } else {
                                    mLikeTV.setText("收藏");
                                    Drawable drawable = getDrawable(R.mipmap.icon_like_default);
                                    mLikeTV.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                }
                                EventBus.getDefault().post(new LikeChangInfo(detailInfo.getInfo(), fav));
                            } else {
                                ToastUtil.toast2(this, "收藏失败");
                            }
                        }, throwable -> ToastUtil.toast2(this, "收藏失败"));
                    }
                });

        RxView.clicks(mMoreCatogeryIV)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    if (detailInfo != null && detailInfo.getInfo() != null) {
                        GameInfo info = detailInfo.getInfo();
                        TagActivity.startTagActivity(this, info.getName(), info.getTagInfo());
                        UserActionLog.sendLog(this, "点击访问", "更多标签");
                    }
                });

        mDbDownload.setTextSize(14f);
        RxView.clicks(mDbDownload)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    if (detailInfo != null && detailInfo.getInfo() != null) {
                        GameInfo info = detailInfo.getInfo();
                        // The callback passed to download shows the bottom recommendation sheet
                        // when the game's status is not downloaded, waiting, stopped or error;
                        // users who are not logged in get an interstitial ad first, and the
                        // destroyed check keeps the dialog off a dead fragment manager.
                        DownloadManager.download(info, false, () -> {
                            if (info.getDownloadStatus() == DownloadStatus.UNDOWNLOAD
                                    || info.getDownloadStatus() == DownloadStatus.WAITING
                                    || info.getDownloadStatus() == DownloadStatus.Stop
                                    || info.getDownloadStatus() == DownloadStatus.Error) {
                                DialogFragment recommendDialog = new GameBottomRecommendFragment(detailInfo);
                                if (!getSupportFragmentManager().isDestroyed()) {

                                    if (!App.getApp().isLogin())
                                        showInsertAd();
                                    recommendDialog.show(getSupportFragmentManager(), "s");
                                }

                            }
                            if (info != null) {
                                UserActionLog.sendLog(2, info.getId());
                            }
                        });

                        if (info != null) {
                            // Logs the download tap at once, separate from the log sent inside the
                            // callback.
                            UserActionLog.sendLog(this, "点击下载", "", "?game_id=" + info.getId());
                        }
                    }
                });

        Toolbar toolbar = findViewById(R.id.toolbar);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse ratio 0 to 1; the int cast is 0 for any partial collapse and 1 only
                // when fully collapsed. Example: offset -150 with range 300 gives 0.5, so state 0;
                // offset -300 gives 1. A zero range gives NaN, which casts to 0.
                float offset = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                int state = (int) offset;
                switch (state) {
                    case 0:
                        mBackIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_nav_back_white));
                        mTitleTV.setVisibility(View.GONE);
                        toolbar.setBackgroundColor(Color.argb(0, 0xFF, 0xFF, 0xFF));
                        mViewLine.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mTitleTV.setVisibility(View.VISIBLE);
                        toolbar.setBackgroundColor(Color.argb(255, 0xFF, 0xFF, 0xFF));
                        mBackIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_nav_back_black));
                        mViewLine.setVisibility(View.GONE);
                        // Once the header is fully collapsed the video is out of view, so all
                        // players are released.
                        Jzvd.releaseAllVideos();
                        break;
                }
            }
        });

        // Tabs and the fragment adapter must exist before the delayed block below sets the adapter
        // and before the replies update tab counts.
        setupTabs();

        // With a shared-element entry the adapter and requests wait 430 ms, just past the 300 ms
        // transition; otherwise they run on the next main-thread pass.
        VUiKit.postDelayed(shareElementEnabled ? 430 : 0, () -> {
            mViewPager.setAdapter(fragmentAdapter);
            if (openCommentTab) mViewPager.setCurrentItem(1);
            if (openTaskTab) {
                // The task tab is chosen only when the pager already has more than two child
                // views.
                if (mViewPager.getChildCount() > 2) {
                    mViewPager.setCurrentItem(2);
                }
            }
            loadData();
            loadScoreInfo();
        });

        // The ad request is not delayed, unlike the detail and score requests.
        loadAdInfo();
    }

    private void loadScoreInfo() {
        // Errors are ignored, so the page simply keeps its zero badge when the score request
        // fails.
        scoreSubscription = commentScoreEngin.getInfo(gameId)
                .subscribe(new Subscriber<ResultInfo<ScoreInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultInfo<ScoreInfo> scoreInfoResultInfo) {
                        if (scoreInfoResultInfo != null && scoreInfoResultInfo.getCode() == 1) {
                            ScoreInfo scoreInfo = scoreInfoResultInfo.getData();
                            // A positive count becomes the badge on the comment tab (index 1) and
                            // the tab strip is rebuilt to show it.
                            if (scoreInfo != null && scoreInfo.getCount() > 0) {
                                int count = scoreInfo.getCount();
                                tabCounts.set(1, count);
                                navigatorAdapter.notifyDataSetChanged();
                            }
                            // These casts need index 0 to hold the intro fragment and index 1 the
                            // comment fragment; setupTabs always puts them there and success
                            // removes only topic fragments.
                            GameDetailFragment fragment = (GameDetailFragment) fragmentAdapter.getData().get(0);
                            fragment.setGameScoreInfo(scoreInfo);
                            fragment.loadCommentScoreData();
                            GameCommentFragment commentFragment = (GameCommentFragment) fragmentAdapter.getData().get(1);
                            commentFragment.setGameScoreInfo(scoreInfo);
                            commentFragment.loadLocalData();
                        }
                    }
                });
    }

    /**
     * 加载游戏详情数据
     */
    public void loadData() {
        // Any network error is swallowed; a reply counts only with code 1 and non-null data.
        dataSubscription = detailEngin.getDetail(gameId)
                .subscribe(new Subscriber<ResultInfo<GameDetailInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultInfo<GameDetailInfo> resultInfo) {
                        if (resultInfo != null && resultInfo.getCode() == 1) {
                            GameDetailInfo info = resultInfo.getData();
                            if (info != null) {
                                // Marking the reply as not cached lets success auto-play the video
                                // on Wi-Fi.
                                resultInfo.setCache(false);
                                GameDetailActivity.this.success(resultInfo);
                            }
                        }
                    }
                });

    }

    @Override
    public void success(Object result) {

        ResultInfo<GameDetailInfo> resultInfo = (ResultInfo) result;
        detailInfo = resultInfo.getData();
        // A reply with no game object stops here, leaving the tabs and intro fragment as they
        // were.
        GameInfo info = detailInfo.getInfo();
        if (info == null) return;
        gameInfo = info;
        bindGameInfo(info);
        // With no video URL the player is hidden; otherwise the player gets the URL now and the
        // poster arrives asynchronously from the cover image.
        if (TextUtils.isEmpty(detailInfo.getGameVideo())) {
            mVideoJZ.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(this).asBitmap().skipMemoryCache(true)
                    .load(info.getCover())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ViewGroup.LayoutParams layoutParams = mVideoLL.getLayoutParams();
                            // The video row is widened to the full screen width before it is made
                            // visible.
                            layoutParams.width = ScreenUtil.getWidth(getApplicationContext());
                            mVideoLL.setLayoutParams(layoutParams);
                            mVideoLL.setVisibility(View.VISIBLE);
                            mVideoJZ.posterImageView.setImageBitmap(resource);
                            // Playback starts by itself only on Wi-Fi and only for a non-cached
                            // reply.
                            if (!TextUtils.isEmpty(detailInfo.getGameVideo())
                                    && DownloadUtils.isWifi(GameDetailActivity.this)
                                    && !resultInfo.isCache()) {
                                mVideoJZ.startVideo();
                                return;
                            }

                        }
                    });

            mVideoJZ.setUp(detailInfo.getGameVideo(), "", 0);
        }

        // Uses the same getFav value the like button sends; here "0" selects the collected label
        // and icon.
        if (CommonUtils.getFav(info).equals("0")) {
            mLikeTV.setText("已收藏");
            Drawable drawable = mLikeTV.getContext().getDrawable(R.mipmap.icon_like_sel);
            mLikeTV.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }


        boolean isAddTask = false;
        boolean isAddTopic = false;
        // The bounty-task tab is added only once; before adding it, any topic tab is removed from
        // both lists so the task tab ends up ahead of the topic tab.
        if (info.getBountyTask() == 1) {
            List<BaseFragment> oldFragmentData = fragmentAdapter.getData();
            for (int i = 0; i < oldFragmentData.size(); i++) {
                if (oldFragmentData.get(i) instanceof GameTaskFragment) {
                    isAddTask = true;
                }
            }
            if (!isAddTask) {
                // 先移除话题页，赏金任务排在话题之前
                for (int i = 0; i < oldFragmentData.size(); i++) {
                    if (oldFragmentData.get(i) instanceof GameTopicFragment) {
                        // Removing both lists at the same index keeps titles and fragments
                        // aligned; i-- rechecks the element shifted into this index.
                        oldFragmentData.remove(i);
                        tabTitles.remove(i);
                        i--;
                    }
                }
                tabTitles.add("赏金任务");
                oldFragmentData.add(new GameTaskFragment(gameInfo));
            }
        }

        // A topic id that is empty or "0" means no topic; otherwise a topic tab is appended unless
        // one exists, which also restores it after the task step removed it. Example: tabs intro,
        // comment, topic plus a bounty task become intro, comment, task, topic.
        if (!TextUtils.isEmpty(gameInfo.getTopicId()) && !"0".equals(gameInfo.getTopicId())) {
            List<BaseFragment> oldFragmentData = fragmentAdapter.getData();
            for (int i = 0; i < oldFragmentData.size(); i++) {
                if (oldFragmentData.get(i) instanceof GameTopicFragment) {
                    isAddTopic = true;
                    break;
                }
            }
            if (!isAddTopic) {
                tabTitles.add("话题");
                oldFragmentData.add(new GameTopicFragment());
            }
        }

        // The tab strip and pager are refreshed unless both the task and topic tabs were already
        // present.
        if (!isAddTask || !isAddTopic) {
            navigatorAdapter.notifyDataSetChanged();
            fragmentAdapter.notifyDataSetChanged();
        }


        GameDetailFragment fragment = (GameDetailFragment) fragmentAdapter.getData().get(0);
        fragment.setGameDetailInfo(detailInfo);

        // The intro fragment gets the full detail and reloads on every successful reply, including
        // reloads after login.
        fragment.loadData();


    }

    /**
     * The intro and comment tabs always exist; the task and topic tabs are added here only when
     * the intent's game object asks for them, and success may add them later.
     */
    private void setupTabs() {
        tabTitles.add("简介");
        tabTitles.add("评论");
        tabCounts.add(0);
        tabCounts.add(0);
        tabCounts.add(0);
        tabCounts.add(0);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new GameDetailFragment(gameInfo, gameId));
        fragments.add(new GameCommentFragment(gameInfo, gameId));

        if (gameInfo != null && gameInfo.getBountyTask() == 1) {
            tabTitles.add("赏金任务");
            fragments.add(new GameTaskFragment(gameInfo));
        }

        if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getTopicId()) && !"0".equals(gameInfo.getTopicId())) {
            tabTitles.add("话题");
            fragments.add(new GameTopicFragment());
        }
        CommonNavigator navigator = new CommonNavigator(this);
        // Scroll pivot of 0.65 keeps the selected title a little right of centre when the strip
        // scrolls.
        navigator.setScrollPivotX(0.65f);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
                CornerMarkPagerTitleView titleView = new CornerMarkPagerTitleView(context);
                // Title text and badge are looked up by index, so tabCounts must have at least as
                // many entries as tabTitles.
                titleView.setText(tabTitles.get(index), tabCounts.get(index));

                // More than three tabs get 11 dp of side padding instead of 23 dp, so four titles
                // fit across.
                double padding = tabTitles.size() > 3 ? 11 : 23;
                titleView.setPadding(UIUtil.dip2px(context, padding), 0, UIUtil.dip2px(context, padding), 0);
                titleView.setNormalColor(getResources().getColor(R.color.text_gray_select_tab));
                titleView.setSubNormalColor(getResources().getColor(R.color.gray));
                titleView.setSelectedColor(getResources().getColor(R.color.orange));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(navigator);

        // Binding makes the tab strip follow pager scrolls; tapping a title moves the pager
        // through the click listener above.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        fragmentAdapter = new ListFragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        // A limit of 3 keeps every page of a four-tab layout alive, so switching tabs does not
        // rebuild fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ivAddComment.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                // The topic tab is always last and works as a link: selecting it opens the topic
                // screen and moves the pager back to the intro tab.
                if (position == tabTitles.size() - 1) {
                    if (fragmentAdapter.getData().get(position) instanceof GameTopicFragment) {
                        TopicInfo info = new TopicInfo();
                        info.setId(gameInfo.getTopicId());
                        TopicDetailActivity.start(GameDetailActivity.this, info);
                        mViewPager.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void setPage(int page) {
        // Does nothing when the requested page is already shown.
        if (page == mViewPager.getCurrentItem()) return;
        mViewPager.setCurrentItem(page);
    }

    private void loadAdInfo() {
        // Created on first use; the field is declared at the end of the class.
        if (adEngine == null) {
            adEngine = new AdEngine(this);
        }
        // Asks for the ad of position "2" for this game; failures are ignored and the ad panel
        // stays hidden.
        adEngine.getAdInfo("2", gameId)
                .subscribe(new Observer<ResultInfo<AdBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultInfo<AdBean> adBeanResultInfo) {
                        if (adBeanResultInfo != null && adBeanResultInfo.getCode() == 1) {
                            setupAdWebView(adBeanResultInfo.getData());
                        }
                    }
                });
    }

    private void setupAdWebView(AdBean adBean) {
        mAdWebView.setAdWebViewListener(new AdWebView.AdWebViewListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (progress == 100) {
                    // The panel appears only when the page reports full progress and the user has
                    // not closed it earlier.
                    if (!mAdClosed) showAdPanel();
                }
            }

            @Override
            public boolean onShouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onError() {
                mClAd.setVisibility(View.GONE);
                mViewLineAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished() {
                // Tag format is "gamedetail-" + type + "-" + id, for example type 1 and id 42 give
                // "gamedetail-1-42".
                String adTag = "gamedetail-" + adBean.getType() + "-" + adBean.getId();
                AdLog.sendCustomLog(adTag, "show");
            }
        });
        mAdWebView.loadUrl(adBean.getUrl());
        // Returning true consumes every touch so the page itself never handles it; each finger
        // lift opens a game detail for type 1 or an H5 page for type 2 and logs a click.
        mAdWebView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                String adTag = "gamedetail-" + adBean.getType() + "-" + adBean.getId();
                if (adBean.getType() == 1) {
                    GameUtils.startGameDetailActivity(GameDetailActivity.this, adBean.getGameInfo());
                }
                if (adBean.getType() == 2) {
                    H5WebActivity.startH5Web(GameDetailActivity.this, adBean);
                }
                AdLog.sendCustomLog(adTag);
            }
            return true;
        });
    }

    private void showAdPanel() {
        mClAd.setVisibility(View.VISIBLE);
        mViewLineAd.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_close_ad)
    public void onViewClicked() {
        // Hides the ad for the rest of this screen's life.
        mAdClosed = true;
        mClAd.setVisibility(View.GONE);
        mViewLineAd.setVisibility(View.VISIBLE);
    }

    private void bindGameInfo(GameInfo info) {
        // Clears the flag on the game object before handing it to DownloadManager, which then
        // supplies the download state shown on the button.
        info.setSetGameInfo(false);
        DownloadManager.setGameInfo(info, this);
        updateDownloadStatus(info);

        // Each bind stores the game as recently viewed.
        GameUtils.setRecentGameInfoCache(info);

        // The cover is loaded as a bitmap, skipping the memory cache, into the blurred background
        // view.
        Glide.with(this).asBitmap().load(info.getCover()).
                skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource
                            , @Nullable Transition<? super Bitmap> transition) {
                        mBlurLogoIV.setImageBitmap(resource);
                    }
                });
        Glide.with(this).load(info.getSubscriptDrawable()).into(mCashIV);
        mTitleTV.setText(info.getName());
        mNameTV.setText(info.getName());
        mInfoTV.setText(DownloadUtils.getDownNum(info.getDownNum())
                + " | " + info.getVersion());
        mScoreTV.setText(info.getScore());
        Glide.with(this).load(info.getIco())
                .placeholder(R.mipmap.default_game)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(mLogoIV);

        List<TagInfo> infoTagInfo = info.getTagInfo();

        for (int i = 0; i < mCategoryTVs.length; i++) {
            List<TagInfo> shownTags;
            // More than two tags shows the first two and keeps the more icon; two or fewer hides
            // it and shows them all. Example: three tags fill both labels with tags 0 and 1; one
            // tag fills the first label and hides the second.
            if (infoTagInfo != null && infoTagInfo.size() > 2) {
                shownTags = infoTagInfo.subList(0, 2);
            } else {
                mMoreCatogeryIV.setVisibility(View.GONE);
                shownTags = infoTagInfo;
            }
            // Checking the game's tag list first keeps a null shownTags from being read.
            if (info.getTagInfo() != null && shownTags.size() > i) {
                TagInfo tagInfo = shownTags.get(i);
                mCategoryTVs[i].setText(shownTags.get(i).getTagName());
                mCategoryTVs[i].setVisibility(View.VISIBLE);
                // Each bind adds another click subscription to the label, opening that tag's
                // detail screen.
                RxView.clicks(mCategoryTVs[i])
                        .throttleFirst(200, TimeUnit.MILLISECONDS)
                        .subscribe(s -> {
                            TagDetailActivity.startTagDetailActivity(GameDetailActivity.this
                                    , tagInfo.getTagId(), tagInfo.getTagName());
                        });
            } else {
                mCategoryTVs[i].setVisibility(View.GONE);
            }
        }
        // With no tags at all the more icon is hidden as well.
        if (infoTagInfo == null || infoTagInfo.size() == 0) {
            mMoreCatogeryIV.setVisibility(View.GONE);
        }
    }

    private void updateDownloadStatus(GameInfo info) {
        String statusInfo = DownloadUtils.getStatusString(
                info.getDownloadStatus());
        mDbDownload.setStatusInfo(statusInfo);
        // Progress and status come from the same object, so the button text and bar stay in step.
        mDbDownload.setProcess(DownloadUtils.getDownloadProcess(info),
                info.getDownloadStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameInfo info) {
        // Download events arriving before the detail reply are dropped.
        if (detailInfo == null) return;
        GameInfo gameInfo = detailInfo.getInfo();
        // Only events for this game are used; its status, sizes and cash status are copied onto
        // the held game object so the download callback sees current state.
        if (gameInfo != null && info != null
                && info.getId().equals(gameInfo.getId())) {
            gameInfo.setDownloadStatus(info.getDownloadStatus());
            gameInfo.setTotalSize(info.getTotalSize());
            gameInfo.setOffsetSize(info.getOffsetSize());
            gameInfo.setCashStatus(info.getCashStatus());
            updateDownloadStatus(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUser(UserInfo info) {

        // After a login change, the detail is fetched again so user-specific fields are refreshed.
        if (App.getApp().isLogin()) loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the main screen says the app is returning to its index page, this screen closes
        // itself on resume or on regaining focus.
        if (MainActivity.getInstance() != null
                && MainActivity.getInstance().get() != null
                && MainActivity.getInstance().get().isBack2Index()) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (MainActivity.getInstance() != null
                    && MainActivity.getInstance().get() != null
                    && MainActivity.getInstance().get().isBack2Index()) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player and share SDK, cancels all three engines and both subscriptions, and
        // cancels the ad engine before the base class tears down.
        Jzvd.releaseAllVideos();
        UMShareAPI.get(this).release();
        if (detailEngin != null) {
            detailEngin.cancel();
        }
        if (likeEngin != null) {
            likeEngin.cancel();
        }
        if (commentScoreEngin != null) {
            commentScoreEngin.cancel();
        }
        if (scoreSubscription != null && !scoreSubscription.isUnsubscribed()) {
            scoreSubscription.unsubscribe();
        }

        if (dataSubscription != null) {
            if (!dataSubscription.isUnsubscribed()) dataSubscription.unsubscribe();
        }

        if (adEngine != null) {
            adEngine.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code UseTimeUtils.REQUEST_CODE are not forwarded to the share SDK.
        if (requestCode != UseTimeUtils.REQUEST_CODE) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {

        // With a shared-element entry, back plays the reverse transition; otherwise the player
        // first gets a chance to take the back press, and only if it does not is the screen
        // closed.
        if (shareElementEnabled) {
            supportFinishAfterTransition();
        } else {
            try {
                if (Jzvd.backPress()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onBackPressed();
        }
    }

    private void showInsertAd() {
        // An interstitial ad shown before the recommendation sheet; its callbacks only write log
        // messages.
        SAdSDK.getImpl().showAd(GameDetailActivity.this, AdType.INSERT, new AdCallback() {
            @Override
            public void onClick() {
                LogUtil.msg("onClick: ");

            }

            @Override
            public void onComplete() {
                LogUtil.msg("onComplete: ");
            }

            @Override
            public void onDismissed() {
                LogUtil.msg("onDismissed: ");

            }

            @Override
            public void onNoAd(AdError adError) {
                LogUtil.msg("onNoAd: adError " + adError.getCode() + "    " + adError.getMessage());
            }

            @Override
            public void onPresent() {
                LogUtil.msg("onPresent: ");
            }
        });
    }

    /**
     * Lazily created in loadAdInfo and cancelled in onDestroy.
     */
    private AdEngine adEngine;

}
