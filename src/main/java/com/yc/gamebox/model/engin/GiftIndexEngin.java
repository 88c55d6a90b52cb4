/*
 * Loads the gift home data from the gift-index endpoint as an Rx Observable of
 * ResultInfo<GiftIndexInfo>, taking no arguments from the caller.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GiftIndexInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 礼包首页模型
 */
public class GiftIndexEngin extends BaseEngin {
    public GiftIndexEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GIFT_INDEX_URL;
    }

    public Observable<ResultInfo<GiftIndexInfo>> getInfo() {
        Map<String, String> map = new HashMap<>();
        // Guests post an empty form; logged-in users send user_id and sign from App's current user
        // info.
        if (App.getApp().isLogin()) {
            map.put("user_id", App.getApp().getUserInfo().getUser_id());
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        // The TypeReference subclass carries the generic type ResultInfo<GiftIndexInfo> to the
        // parser.
        Type type = new TypeReference<ResultInfo<GiftIndexInfo>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
