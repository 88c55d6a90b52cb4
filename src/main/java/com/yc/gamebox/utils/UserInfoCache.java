/*
 * Stores a UserInfo as a JSON string under the userinfo key in the default MMKV store.
 */
package com.yc.gamebox.utils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.model.bean.UserInfo;

public class UserInfoCache {
    public static UserInfo getUserInfo() {
        try {
            // Any failure while parsing returns null, so callers must handle null.
            return JSON.parseObject(MMKV.defaultMMKV().getString("userinfo", ""), UserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setUserInfo(UserInfo info) {
        MMKV.defaultMMKV().putString("userinfo", JSON.toJSONString(info));
    }
}
