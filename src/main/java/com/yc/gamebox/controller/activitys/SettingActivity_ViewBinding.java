/*
 * Binds SettingActivity's view fields by looking them up in the layout, and routes clicks on the
 * logout text and the clear-cache row to onViewClicked. The two clickable views are kept so that
 * unbind can detach their listeners. unbind nulls every field it set and can run only once.
 */
package com.yc.gamebox.controller.activitys;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.gamebox.R;
import com.yc.gamebox.view.wdigets.BackNavBar;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    /**
     * logoutView and clearCacheView keep the click views so unbind can remove their listeners.
     */
    private View logoutView;
    private View clearCacheView;
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Without an explicit root, lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or wrong view type throws with the quoted field
        // name.
        target.mBackNavBar = Utils.findRequiredViewAsType(source, R.id.bn_bar, "field 'mBackNavBar'", BackNavBar.class);
        target.mTvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'mTvFilePath'", TextView.class);
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        target.mSwitchWifiUpdate = Utils.findRequiredViewAsType(source, R.id.switch_wifi_update, "field 'mSwitchWifiUpdate'", Switch.class);
        target.mSwitchWifiDownload = Utils.findRequiredViewAsType(source, R.id.switch_wifi_download, "field 'mSwitchWifiDownload'", Switch.class);
        target.mSwitchUsage = Utils.findRequiredViewAsType(source, R.id.switch_usage, "field 'mSwitchUsage'", Switch.class);
        target.mSwitchHidePersonCenter = Utils.findRequiredViewAsType(source, R.id.switch_hide_person_center, "field 'mSwitchHidePersonCenter'", Switch.class);
        // One lookup serves both the mTvLogout field and the click binding.
        View view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
        target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
        logoutView = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The clear-cache row has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.cl_clear_cache, "method 'onViewClicked'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target first makes a second unbind fail instead of touching a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackNavBar = null;
        target.mTvFilePath = null;
        target.mTvCache = null;
        target.mSwitchWifiUpdate = null;
        target.mSwitchWifiDownload = null;
        target.mSwitchUsage = null;
        target.mSwitchHidePersonCenter = null;
        target.mTvLogout = null;

        // Listeners are removed so the views no longer reference this activity.
        logoutView.setOnClickListener(null);
        logoutView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
    }
}
