/*
 * Stores a rating string per game and per user under "like" + game id + user id. Reading with
 * nothing stored returns an empty string, and both calls need App's user info to be non-null.
 */
package com.yc.gamebox.utils;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.App;
import com.yc.gamebox.model.bean.UserInfo;

public class LikeUtils {

    public static String getLike(String gameId) {
        UserInfo userInfo = App.getApp().getUserInfo();
        return MMKV.defaultMMKV().getString("like" + gameId + userInfo.getUser_id(), "");
    }

    public static void setLike(String gameId, String star) {
        UserInfo userInfo = App.getApp().getUserInfo();
        MMKV.defaultMMKV().putString("like" + gameId + userInfo.getUser_id(), star);
    }

}
