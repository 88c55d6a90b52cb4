/*
 * Sends a topic collection request. sub posts topic_id and type, with the sign when logged in, to
 * the fixed endpoint from getUrl and returns the server's string result as an Observable.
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
 * 专题收藏
 */
public class SubEngine extends BaseEngin {
    public SubEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.SUB_TOPIC_URL;
    }

    /**
     * @param topic_id 专题id
     * @param type     类型
     */
    public Observable<ResultInfo<String>> sub(String topic_id, String type) {
        // Both values are strings passed through as given; the value of type is not checked here.
        Map<String, String> map = new HashMap<>();
        map.put("topic_id", topic_id);
        map.put("type", type);
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        // Named ty because the parameter type already holds that name in this scope.
        Type ty = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return rxpost(ty, map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

}
