/*
 * Sends a reward for one post. reward fills tweet_id, num and reason, adds the sign only when App
 * reports a login, and posts to the fixed endpoint from getUrl. The server's reply is decoded as a
 * string result inside an Observable.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 打赏
 */
public class RewardEngine extends BaseEngin {


    public RewardEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_REWARD_URL;
    }

    /**
     * channelId is sent under the key num, made into text by concatenation, e.g. 5 becomes "5".
     */
    public Observable<ResultInfo<String>> reward(
            int channelId,
            String reason,
            String tweetId) {
        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        map.put("tweet_id", tweetId);
        map.put("num", channelId + "");
        map.put("reason", reason);

        // When logged out, the request carries no sign at all.
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        return rxpost(
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }
}
