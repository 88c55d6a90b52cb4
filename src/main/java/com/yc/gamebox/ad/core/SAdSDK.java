package com.yc.gamebox.ad.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.yc.gamebox.ad.ttad.TTAdManagerHolder;

/**
 * The app's single entry to ads. The ad network held by TTAdManagerHolder loads and shows them.
 */
public class SAdSDK {
    private static final SAdSDK sImpl = new SAdSDK();

    public static SAdSDK getImpl() {
        return sImpl;
    }

    /**
     * Full-screen ads (rewarded video, interstitial): shown over the activity.
     */
    public void showAd(Activity activity, AdType type, AdCallback callback) {
        showAd(activity, type, callback, null);
    }

    /**
     * Splash and express ads are drawn into container.
     */
    public void showAd(Activity activity, AdType type, AdCallback callback, ViewGroup container) {
        TTAdManagerHolder.get().showAd(activity, type, container, callback);
    }
}
