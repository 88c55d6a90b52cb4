/*
 * Builds the header view of a post's detail list: the author row, the post text and pictures (or a
 * repost with the forwarded post nested inside), the follow, favorite, reward and like buttons, a
 * strip of rewarder avatars, and a reply tab bar with sort and filter controls. setData fills all
 * of it from one DynamicInfo and keeps that object as shared state, which the click handlers and a
 * layout callback read later. update refreshes only the buttons and the avatar strip. Most taps go
 * to an OnHeadViewClickListener, but taps on the author's name or avatar open the personal center
 * directly.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.utils.ScreenUtil;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.LinearLayoutManagerCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.ForwardUserInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DateUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.PicAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Header view whose child views are bound to the ids of view_dynamic_detail_rv_head_view; every
 * bound field is dereferenced in the constructor, so they must be non-null when super(context)
 * returns.
 */
public class DynamicDetailRvHeadView extends BaseView {

    @BindView(R.id.dtv_content)
    public DynamicTextView mDtvContent;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    @BindView(R.id.iv_user_icon)
    public ImageView mIvUserIcon;
    @BindView(R.id.cl_forward_content)
    public ConstraintLayout clForwardContent;
    @BindView(R.id.cl_rewarded_list)
    public FrameLayout mClRewardedList;
    @BindView(R.id.rv_content_forward)
    public RecyclerView rvContentForward;
    @BindView(R.id.tv_user_name)
    public TextView mTvUserName;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.dlv_loading_dead)
    public DefaultLoadingView dlvLoadingDead;
    @BindView(R.id.mi_detail)
    public MagicIndicator mMiDetail;
    @BindView(R.id.tv_follow)
    public TextView mTvFollow;
    @BindView(R.id.tv_collect)
    public TextView mTvCollect;
    @BindView(R.id.tv_reward)
    public TextView mTvReward;
    @BindView(R.id.tv_reward_count)
    public TextView mTvRewardCount;
    @BindView(R.id.tv_like)
    public TextView mTvLike;
    @BindView(R.id.dtv_forward)
    public DynamicTextView dtvForward;
    @BindView(R.id.tv_only_poster)
    public TextView mTvOnlyPoster;
    @BindView(R.id.tv_early)
    public TextView tvEarly;
    @BindView(R.id.tv_new)
    public TextView tvNew;
    @BindView(R.id.ll_order)
    public LinearLayout llOrder;
    @BindView(R.id.view_see_all)
    public View viewSeeAll;
    /**
     * The post last passed to setData or update; the click lambdas and the global layout callback
     * read and write this same object, so they expect it to be set before they fire.
     */
    private DynamicInfo dynamicInfo;
    /**
     * Titles for the reply tab bar; initTabNavigator adds exactly one entry, which setData later
     * overwrites at index 0 with the live reply count.
     */
    private List<String> replyTabs = new ArrayList<>();
    /**
     * Kept so setData can call notifyDataSetChanged after changing a tab title, which rebuilds the
     * title views from replyTabs.
     */
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Stored only for callers that read it back through getListener.
     */
    private OnClickForwardListener forwardClickListener;
    private OnHeadViewClickListener headViewClickListener;

    public DynamicDetailRvHeadView(Context context) {
        super(context);
        // Listeners are wired once here rather than in setData, so repeated setData calls do not
        // stack duplicate subscriptions.
        initClickListeners();

    }

    private void initClickListeners() {
        // Copies the text view's expanded state back into the post after each tap, so the model
        // reflects the state the user last chose.
        mDtvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dynamicInfo.setExpanded(mDtvContent.isExpanded());
            }
        });

        // Runs once: the listener removes itself on the first global layout and then records the
        // text view's process flag into the post, so setData must have supplied a post by that
        // first layout.
        mDtvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDtvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                dynamicInfo.setProcess(mDtvContent.isProcess());
            }
        });

        initTabNavigator();
        // Each RxView stream passes the first tap and drops further taps within Config.CLICK_LIMIT
        // milliseconds; for example, with a limit of 500, taps at 0, 200 and 600 ms emit at 0 and
        // 600. A missing headViewClickListener makes the tap a no-op.
        RxView.clicks(mTvOnlyPoster).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (headViewClickListener != null) {
                        headViewClickListener.onlyPoster();
                    }

                });
        RxView.clicks(tvEarly).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (headViewClickListener != null) {
                        headViewClickListener.early();
                    }

                });
        RxView.clicks(tvNew).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (headViewClickListener != null) {
                        headViewClickListener.newest();
                    }

                });
        RxView.clicks(viewSeeAll).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (headViewClickListener != null) {
                        headViewClickListener.seeAll();
                    }

                });
        // Name and avatar taps build a minimal UserInfo holding only the author id and nickname,
        // which is enough for PersonalCenterActivity.start; no listener is involved.
        RxView.clicks(mTvUserName).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    UserInfo userInfo=new UserInfo();
                    userInfo.setUser_id(dynamicInfo.getUserId());
                    userInfo.setNick_name(dynamicInfo.getNickName());
                    PersonalCenterActivity.start(getContext(),userInfo);
                });
        RxView.clicks(mIvUserIcon).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    UserInfo userInfo=new UserInfo();
                    userInfo.setUser_id(dynamicInfo.getUserId());
                    userInfo.setNick_name(dynamicInfo.getNickName());
                    PersonalCenterActivity.start(getContext(),userInfo);
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_dynamic_detail_rv_head_view;
    }

    /**
     * Null input is ignored and leaves the previous content in place. Otherwise it stores the
     * post, fills the author row and action buttons, then picks one of two layouts. A repost
     * (isForward 1 with a forward body) shows the nested block. Anything else shows the post's own
     * pictures and text.
     */
    public void setData(DynamicInfo data) {
        if (data == null) {
            return;
        }
        this.dynamicInfo = data;
        // The avatar is only requested when a face URL exists; with an empty URL the image view
        // keeps whatever it already showed.
        if (!TextUtils.isEmpty(data.getFace())) {
            Glide.with(getContext()).load(dynamicInfo.getFace()).centerCrop().circleCrop().error(R.mipmap.avatar_default)
                    .placeholder(R.mipmap.avatar_default).into(mIvUserIcon);
        }

        mTvUserName.setText(dynamicInfo.getNickName());
        mTvTime.setText(DateUtils.time2FromToday(data.getAddTime()));
        mTvPhone.setText(dynamicInfo.getSysVersion());
        updateFollowView(mTvFollow, dynamicInfo);
        updateFavoriteView(mTvCollect, dynamicInfo);
        updateRewardView(mTvReward, dynamicInfo);
        updateLikeView(mTvLike, dynamicInfo);
        // With no reward object the count text falls back to the "no rewards yet" message and the
        // avatar strip is not touched.
        if (dynamicInfo.getReward() != null) {
            setClRewardedList(dynamicInfo.getReward().getRewardUserFace());
        } else {
            mTvRewardCount.setText(Html.fromHtml("还没有人打赏"));
        }


        // Relies on initTabNavigator having already added the first title; otherwise set(0, …)
        // would throw IndexOutOfBoundsException.
        replyTabs.set(0, "全部回复(" + dynamicInfo.getReplyNum() + ")");
        navigatorAdapter.notifyDataSetChanged();
        DynamicInfo forwardDynamicInfo = data.getForward();
        // Repost layout: the outer picture list is hidden, the forwarded post's images go into
        // rvContentForward, and mDtvContent carries only the reposter's own comment.
        if (forwardDynamicInfo != null && data.getIsForward() == 1) {
            clForwardContent.setVisibility(VISIBLE);
            mRvContent.setVisibility(GONE);
            if (forwardDynamicInfo.getImgUrls() != null)
                setupPicList(rvContentForward, forwardDynamicInfo.getImgUrls());

            CommonUtils.setupDynamicTextView(mDtvContent, null, null, dynamicInfo);
            // Only the first of the reposter's own image URLs is handed to the text view.
            if (dynamicInfo.getImgUrls().size() > 0) {
                mDtvContent.setImgUrl(dynamicInfo.getImgUrls().get(0));
            }
            mDtvContent.setForward(true);
            mDtvContent.setDynamicText(dynamicInfo.getContent());
            // The single ForwardUserInfo uses the same "@nickname: " prefix that starts the
            // forwarded text below, so the text view can tie that span to the forwarded author's
            // id.
            ForwardUserInfo userInfo = new ForwardUserInfo();
            userInfo.setId(dynamicInfo.getForward().getUserId());
            userInfo.setName("@" + dynamicInfo.getForward().getNickName() + ": ");
            List<ForwardUserInfo> list = new ArrayList<>();
            list.add(userInfo);
            dtvForward.setUserInfo(list);
            dtvForward.setForward(false);
            dtvForward.setDynamicText("@" + data.getForward().getNickName() + ": " + forwardDynamicInfo.getContent());
            CommonUtils.setupDynamicTextView3(dtvForward, this, forwardDynamicInfo);
        } else {
            clForwardContent.setVisibility(GONE);
            mRvContent.setVisibility(VISIBLE);
            // Pictures are only laid out when the list exists; an empty list is handled inside
            // setupPicList by hiding the grid.
            if (dynamicInfo.getImgUrls() != null)
                setupPicList(mRvContent, dynamicInfo.getImgUrls());

            if (!TextUtils.isEmpty(dynamicInfo.getContent())) {

                // Marking the post processed and expanded before setupDynamicTextView makes the
                // detail page show the full text instead of a collapsed preview.
                dynamicInfo.setProcess(true);
                dynamicInfo.setExpanded(true);
                CommonUtils.setupDynamicTextView(mDtvContent, null, null, dynamicInfo);
                mDtvContent.setDynamicText(dynamicInfo.getContent());
            }
        }


    }

    /**
     * Sizes and attaches a picture list according to its length. With 0 images the view is hidden,
     * and 1 image waits for the bitmap to choose a size from its aspect ratio. Two images get a
     * 2-column square grid and three or more a 3-column square grid; all layouts disable scrolling
     * so the outer list scrolls.
     */
    private void setupPicList(RecyclerView rvContent, List<String> list) {
        if (list == null || list.size() == 0) {
            rvContent.setVisibility(GONE);
            return;
        } else {
            rvContent.setVisibility(VISIBLE);
        }

        final PicAdapter adapter = new PicAdapter(list);
        // A tapped picture opens the gallery at that position, with the adapter's full list.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {

            GameImageGalleryActivity.start2(CommonUtils.findActivity(getContext()), position, adapter.getData());
        });
        if (list.size() == 1) {
            // The single image is loaded once as a bitmap only to read its size; the adapter then
            // loads it again for display.
            Glide.with(getContext()).asBitmap().load(list.get(0)).error(R.mipmap.word_le).placeholder(R.mipmap.word_le).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    layoutPics(resource, rvContent, adapter);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // If the measurement load fails, the list is still attached, using whatever
                    // sizes the adapter already has.
                    attachPicGrid(rvContent, adapter);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        } else if (list.size() == 2) {
            // Cell side = (screen width − 32dp) / 2. For example, a 1080px screen at density 3
            // gives (1080 − 96) / 2 = 492px.
            int width = (ScreenUtil.getWidth(getContext()) - ScreenUtil.dip2px(getContext(), 32)) / 2;
            adapter.setImageHeight(width);
            adapter.setImageWidth(width);
            adapter.setCrop(true);
            rvContent.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvContent.setNestedScrollingEnabled(false);
            rvContent.setAdapter(adapter);

        } else {
            // Cell side = (screen width − 34dp) / 3. For example, a 1080px screen at density 3
            // gives (1080 − 102) / 3 = 326px.
            int width = (ScreenUtil.getWidth(getContext()) - ScreenUtil.dip2px(getContext(), 34)) / 3;
            adapter.setImageHeight(width);
            adapter.setImageWidth(width);
            adapter.setCrop(true);
            rvContent.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvContent.setNestedScrollingEnabled(false);
            rvContent.setAdapter(adapter);

        }


    }

    /**
     * The button is hidden when the signed-in user is the author. Otherwise three states apply:
     * followed and followed back shows the mutual label at 10dip, followed only shows 13dip, and
     * not followed shows white text on the login background. Text size, colour and background are
     * set in every branch because the same view is reused across updates.
     */
    private void updateFollowView(TextView tvView, DynamicInfo dynamicInfo) {

        // The login check comes first, so the cached user is only read when someone is signed in.
        if (App.getApp().isLogin() && UserInfoCache.getUserInfo().getUser_id().equals(dynamicInfo.getUserId())) {
            tvView.setVisibility(GONE);
        } else {
            tvView.setVisibility(VISIBLE);
            if (dynamicInfo.getIsMyFollow() == 1) {
                if (dynamicInfo.getIsMyFans() == 1) {
                    tvView.setText("相互关注");
                    tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                } else {
                    tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    tvView.setText("已关注");
                }
                tvView.setTextColor(0xff666666);
                tvView.setBackgroundResource(R.drawable.shape_f6f6f6_round);
            } else {
                tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tvView.setText("关注");
                tvView.setTextColor(0xffFFFFFF);
                tvView.setBackgroundResource(R.drawable.shape_login_tv_bg);

            }
        }


    }

    /**
     * Favorite state 1 shows the selected label, accent colour and top icon; any other value shows
     * the default set.
     */
    private void updateFavoriteView(TextView tvView, DynamicInfo dynamicInfo) {

        if (dynamicInfo.getIsFav() == 1) {
            tvView.setText("已收藏");
            tvView.setTextColor(0xffFF9C27);
            tvView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.mipmap.dynamic_favorite_sel), null, null);
        } else {
            tvView.setText("收藏");
            tvView.setTextColor(0xff999999);
            tvView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.mipmap.dynamic_favorite_default), null, null);
        }

    }

    /**
     * Like state 1 uses the accent colour and selected icon; the count text is set in both cases.
     */
    private void updateLikeView(TextView tvView, DynamicInfo dynamicInfo) {

        if (dynamicInfo.getIsUp() == 1) {
            tvView.setTextColor(0xffFF9C27);
            tvView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.mipmap.dynamic_like_sel), null, null);
        } else {
            tvView.setTextColor(0xffa3a3a3);
            tvView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.mipmap.dynamic_like_default), null, null);
        }
        tvView.setText(dynamicInfo.getUpNum() + "");
    }

    /**
     * Creates the single reply tab and its navigator. The adapter reads replyTabs on every
     * rebuild, so title changes only need a notifyDataSetChanged. The helper is attached to
     * mMiDetail so that a title tap, via handlePageSelected, moves the line indicator to that
     * index.
     */
    private void initTabNavigator() {
        String titleStr = "全部回复(0)";
        replyTabs.add(titleStr);
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();
        fragmentContainerHelper.attachMagicIndicator(mMiDetail);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.65f);
        navigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return replyTabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the indicator the fixed 18dp line width instead of matching
                // the title width.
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
                simplePagerTitleView.setText(replyTabs.get(index));
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setNormalColor(0xff999999);
                simplePagerTitleView.setSelectedColor(0xff333333);
                simplePagerTitleView.setOnClickListener(v -> {

                    fragmentContainerHelper.handlePageSelected(index, true);
                });
                return simplePagerTitleView;
            }
        });
        mMiDetail.setNavigator(navigator);


    }

    /**
     * Reward state 1 shows the rewarded label, accent colour and selected icon; any other value
     * shows the default set.
     */
    private void updateRewardView(TextView tvView, DynamicInfo dynamicInfo) {

        if (dynamicInfo.getIsReward() == 1) {
            tvView.setText("已打赏");
            tvView.setTextColor(0xffFF9C27);
            tvView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.mipmap.dynamic_reward_sel), null, null);
        } else {
            tvView.setText("打赏");
            tvView.setTextColor(0xff999999);
            tvView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.mipmap.dynamic_reward_default), null, null);
        }
    }

    public void setOnHeadViewClickListener(OnHeadViewClickListener headViewClickListener) {

        this.headViewClickListener = headViewClickListener;
    }

    /**
     * Bound through ButterKnife to the four action buttons. Unlike the Rx-wired views these taps
     * are not throttled, and nothing happens while no listener is set.
     */
    @OnClick({R.id.tv_follow, R.id.tv_collect, R.id.tv_like, R.id.tv_reward})
    public void onViewClicked(View view) {
        if (headViewClickListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reward:
                headViewClickListener.reward();
                break;
            case R.id.tv_like:
                headViewClickListener.like();
                break;
            case R.id.tv_collect:
                headViewClickListener.collect();
                break;
            case R.id.tv_follow:
                headViewClickListener.follow();
                break;
        }
    }


    /**
     * Chooses the single image's display size from its bitmap. Landscape images over 3:1 are
     * cropped to 220×110dp, for example 1200×300, since 1200 > 900. Other landscape images fix
     * only the height at 110dp, for example 800×600. Portrait images mirror this with 110×220dp or
     * a fixed 110dp width, and square images get 230×230dp.
     */
    private void layoutPics(Bitmap originResource, RecyclerView rvContent, PicAdapter adapter) {
        if (originResource.getWidth() > originResource.getHeight()) {
            //横向
            if (originResource.getWidth() > 3 * originResource.getHeight()) {

                adapter.setCrop(true);
                adapter.setImageWidth(ScreenUtil.dip2px(getContext(), 220));
                adapter.setImageHeight(ScreenUtil.dip2px(getContext(), 110));
            } else {
                adapter.setImageHeight(ScreenUtil.dip2px(getContext(), 110));
            }
        } else if (originResource.getWidth() < originResource.getHeight()) {
            if (originResource.getHeight() > 3 * originResource.getWidth()) {

                adapter.setCrop(true);
                adapter.setImageWidth(ScreenUtil.dip2px(getContext(), 110));
                adapter.setImageHeight(ScreenUtil.dip2px(getContext(), 220));
            } else {
                adapter.setImageWidth(ScreenUtil.dip2px(getContext(), 110));
            }
        } else {
            adapter.setImageHeight(ScreenUtil.dip2px(getContext(), 230));
            adapter.setImageWidth(ScreenUtil.dip2px(getContext(), 230));
        }

        attachPicGrid(rvContent, adapter);
    }

    private void attachPicGrid(RecyclerView rvContent, PicAdapter adapter) {
        // The single image uses a linear manager with vertical scrolling turned off, so the
        // surrounding list handles the scroll.
        rvContent.setLayoutManager(new LinearLayoutManagerCompat(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setAdapter(adapter);
    }


    public interface OnClickForwardListener {
        void onClick(DynamicInfo dynamicInfo);
    }

    public void setOnClickForwardListener(OnClickForwardListener l) {
        this.forwardClickListener = l;
    }


    public OnClickForwardListener getListener() {
        return this.forwardClickListener;
    }

    /**
     * Fills the count text and redraws the avatar strip from scratch. Up to seven 22dp avatars are
     * placed 18dp apart at left margins 0, 18, …, 108dp, so neighbours overlap by 4dp. The eighth
     * slot, at 126dp, holds a "more" icon and the loop stops. The count text shows the full
     * number, for example +10 with ten faces.
     */
    private void setClRewardedList(List<String> strings) {
        String tvRewardCountStr;
        tvRewardCountStr = strings.size() > 0 ? "<font color='#999999'>已有</font><font color='#ff9b27'>+" + strings.size() + "</font><font color='#999999'>人打赏</font>" : "还没有人打赏";
        mTvRewardCount.setText(Html.fromHtml(tvRewardCountStr));
        // Clearing first keeps repeated calls from update from piling up avatars.
        mClRewardedList.removeAllViews();
        for (int i = 0; i < strings.size(); i++) {
            if (i < 7) {
                ImageView imageView = new ImageView(getContext());
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(ScreenUtil.dip2px(getContext(), 22), ScreenUtil.dip2px(getContext(), 22));
                layoutParams.setMargins(ScreenUtil.dip2px(getContext(), 18 * i), 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                Glide.with(getContext()).load(strings.get(i)).centerCrop().circleCrop()
                        .error(R.mipmap.avatar_default).placeholder(R.mipmap.avatar_default).into(imageView);
                // Each new view is inserted at child index 0 and so is drawn beneath the earlier
                // ones; the leftmost avatar therefore ends up on top of the overlap.
                mClRewardedList.addView(imageView, 0);
            } else if (i == 7) {
                ImageView imageView = new ImageView(getContext());
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(ScreenUtil.dip2px(getContext(), 22), ScreenUtil.dip2px(getContext(), 22));
                layoutParams.setMargins(ScreenUtil.dip2px(getContext(), 18 * i), 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.mipmap.dynamic_head_more);
                mClRewardedList.addView(imageView, 0);
                return;
            }
        }


    }

    /**
     * Callbacks for the header's action buttons and reply filters; each is invoked only while a
     * listener is registered.
     */
    public interface OnHeadViewClickListener {
        void like();

        void reward();

        void follow();

        void collect();

        void onlyPoster();

        void early();

        void newest();

        void seeAll();
    }

    /**
     * Lighter refresh after an action: it rebinds the four buttons and the avatar strip but not
     * the text, pictures or tab title. It reads getReward() without a fallback, so the post passed
     * in must carry a reward object.
     */
    public void update(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
        updateFollowView(mTvFollow, dynamicInfo);
        updateFavoriteView(mTvCollect, this.dynamicInfo);
        updateRewardView(mTvReward, this.dynamicInfo);
        updateLikeView(mTvLike, this.dynamicInfo);
        setClRewardedList(this.dynamicInfo.getReward().getRewardUserFace());
    }

    public void dismissLoading() {
        if (dlvLoadingDead != null) {
            dlvLoadingDead.dismiss();
        }
    }


    /**
     * Does nothing while the order row is hidden. The value "new" gives tvEarly the accent colour
     * and tvNew grey; any other value, including null, does the reverse.
     */
    public void setOrderType(String type) {
        if (llOrder.getVisibility() != VISIBLE) {
            return;
        }
        if ("new".equals(type)) {
            tvEarly.setTextColor(Color.parseColor("#ff9b27"));
            tvNew.setTextColor(Color.parseColor("#999999"));
        } else {
            tvNew.setTextColor(Color.parseColor("#ff9b27"));
            tvEarly.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Does nothing while the filter is hidden. A status of 1 colours it with the accent, and any
     * other value makes it grey.
     */
    public void setOnlyPoster(int status) {
        if (mTvOnlyPoster.getVisibility() != VISIBLE) {
            return;
        }
        if (status == 1) {
            mTvOnlyPoster.setTextColor(Color.parseColor("#ff9b27"));
        } else
            mTvOnlyPoster.setTextColor(Color.parseColor("#999999"));


    }

    /**
     * Hides both the order row and the poster-only filter; showOrder can bring back only the order
     * row.
     */
    public void hindFilter() {
        llOrder.setVisibility(GONE);
        mTvOnlyPoster.setVisibility(GONE);
    }


    public void showOrder() {
        llOrder.setVisibility(VISIBLE);

    }

    public void hindOrder() {
        llOrder.setVisibility(GONE);
    }
}
