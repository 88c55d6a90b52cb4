/*
 * Holds four configuration strings, appid, appkey, name and url, with plain accessors.
 */
package com.yc.gamebox.model.bean;

import android.text.TextUtils;

public class GameSDKConfigInfo {
    public String appid;
    public String appkey;
    public String name;
    public String url;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    /**
     * Null is replaced by an empty string and stored, so the result is never null.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
