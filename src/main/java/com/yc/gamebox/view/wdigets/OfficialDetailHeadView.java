/*
 * Header for a detail screen of a DynamicInfo item. setData fills author, title, time, counters
 * and avatar, builds a one-tab indicator for replies, and loads the content into the embedded
 * TaskWebView. Clicks on the like, poster-only, order and see-all controls are throttled and
 * forwarded to an OnHeadClick listener set from outside. As the web view's listener, it toggles
 * between the web view and the NoWiftView using loadSuccess, which onError clears and setData
 * resets.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.utils.DateUtils;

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

public class OfficialDetailHeadView extends BaseView implements TaskWebView.TaskWebViewListener {
    @BindView(R.id.iv_user_icon)
    public ImageView mIvUserIcon;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    @BindView(R.id.dlv_loading_dead)
    public DefaultLoadingView mDlvLoadingDead;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.mi_detail)
    public MagicIndicator mMiDetail;
    @BindView(R.id.view_see_all)
    public View mViewSeeAll;
    @BindView(R.id.ll_order)
    public LinearLayout mLlOrder;
    @BindView(R.id.tv_new)
    public TextView mTvNew;
    @BindView(R.id.tv_early)
    public TextView mTvEarly;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.tv_view_count)
    public TextView mTvViewCount;
    @BindView(R.id.tv_comment)
    public TextView mTvComment;
    @BindView(R.id.tv_like)
    public TextView mTvLike;
    @BindView(R.id.view_line2)
    public View mViewLine2;
    @BindView(R.id.twv_dynamic)
    public TaskWebView mTwvDynamic;
    @BindView(R.id.view_nowifi)
    public NoWiftView mViewNowifi;
    @BindView(R.id.tv_user_name)
    public TextView mTvUserName;
    @BindView(R.id.tv_only_poster)
    public TextView mTvOnlyPoster;
    @BindView(R.id.ll_btn)
    public ConstraintLayout mLlBtn;

    public CommonNavigatorAdapter navigatorAdapter;

    public OnHeadClick headClickListener;

    /**
     * Holds the last DynamicInfo passed to setData or update. initNavigator reads its reply count,
     * so setData assigns it first.
     */
    public DynamicInfo dynamicInfo;

    @Override
    public int getLayoutId() {
        return R.layout.view_official_detail_head;
    }

    public OfficialDetailHeadView(Context context) {
        super(context);
    }

    public void setData(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
        mTvUserName.setText(dynamicInfo.getNickName());
        mTvTitle.setText(dynamicInfo.getTitle());
        // Appending "000" to the addTime string multiplies its whole-number value by 1000 (for
        // example "12" becomes "12000") before DateUtils formats it.
        mTvTime.setText(DateUtils.date2FromNowTime2(dynamicInfo.getAddTime().concat("000")));
        initNavigator();
        mTvLike.setText(dynamicInfo.getUpNum() + "");
        mTvComment.setText(dynamicInfo.getReplyNum() + "");

        // loadSuccess is reset before loading so that an error from earlier content does not keep
        // the NoWiftView shown. onError sets it back to false.
        loadSuccess = true;
        mTwvDynamic.loadUrl(dynamicInfo.getContent());

        Glide.with(getContext()).load(dynamicInfo.getFace()).placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default).circleCrop().into(mIvUserIcon);
        updateLikeView(mTvLike, this.dynamicInfo);
        mTvViewCount.setText(this.dynamicInfo.getShowNum() + "");
    }

    /**
     * Refreshes only the like colour, icon and count. The other texts keep the values from
     * setData.
     */
    public void update(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
        updateLikeView(mTvLike, dynamicInfo);
    }

    private void updateLikeView(TextView tv, DynamicInfo dynamicInfo) {
        // Only getIsUp() == 1 counts as liked. Any other value shows the grey text and default
        // icon.
        if (dynamicInfo.getIsUp() == 1) {
            tv.setTextColor(0xFFFF9C27);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.mipmap.icon_like_sel), null, null);
        } else {
            tv.setTextColor(0xFFA3A3A3);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.mipmap.icon_like_default), null, null);
        }
        tv.setText("" + dynamicInfo.getUpNum());
    }

    /**
     * Does nothing when the loading view is not bound.
     */
    public void dismissLoading() {
        if (mDlvLoadingDead != null) {
            mDlvLoadingDead.dismiss();
        }
    }

    /**
     * Tab labels read by the adapter's getCount and getTitleView. They are rebuilt on every
     * setData call as one entry holding the reply count.
     */
    public List<String> titles;

    private void initNavigator() {
        titles = new ArrayList<>();
        titles.add("全部回复(" + dynamicInfo.getReplyNum() + ")");
        // The helper drives only mMiDetail's selection. Each title click passes its index to
        // handlePageSelected with animation on.
        final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        mFragmentContainerHelper.attachMagicIndicator(mMiDetail);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed 18dp-wide, 3dp-high orange line with 3dp rounded ends. Its start
                // edge accelerates and its end edge decelerates as the selection moves.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
                // Titles pass 14 for both text size arguments and use 10dp side padding. They show
                // #999999 when unselected and #333333 when selected.
                BigSimplePagerTitleView titleView = new BigSimplePagerTitleView(context);
                titleView.setTextSize(14, 14);
                titleView.setText(titles.get(index));
                titleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                titleView.setNormalColor(0xFF999999);
                titleView.setSelectedColor(0xFF333333);
                titleView.setOnClickListener(v -> mFragmentContainerHelper.handlePageSelected(index, true));
                return titleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mMiDetail.setNavigator(commonNavigator);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // throttleFirst lets the first click through and drops the rest until Config.CLICK_LIMIT
        // milliseconds have passed. The listener is checked at click time, so setOnHeadClick may
        // be called after initViews.
        RxView.clicks(mTvLike).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(it -> {
            if (null != headClickListener) {
                headClickListener.onLike();
            }
        });
        RxView.clicks(mTvOnlyPoster).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(it -> {
            if (null != headClickListener) {
                headClickListener.onlyPoster();
            }
        });
        RxView.clicks(mTvNew).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(it -> {
            if (null != headClickListener) {
                headClickListener.newest();
            }
        });
        RxView.clicks(mTvEarly).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(it -> {
            if (null != headClickListener) {
                headClickListener.early();
            }
        });
        // Clicks on the see-all view are forwarded as seeAll.
        RxView.clicks(mViewSeeAll).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(it -> {
            if (null != headClickListener) {
                headClickListener.seeAll();
            }
        });
        // Registers this view for the web view's progress, page-finished and error callbacks
        // handled below.
        mTwvDynamic.setTaskWebViewListener(this);
    }

    public void hindOrder() {
        mLlOrder.setVisibility(GONE);
    }

    public void showOrder() {
        mLlOrder.setVisibility(VISIBLE);
    }

    /**
     * Hiding both controls also turns setOrderType and setOnlyPoster into no-ops, since both check
     * visibility first.
     */
    public void hindFilter() {
        mLlOrder.setVisibility(GONE);
        mTvOnlyPoster.setVisibility(GONE);
    }

    /**
     * Type "new" colours mTvEarly orange and mTvNew grey. Every other value, including null, does
     * the reverse.
     */
    public void setOrderType(String type) {
        if (mLlOrder.getVisibility() == View.VISIBLE) {
            if ("new".equals(type)) {
                mTvEarly.setTextColor(Color.parseColor("#ff9b27"));
                mTvNew.setTextColor(Color.parseColor("#999999"));
            } else {
                mTvNew.setTextColor(Color.parseColor("#ff9b27"));
                mTvEarly.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * A state of 1 shows the label orange; any other value shows it grey.
     */
    public void setOnlyPoster(int state) {
        if (mTvOnlyPoster.getVisibility() == View.VISIBLE) {
            if (state == 1) {
                mTvOnlyPoster.setTextColor(Color.parseColor("#ff9b27"));
            } else {
                mTvOnlyPoster.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean loadSuccess = true;

    @Override
    public void onProgressChanged(int progress) {
        // Before progress reaches 100, both the web view and NoWiftView are hidden. At 100,
        // loadSuccess picks which one is shown.
        VUiKit.post(() -> {
            if (progress == 100) {
                if (loadSuccess) {
                    mViewNowifi.setVisibility(GONE);
                    mTwvDynamic.setVisibility(View.VISIBLE);
                } else {
                    mTwvDynamic.setVisibility(GONE);
                    mViewNowifi.setVisibility(View.VISIBLE);
                }
            } else {
                mTwvDynamic.setVisibility(GONE);
                mViewNowifi.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onPageFinished() {
        VUiKit.post(() -> {
            // Makes the same loadSuccess choice as a progress of 100, so whichever callback
            // arrives last leaves the same view visible.
            if (loadSuccess) {
                mViewNowifi.setVisibility(View.GONE);
                mTwvDynamic.setVisibility(View.VISIBLE);
            } else {
                mTwvDynamic.setVisibility(View.GONE);
                mViewNowifi.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onError() {
        // Clearing the flag makes later progress-100 and page-finished callbacks keep NoWiftView
        // visible until setData loads new content.
        loadSuccess = false;
        mViewNowifi.setVisibility(View.VISIBLE);
        mTwvDynamic.setVisibility(View.GONE);
    }

    /**
     * Callbacks for the header's clickable controls. Each fires at most once per
     * Config.CLICK_LIMIT window, through the throttled subscriptions in initViews.
     */
    public interface OnHeadClick {
        void onLike();

        void onlyPoster();

        void newest();

        void early();

        void seeAll();
    }

    public void setOnHeadClick(OnHeadClick onHeadClick) {
        this.headClickListener = onHeadClick;
    }
}
