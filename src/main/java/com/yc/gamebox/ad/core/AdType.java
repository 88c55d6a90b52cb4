/*
 * The ad formats SAdSDK.showAd accepts. SPLASH and EXPRESS are drawn into a container.
 */
package com.yc.gamebox.ad.core;

public enum AdType {
    SPLASH, VIDEO_REWARD, EXPRESS, INSERT
}
