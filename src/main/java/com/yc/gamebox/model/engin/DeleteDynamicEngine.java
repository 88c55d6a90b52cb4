/*
 * Asks the server at Config.DELETE_DYNAMIC_URL to delete one post by tweet id and returns the
 * string result.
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

public class DeleteDynamicEngine extends BaseEngin {

    public DeleteDynamicEngine(Context context) {
        super(context);
    }

    public Observable<ResultInfo<String>> deleteDynamic(String tweetId) {
        Map map = new HashMap();
        // Concatenating with an empty string turns a null tweetId into the text "null" rather than
        // a null value.
        map.put("tweet_id", ""+tweetId);
        if (App.getApp().isLogin()) {
            // Only sign is sent, read from UserInfoCache, and no user_id is added; a guest call
            // carries the tweet id alone.
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        return this.<ResultInfo<String>>rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return Config.DELETE_DYNAMIC_URL;
    }
}
