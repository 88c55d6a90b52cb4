/*
 * Follows a user on behalf of the current user. follow puts follow_id, the type as text and, when
 * logged in, the sign from UserInfoCache into a form map, then posts it through the inherited
 * rxpost with the endpoint value from getUrl.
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
 * 描述：关注用户的接口
 */

public class FollowEngine extends BaseEngin {
    public FollowEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.FOLLOW_USER_URL;
    }


    /**
     * 关注用户
     *
     * @param followId 关注用户ID
     * @param type     关注类型
     */
    public Observable<ResultInfo<String>> follow(String followId,int type) {
        Map<String, String> map = new HashMap<>();
        map.put("follow_id", followId);
        // type + "" sends the int as decimal text, e.g. 1 becomes "1".
        map.put("type", type + "");
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return rxpost(t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
