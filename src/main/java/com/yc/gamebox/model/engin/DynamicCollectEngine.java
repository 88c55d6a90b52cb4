/*
 * Sets or clears the is_fav flag on one post at Config.DYNAMIC_COLLECT_URL, sending the flag and
 * the tweet id, and returns the string result.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DynamicCollectEngine extends BaseEngin {
    public DynamicCollectEngine(Context context) {
        super(context);
    }

    public Observable<ResultInfo<String>> collect(String tweetId, int isFav) {
        Map map = new HashMap();
        // Concatenation turns the int flag into text, so isFav 1 becomes "1"; a null tweetId
        // likewise becomes "null".
        map.put("is_fav", ""+isFav);
        map.put("tweet_id", ""+tweetId);
        if (App.getApp().isLogin()) {
            // For a logged-in user only sign is added to the request; no user_id is sent.
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        return this.<ResultInfo<String>>rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_COLLECT_URL;
    }
}
