package com.yc.gamebox.constant;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.App;

/**
 * The settings page's switches. Callers read and write the static fields; init loads them from
 * MMKV and notifyData stores them back. HIDE_PERSON_CENTER follows the cached user.
 */
public class AppConfig {
    /** Wi-Fi 下自动下载更新 */
    public static boolean WIFI_AUTO_UPDATE = false;
    /** 非 Wi-Fi 下载前提醒 */
    public static boolean NO_WIFI_DOWNLOAD_TIP = true;
    public static boolean USAGE_STATE = false;
    public static boolean HIDE_PERSON_CENTER = false;

    public static void init(Context context) {
        MMKV mmkv = MMKV.defaultMMKV();
        WIFI_AUTO_UPDATE = mmkv.getBoolean("wifi_auto_update", WIFI_AUTO_UPDATE);
        NO_WIFI_DOWNLOAD_TIP = mmkv.getBoolean("no_wifi_download_tip", NO_WIFI_DOWNLOAD_TIP);
        USAGE_STATE = mmkv.getBoolean("usage_state", USAGE_STATE);
        HIDE_PERSON_CENTER = isHidePersonCenter();
    }

    public static void notifyData() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putBoolean("wifi_auto_update", WIFI_AUTO_UPDATE);
        mmkv.putBoolean("no_wifi_download_tip", NO_WIFI_DOWNLOAD_TIP);
        mmkv.putBoolean("usage_state", USAGE_STATE);
        HIDE_PERSON_CENTER = isHidePersonCenter();
    }

    private static boolean isHidePersonCenter() {
        return App.getApp() != null && App.getApp().isLogin() && App.getApp().getUserInfo().isHidden();
    }
}
