/*
 * Loads the user's collected dynamic posts from Config.MY_COLLECT_DYNAMIC_URL ten at a time and
 * returns them as DynamicIndexInfo. Paging uses a cursor: the caller passes last_tweet_id instead
 * of a page number.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.DynamicIndexInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MyCollectDynamicEngine extends BaseEngin {

    public MyCollectDynamicEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.MY_COLLECT_DYNAMIC_URL;
    }

    public Observable<ResultInfo<DynamicIndexInfo>> getCollect(int lastTweetId) {
        Map<String, String> body = new HashMap<>();
        body.put("page_size", "10");
        // The int becomes text by concatenation, so 42 is sent as "42" and 0 as "0".
        body.put("last_tweet_id", lastTweetId + "");

        // Only sign is attached, and only for a logged-in user; user_id is never sent.
        if (App.getApp().isLogin()) {
            body.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        Type type = new TypeReference<ResultInfo<DynamicIndexInfo>>() {
        }.getType();


        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
