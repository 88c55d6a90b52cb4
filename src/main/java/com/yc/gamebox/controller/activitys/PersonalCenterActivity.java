/*
 * Shows one user's profile page: a header with avatar, background, name, sex and signature, follow
 * and fan counts, and a follow button, above a two-tab pager of that user's posts and games. The
 * UserInfo from the launch intent fills the header at once. refreshUserInfo then fetches fresh
 * data through UserCenterEngine and hands it to both tab fragments, and pull-to-refresh repeats
 * that fetch after refreshing the visible tab. Follow changes go through FollowEngine and are
 * posted on EventBus as FansSubInfo. When the viewer owns the profile, tapping the background runs
 * a chain of pick, crop, compress, upload and save, with each step's result starting the next
 * through onActivityResult or a callback.
 */
package com.yc.gamebox.controller.activitys;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.UserDynamicFragment;
import com.yc.gamebox.controller.fragments.UserGameFragment;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.FansSubInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.FollowEngine;
import com.yc.gamebox.model.engin.UploadFileEngine;
import com.yc.gamebox.model.engin.UserCenterEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.PictureUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.BigSimplePagerTitleView;
import com.yc.gamebox.view.wdigets.VerticalSwipeRefreshLayout;
import com.yc.gamebox.xapk.utils.TextUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * Personal center page of a user.
 */
public class PersonalCenterActivity extends BaseActivity {
    /**
     * Request code for the image picker started from the iv_bg click; onActivityResult answers an
     * OK result by starting the crop.
     */
    public static final int USE_PICS = 666;
    /**
     * Request code for the crop screen started by startCrop; onActivityResult turns its OK result
     * into a File and compresses it.
     */
    public static final int USE_CROP = 777;

    @BindView(R.id.app_bar)
    public AppBarLayout mAppBar;
    @BindView(R.id.mi_vp_title)
    public MagicIndicator mMiVpTitle;
    @BindView(R.id.vp_user_center)
    public ViewPager mVpUserCenter;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.iv_user_icon)
    public ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    public TextView mTvUserName;
    @BindView(R.id.tv_user_info)
    public TextView mTvUserInfo;
    @BindView(R.id.tv_user_follow)
    public TextView mTvUserFollow;
    @BindView(R.id.tv_user_fan)
    public TextView mTvUserFans;
    @BindView(R.id.cl_title)
    public ConstraintLayout mClTitle;
    @BindView(R.id.cl_title_btn)
    public ConstraintLayout mClTitleBtn;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_title_center)
    public TextView mTvTitleCenter;
    @BindView(R.id.tv_sub)
    public TextView mTvSub;
    @BindView(R.id.srl_refresh)
    public VerticalSwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.iv_report)
    public ImageView mIvReport;
    @BindView(R.id.back_nav_bar)
    public BackNavBar mBackNavBar;

    /**
     * Tab titles in the same order as fragments; the navigator takes its tab count from this list.
     */
    public List<String> tabTitles;
    /**
     * Index 0 holds a UserDynamicFragment and index 1 a UserGameFragment. refreshUserInfo and the
     * refresh listener cast by these positions, so reordering the list breaks those casts.
     */
    public List<BaseFragment> fragments;
    /**
     * The profile being shown: first the intent copy, then the server copy from refreshUserInfo.
     * toggleFollow and onSub change its follow flag in place.
     */
    public UserInfo userInfo;
    public FollowEngine followEngine;
    public UserCenterEngine userCenterEngine;
    public UploadFileEngine uploadFileEngine;

    /**
     * The extra key "UserInfo" must match the key initViews reads. initViews reads it back with
     * getSerializableExtra, so it travels as a Serializable.
     */
    public static void start(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra("UserInfo", userInfo);
        context.startActivity(intent);
    }

    @Override
    public void initVars() {
        // The three engines are created here and cancelled in onDestroy.
        followEngine = new FollowEngine(getContext());
        userCenterEngine = new UserCenterEngine(getContext());
        uploadFileEngine = new UploadFileEngine();
    }

    @Override
    public void initViews() {
        // The extra is read into a local and is copied to the field only after setupViewPager has
        // run.
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");

        setFullScreen();
        // Must run before refreshUserInfo, which reads fragments.get(0) and fragments.get(1).
        setupViewPager();
        this.userInfo = userInfo;
        mBackNavBar.setBackListener(v -> finish());

        initAppBarScroll();

        // Sets the spinner colour as an ARGB int.
        mSrlRefresh.setColorSchemeColors(0xffff9b27);
        // Reloads only the visible tab's list, then always refetches the profile. With page 1
        // selected, only UserGameFragment.refreshData runs before refreshUserInfo.
        mSrlRefresh.setOnRefreshListener(() -> {
            if (mVpUserCenter.getCurrentItem() == 0) {
                UserDynamicFragment fragment = (UserDynamicFragment) fragments.get(0);
                fragment.refreshData();
            } else if (mVpUserCenter.getCurrentItem() == 1) {
                UserGameFragment gameFragment = (UserGameFragment) fragments.get(1);
                gameFragment.refreshData();
            }
            refreshUserInfo();
        });

        // Fills the header from the intent data before the network reply arrives; updateUserViews
        // returns early if there was no extra.
        updateUserViews();

        // Fetches the latest profile. refreshUserInfo also pushes the data into both fragments,
        // which were created without it.
        refreshUserInfo();
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and minus totalScrollRange when it is
     * fully collapsed. Pull-to-refresh works only at offset 0. Example: with a range of 300 px, an
     * offset of -300 gives abs 300, equal to the range, so the toolbar title shows; an offset of
     * -299 keeps the header buttons.
     */
    private void initAppBarScroll() {
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            mSrlRefresh.setEnabled(verticalOffset == 0);
            // fully collapsed: show the toolbar title instead of the header buttons
            if (Math.abs((verticalOffset * 1f)) == appBarLayout.getTotalScrollRange()) {
                mClTitleBtn.setVisibility(View.GONE);
                mToolbar.setVisibility(View.VISIBLE);
                mTvTitleCenter.setVisibility(View.VISIBLE);
            } else {
                mClTitleBtn.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.GONE);
                mTvTitleCenter.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the spinner and requests the profile by the current user id. A reply with code 1
     * replaces userInfo, redraws the header and passes the new object to both fragments. Any other
     * reply, or an error, calls loadFail on the posts fragment only and shows a toast. onCompleted
     * or onError clears the spinner.
     */
    private void refreshUserInfo() {
        mSrlRefresh.setRefreshing(true);
        // The fragments are fetched before subscribing, so the callbacks below act on these same
        // instances.
        UserDynamicFragment fragment = (UserDynamicFragment) fragments.get(0);
        UserGameFragment gameFragment = (UserGameFragment) fragments.get(1);
        userCenterEngine.getUserInfo(userInfo.getUser_id())
                .subscribe(new Observer<ResultInfo<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        mSrlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSrlRefresh.setRefreshing(false);
                        fragment.loadFail();
                        // Fixed failure message, the same one used as the fallback in onNext.
                        ToastCompat.showCenter(getContext(), "\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0\u91cd\u8bd5");
                    }

                    @Override
                    public void onNext(ResultInfo<UserInfo> response) {
                        // Only code 1 counts as success; a null response takes the failure branch.
                        if (response != null && response.getCode() == 1) {
                            userInfo = response.getData();
                            updateUserViews();
                            fragment.setUserInfo(userInfo);
                            gameFragment.setUserInfo(userInfo);
                        } else {
                            fragment.loadFail();
                            // Shows the fixed fallback when the response or its message is null,
                            // or when the message contains "server.example"; otherwise shows the
                            // server's own message.
                            ToastCompat.showCenter(getContext(), (response == null || response.getMsg() == null || response.getMsg().contains("server.example")) ? "\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0\u91cd\u8bd5" : response.getMsg());
                        }
                    }
                });
    }

    /**
     * The target state is the inverse of isMyFollow: 1 becomes 0 (unfollow), and any other value
     * becomes 1. Local state and the button change only after a reply with code 1. A network error
     * reaches onError, which leaves the state and the button as they were.
     */
    private void toggleFollow() {
        if (userInfo == null) return;
        int follow_int = userInfo.getIsMyFollow() == 1 ? 0 : 1;
        followEngine.follow(userInfo.getUser_id(), follow_int).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultInfo<String> response) {
                if (response != null && response.getCode() == 1) {
                    // Carries the new follow flag together with the unchanged fans flag, so
                    // EventBus subscribers can update their own copy of this relationship.
                    FansSubInfo fansSubInfo = new FansSubInfo();
                    fansSubInfo.setFollow_id(userInfo.getUser_id());
                    fansSubInfo.setIs_my_fans(userInfo.getIsMyFans());
                    fansSubInfo.setIs_my_follow(follow_int);

                    // The field is updated before redrawing, because updateFollowButton reads from
                    // userInfo.
                    userInfo.setIsMyFollow(follow_int);
                    updateFollowButton();

                    EventBus.getDefault().post(fansSubInfo);
                } else {
                    // A null reply shows a fixed message; otherwise the server's msg is shown.
                    ToastCompat.show(getContext(), response == null ? "\u5173\u6ce8\u5931\u8d25" : response.getMsg());
                }
            }
        });
    }

    /**
     * Draws one of three states. Following and followed back shows the mutual label at 10dip.
     * Following only shows the followed label at 12dip. Both of these use grey text on a light
     * rounded background. Not following shows the follow label at 12dip in white on the
     * login-style background. Example: isMyFollow 1 with isMyFans 0 gives the second state.
     */
    private void updateFollowButton() {
        if (userInfo.getIsMyFollow() == 1) {
            if (userInfo.getIsMyFans() == 1) {
                mTvSub.setText("\u76f8\u4e92\u5173\u6ce8");
                mTvSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else {
                mTvSub.setText("\u5df2\u5173\u6ce8");
                mTvSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            mTvSub.setTextColor(0xff666666);
            mTvSub.setBackgroundResource(R.drawable.shape_f6f6f6_round);
        } else {
            mTvSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mTvSub.setText("\u5173\u6ce8");
            mTvSub.setTextColor(0xffffffff);
            mTvSub.setBackgroundResource(R.drawable.shape_login_tv_bg);
        }
    }

    /**
     * Returns early when there is no profile. When a user is logged in and the cached user id
     * equals the shown id, the follow button and report icon are hidden and the title is a fixed
     * page name; otherwise the title is the nickname. It then loads the images, text lines and
     * counts, and redraws the follow button.
     */
    private void updateUserViews() {
        if (userInfo == null) return;
        if (App.getApp().isLogin() && UserInfoCache.getUserInfo().getUser_id().equals(userInfo.getUser_id())) {
            mTvSub.setVisibility(View.GONE);
            mIvReport.setVisibility(View.GONE);
            mTvTitleCenter.setText("\u4e2a\u4eba\u4e2d\u5fc3");
        } else {
            mTvSub.setVisibility(View.VISIBLE);
            mIvReport.setVisibility(View.VISIBLE);
            mTvTitleCenter.setText(userInfo.getNick_name());
        }
        // The avatar is cropped to a circle, and the default avatar shows while loading and on
        // failure.
        Glide.with(getContext())
                .load(userInfo.getFace())
                .error(R.mipmap.avatar_default)
                .placeholder(R.mipmap.avatar_default)
                .circleCrop()
                .into(mIvUserIcon);
        // The background goes through a CustomTarget and is set with setBackground, so it fills
        // the view's background, whereas into(ImageView) would set the image content.
        Glide.with(getContext())
                .asDrawable()
                .load(userInfo.getBackground())
                .error(R.mipmap.person_bg)
                .placeholder(R.mipmap.person_bg)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mIvBg.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        mTvUserName.setText(userInfo.getNick_name());
        // An empty sex, or "1", picks the second label; any other non-empty value, such as "2",
        // picks the first.
        String sex = (!TextUtils.isEmpty(userInfo.getSex()) && !userInfo.getSex().equals("1")) ? "\u5973" : "\u7537";
        // Joins the sex label, " | " and the signature, or a fixed placeholder when the signature
        // is empty.
        mTvUserInfo.setText(sex.concat(" | ").concat(TextUtils.isEmpty(userInfo.getPerson_sign()) ? "\u8fd9\u4e2a\u4eba\u5f88\u61d2\uff0c\u4ec0\u4e48\u90fd\u6ca1\u6709\u7559\u4e0b" : userInfo.getPerson_sign()));
        // The count is wrapped in white font tags and rendered by Html.fromHtml. Example:
        // followNum 12 gives 12 drawn in white before the label text and separator.
        String follow = "<font color='#ffffff'>" + userInfo.getFollowNum() + "</font> \u5173\u6ce8 | ";
        mTvUserFollow.setText(Html.fromHtml(follow));
        String fans = "<font color='#ffffff'>" + userInfo.getFansNum() + "</font> \u7c89\u4e1d";
        mTvUserFans.setText(Html.fromHtml(fans));

        updateFollowButton();
    }


    /**
     * Builds the two-tab MagicIndicator from tabTitles and binds it to the pager. It then creates
     * both fragments without user data and attaches them through ListFragmentAdapter.
     */
    private void setupViewPager() {
        tabTitles = new ArrayList<>();
        tabTitles.add("\u52a8\u6001");
        tabTitles.add("\u6e38\u620f");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18dip width set below, whatever the
                // width of the title.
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
            public IPagerTitleView getTitleView(Context context, final int index) {
                BigSimplePagerTitleView simplePagerTitleView = new BigSimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(14, 14);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray));
                simplePagerTitleView.setSelectedColor(0xff333333);
                // Tapping a tab switches the page; ViewPagerHelper.bind below keeps the indicator
                // following swipes.
                simplePagerTitleView.setOnClickListener(view -> mVpUserCenter.setCurrentItem(index));
                return simplePagerTitleView;
            }
        });
        mMiVpTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMiVpTitle, mVpUserCenter);

        fragments = new ArrayList<>();
        // Both fragments start with null and receive the profile later through setUserInfo.
        fragments.add(new UserDynamicFragment(null));
        fragments.add(new UserGameFragment(null));
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the selected page reach RESUMED; the
        // other page stays at STARTED.
        ListFragmentAdapter mVpPageAdapter = new ListFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mVpUserCenter.setAdapter(mVpPageAdapter);
        // With two pages and a limit of 1, the page that is not shown stays created, so both
        // fragments exist when refreshUserInfo calls setUserInfo on them.
        mVpUserCenter.setOffscreenPageLimit(1);
        mVpUserCenter.setCurrentItem(0);
    }

    /**
     * Handles the two steps of the background chain. An OK picker result starts the crop. An OK
     * crop result is resolved to a File by Glide and compressed. Other request codes only reach
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == USE_PICS && resultCode == Activity.RESULT_OK) {
            startCrop(data.getData());
        }
        if (requestCode == USE_CROP && resultCode == Activity.RESULT_OK) {
            // Glide's asFile resolves the crop result URI to a local File, which the compress and
            // upload steps need.
            Glide.with(getContext())
                    .asFile()
                    .load(data.getData())
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            compressPicture(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    // Saves the uploaded background URL and shows the new background
    private void requestChangeBackground(String url) {
        // The dialog is dismissed in both onCompleted and onError.
        mLoadingDialog.show("\u66f4\u65b0\u4e2d...");
        userCenterEngine.changeBg(url)
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResultInfo<String> info) {
                        // On code 1 the uploaded URL is shown at once. The placeholder here is
                        // topic_bg, while updateUserViews uses person_bg.
                        if (info != null && info.getCode() == 1) {
                            Glide.with(getContext())
                                    .asDrawable()
                                    .error(R.mipmap.topic_bg)
                                    .placeholder(R.mipmap.topic_bg)
                                    .load(url)
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            mIvBg.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        } else {
                            // A null reply shows a fixed message; otherwise the server's msg is
                            // shown.
                            ToastCompat.show(getContext(), info == null ? "\u4fee\u6539\u5931\u8d25" : info.getMsg());
                        }
                    }
                });
    }

    /**
     * Applies a follow change from EventBus only when it targets the shown user. Only the follow
     * flag is copied; the fans flag stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSub(FansSubInfo fansSubInfo) {
        if (userInfo.getUser_id().equals(fansSubInfo.getFollow_id())) {
            userInfo.setIsMyFollow(fansSubInfo.getIs_my_follow());
            updateFollowButton();
        }
    }

    /**
     * One handler for seven views, chosen by view id.
     */
    @OnClick({R.id.iv_back_btn, R.id.iv_report, R.id.tv_user_follow, R.id.tv_user_fan, R.id.iv_mask, R.id.tv_sub, R.id.iv_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                // Only the logged-in owner of this profile can change the background; a tap from
                // anyone else does nothing.
                if (App.getApp().isLogin() && UserInfoCache.getUserInfo().getUser_id().equals(userInfo.getUser_id())) {
                    getPermissionHelper().checkAndRequestPermission(this, new PermissionHelper.OnRequestPermissionsCallback() {
                        @Override
                        public void onRequestPermissionError() {
                            ToastCompat.show(getContext(), "\u8bf7\u6388\u4e88\u5b58\u50a8\u6743\u9650");
                        }

                        @Override
                        public void onRequestPermissionSuccess() {
                            // Tries the external-images picker first. If no app handles it, a
                            // GET_CONTENT image chooser is used instead; if that also fails, a
                            // fixed toast is shown.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            try {
                                startActivityForResult(intent, USE_PICS);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                innerIntent.setType("image/*");
                                innerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                try {
                                    startActivityForResult(innerIntent, USE_PICS);
                                } catch (ActivityNotFoundException e1) {
                                    ToastCompat.show(getContext(), "\u672a\u627e\u5230\u8d44\u6e90\u7ba1\u7406\u5668", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.tv_sub:
                // Following needs a login: it opens the login screen and returns without
                // following.
                if (!App.getApp().isLogin()) {
                    ToastCompat.show(getContext(), "\u8bf7\u5148\u767b\u5f55");
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                // Logs the target state. Example: when already following, the query is
                // "?is_my_follow=0".
                UserActionLog.sendLog(this, "\u70b9\u51fb\u5173\u6ce8", "", "?is_my_follow=" + (userInfo.getIsMyFollow() == 1 ? 0 : 1));
                // Unfollowing asks for confirmation first; following runs at once.
                if (userInfo.getIsMyFollow() == 1) {
                    DynamicTipDialog dialog = new DynamicTipDialog(getContext(), "\u786e\u5b9a\u4e0d\u518d\u5173\u6ce8\uff1f");
                    dialog.setOnBtnClickListener(new DynamicTipDialog.OnBtnClickListener() {
                        @Override
                        public void sure() {
                            toggleFollow();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    dialog.show();
                } else toggleFollow();
                break;
            case R.id.iv_report:
                // Reporting also needs a login.
                if (!App.getApp().isLogin()) {
                    ToastCompat.show(getContext(), "\u8bf7\u5148\u767b\u5f55");
                    ActivityUtils.startLogin(getContext());
                    return;
                }
                ReportActivity.reportUser(getContext(), userInfo);
                break;
            case R.id.iv_back_btn:
                finish();
                break;
            case R.id.tv_user_follow:
                // The follow list opens only when both the user id and the nickname are non-empty.
                if (!TextUtils.isEmpty(userInfo.getUser_id()) && !TextUtils.isEmpty(userInfo.getNick_name()))
                    UserFollowedActivity.start(getContext(), userInfo);
                break;
            case R.id.tv_user_fan:
                // The fans list uses the same non-empty id and nickname check.
                if (!TextUtils.isEmpty(userInfo.getUser_id()) && !TextUtils.isEmpty(userInfo.getNick_name()))
                    UserFansActivity.start(getContext(), userInfo);
                break;
            case R.id.iv_mask:
                // The owner goes to the edit screen. Anyone else goes to the detail screen, with
                // the profile under the key "userInfo", which differs in case from the "UserInfo"
                // key used by start.
                if (App.getApp().isLogin() && UserInfoCache.getUserInfo().getUser_id().equals(userInfo.getUser_id())) {
                    Intent intent = new Intent(getContext(), EditUserInfoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), UserInfoDetailActivity.class);
                    intent.putExtra("userInfo", userInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the picked URI to the system crop action and grants it read and write access to that
     * URI. If no activity handles the action, the exception is caught and a toast is shown; no
     * crop result then comes back, so the chain stops here.
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX / aspectY give the crop ratio
        intent.putExtra("aspectX", 1080);
        // 1080 by 600 gives a width-to-height ratio of 1.8 to 1.
        intent.putExtra("aspectY", 600);

        try {
            startActivityForResult(intent, USE_CROP);
        } catch (Exception e) {
            e.printStackTrace();
            ToastCompat.show(this, "\u672a\u627e\u5230\u526a\u5207\u7a0b\u5e8f\uff0c\u81ea\u52a8\u526a\u5207", Toast.LENGTH_SHORT);
        }
    }

    private void compressPicture(File file) {
        // The dialog stays open through the upload. It is dismissed here on a compression failure,
        // or later by the upload callbacks.
        mLoadingDialog.show("\u538b\u7f29\u4e2d...");
        PictureUtils.zipPic(getContext(), file, new com.kk.securityhttp.listeners.Callback<File>() {
            @Override
            public void onSuccess(File file) {
                uploadBackground(file);
            }

            @Override
            public void onFailure(com.kk.securityhttp.net.entry.Response error) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "\u56fe\u7247\u5904\u7406\u5931\u8d25");
            }
        });
    }

    /**
     * Uploads the compressed file as field "background" with no extra params to
     * Config.UPLOAD_USER_BG. The reply body is read as a string and parsed with fastjson into
     * ResultInfo<UserInfo>. On code 1 with data, the local file is deleted and the returned
     * background URL is saved through requestChangeBackground.
     */
    private void uploadBackground(final File file) {
        Map<String, String> params = new HashMap<>();
        uploadFileEngine.uploadBg(Config.UPLOAD_USER_BG, params, "background", file, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Reads the body as a string; onResponse receives this value as its Object
                // argument.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("securityhttp", "onError: " + e);
                // The compressed file is deleted when the upload fails.
                if (file.exists()) file.delete();
                ToastCompat.show(getContext(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Object response, int id) {
                mLoadingDialog.dismiss();
                Log.i("securityhttp", "UploadWithFile:\u8fd4\u56de\u6570\u636e: " + response.toString());
                String json = response.toString();
                // A parse failure leaves resultInfo null, and the check below then treats that as
                // a failed upload.
                ResultInfo<UserInfo> resultInfo = null;
                try {
                    resultInfo = JSON.parseObject(json, new TypeReference<ResultInfo<UserInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastCompat.show(getContext(), "\u89e3\u6790\u5931\u8d25", Toast.LENGTH_SHORT);
                }

                // Needs code 1 and non-null data. The background field of the data holds the
                // uploaded image's URL.
                if (resultInfo != null && resultInfo.getData() != null && resultInfo.getCode() == 1) {
                    if (file.exists()) file.delete();
                    requestChangeBackground(resultInfo.getData().getBackground());
                } else {
                    ToastCompat.show(getContext(), resultInfo == null ? "\u4e0a\u4f20\u5931\u8d25" : resultInfo.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Turns the progress fraction into a whole percent by truncation. Example: 0.437
                // becomes 43.
                mLoadingDialog.setMessageTv("\u5df2\u5b8c\u6210" + (int) (progress * 100) + "%");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each engine is cancelled only if it was created.
        if (followEngine != null) followEngine.cancel();
        if (userCenterEngine != null) userCenterEngine.cancel();
        if (uploadFileEngine != null) uploadFileEngine.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        refreshUserInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionHelper so it can finish the request started in the
        // iv_bg branch.
        getPermissionHelper().onRequestPermissionsResult(PersonalCenterActivity.this, requestCode);
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies every @BindView id above.
        return R.layout.activity_personal_center;
    }
}
