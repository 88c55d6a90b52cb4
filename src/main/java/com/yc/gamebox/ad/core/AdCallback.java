package com.yc.gamebox.ad.core;

/**
 * Events of one ad request. Either onNoAd, or onPresent followed by onComplete (a rewarded video
 * was watched to the end) and onDismissed; onClick when the user taps the ad.
 */
public interface AdCallback {
    void onPresent();

    void onClick();

    void onComplete();

    void onDismissed();

    void onNoAd(AdError adError);
}
