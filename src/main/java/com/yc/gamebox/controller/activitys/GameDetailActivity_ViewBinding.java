/*
 * Copies views out of a layout tree into fields of the game detail activity, looking each one up
 * by resource id. It also hooks the ad close view up to the activity's onViewClicked and undoes
 * all of this in unbind. Each lookup requires its view to be present with the stated type, so the
 * layout must be inflated before construction. The target field is the only state; once it is
 * nulled, a second unbind throws.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.google.android.material.appbar.AppBarLayout;
import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.AdWebView;
import com.yc.gamebox.view.wdigets.DownloadButton;
import com.yc.gamebox.view.wdigets.MoveConstraintLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameDetailActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    public GameDetailActivity target;
    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    public View adCloseView;

    @UiThread
    public GameDetailActivity_ViewBinding(GameDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text only names the field in that error message.
        target.mVideoCL = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'mVideoCL'", ConstraintLayout.class);
        target.mBlurLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_blur_logo, "field 'mBlurLogoIV'", ImageView.class);
        target.mVideoLL = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mVideoLL'", LinearLayout.class);
        target.mVideoJZ = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mVideoJZ'", JzvdStd.class);
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBackIV'", ImageView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mTitleTV'", TextView.class);
        target.mLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoIV'", ImageView.class);
        target.mCashIV = Utils.findRequiredViewAsType(source, R.id.iv_cash_subscript, "field 'mCashIV'", ImageView.class);
        target.mNameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTV'", TextView.class);
        target.mInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoTV'", TextView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_detail, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_indicator_line, "field 'mViewLine'");
        target.mViewLineAd = Utils.findRequiredView(source, R.id.view_line_ad, "field 'mViewLineAd'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'mViewPager'", ViewPager.class);
        target.mMoreCatogeryIV = Utils.findRequiredViewAsType(source, R.id.iv_more_catogery, "field 'mMoreCatogeryIV'", ImageView.class);
        target.mScoreFL = Utils.findRequiredViewAsType(source, R.id.fl_score, "field 'mScoreFL'", FrameLayout.class);
        target.mScoreTV = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreTV'", TextView.class);
        target.mShareTV = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mShareTV'", TextView.class);
        target.mLikeTV = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mLikeTV'", TextView.class);
        target.mDbDownload = Utils.findRequiredViewAsType(source, R.id.db_download, "field 'mDbDownload'", DownloadButton.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mAdWebView = Utils.findRequiredViewAsType(source, R.id.adwv, "field 'mAdWebView'", AdWebView.class);
        target.ivAddComment=Utils.findRequiredViewAsType(source, R.id.mcl_game_comment_add, "field 'ivAddComment'", MoveConstraintLayout.class);
        target.mClAd=Utils.findRequiredViewAsType(source, R.id.cl_ad, "field 'mClAd'", ConstraintLayout.class);
        // Only this view gets a listener; the quoted text names the bound method for the error
        // message if the view is missing.
        adCloseView = Utils.findRequiredView(source, R.id.tv_ad_close, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // burst of taps calls onViewClicked once.
        adCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        // Both lookups are required and never return null, so the filtered array always holds
        // exactly two views: tv_category1 first, then tv_category2.
        target.mCategoryTVs = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_category1, "field 'mCategoryTVs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_category2, "field 'mCategoryTVs'", TextView.class));

    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and clears the field first, so any later unbind call fails
        // the null check.
        GameDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoCL = null;
        target.mBlurLogoIV = null;
        target.mVideoLL = null;
        target.mVideoJZ = null;
        target.mBackIV = null;
        target.mTitleTV = null;
        target.mLogoIV = null;
        target.mCashIV = null;
        target.mNameTV = null;
        target.mInfoTV = null;
        target.mMagicIndicator = null;
        target.mViewLine = null;
        target.mViewLineAd = null;
        target.mViewPager = null;
        target.mMoreCatogeryIV = null;
        target.mScoreFL = null;
        target.mScoreTV = null;
        target.mShareTV = null;
        target.mLikeTV = null;
        target.mDbDownload = null;
        target.mAppBar = null;
        target.mAdWebView = null;
        target.ivAddComment = null;
        target.mClAd=null;
        target.mCategoryTVs = null;

        // Removes the listener so the close view no longer refers to the activity through this
        // binding.
        adCloseView.setOnClickListener(null);
        adCloseView = null;
    }
}
