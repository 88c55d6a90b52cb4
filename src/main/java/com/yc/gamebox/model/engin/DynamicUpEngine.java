/*
 * Sends a like or unlike for a whole post and returns the server's string result. getResult puts
 * tweet_id, is_up as text and, when logged in, the sign from UserInfoCache into a form map, then
 * posts it through the inherited rxpost with the endpoint value from getUrl.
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
 * 点赞
 */

public class DynamicUpEngine extends BaseEngin {
    public DynamicUpEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_UP_URL;
    }

    /**
     * @param tweet_id 帖子ID
     * @param is_up    是否点赞 1，是 0，否
     * @return 返回结果
     */
    public Observable<ResultInfo<String>> getResult(String tweet_id, int is_up) {
        Map<String, String> map = new HashMap<>();
        map.put("tweet_id", tweet_id);
        // The int flag becomes text here, e.g. 0 sends "0"; its value is not checked.
        map.put("is_up", String.valueOf(is_up));
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return rxpost(t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
