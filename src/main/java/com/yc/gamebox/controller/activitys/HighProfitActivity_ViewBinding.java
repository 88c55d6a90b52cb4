/*
 * Connects HighProfitActivity's seven view fields to the views in its layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches any given root. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails at bind time, naming the field, when the ID is missing or
 * has the wrong type. unbind may be called only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;
import com.yc.gamebox.view.wdigets.DefaultLoadingView;
import com.yc.gamebox.view.wdigets.NoDataView;
import com.yc.gamebox.view.wdigets.NoWiftView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HighProfitActivity_ViewBinding implements Unbinder {
    public HighProfitActivity target;

    @UiThread
    public HighProfitActivity_ViewBinding(HighProfitActivity target) {
        // Uses the activity's whole decor view as the search root, so every ID in the window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HighProfitActivity_ViewBinding(HighProfitActivity target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message if the view is missing or of
        // another type.
        target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.nb_title, "field 'mBackNavBar'", BackNavBar.class);
        target.mBannerHighProfit = Utils.findRequiredViewAsType(source, R.id.banner_high_profit, "field 'mBannerHighProfit'", Banner.class);
        target.mMiTitle = Utils.findRequiredViewAsType(source, R.id.mi_title, "field 'mMiTitle'", MagicIndicator.class);
        target.mVpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'mVpTask'", ViewPager.class);
        target.mDlvLoading = Utils.findRequiredViewAsType(source, R.id.dlv_loading, "field 'mDlvLoading'", DefaultLoadingView.class);
        target.mViewNowifi = Utils.findRequiredViewAsType(source, R.id.view_nowifi, "field 'mViewNowifi'", NoWiftView.class);
        target.mViewNodata = Utils.findRequiredViewAsType(source, R.id.view_nodata, "field 'mViewNodata'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HighProfitActivity target = this.target;
        // A second unbind fails here, because the target reference was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding no longer holds the activity.
        this.target = null;

        target.mBackNavBar = null;
        target.mBannerHighProfit = null;
        target.mMiTitle = null;
        target.mVpTask = null;
        target.mDlvLoading = null;
        target.mViewNowifi = null;
        target.mViewNodata = null;
    }
}
