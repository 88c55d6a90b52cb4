/*
 * Posts a gift id with the current user's identity to the gift-receive endpoint and returns the
 * reply parsed as ResultInfo<GiftCodeInfo> through an Rx Observable.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GiftCodeInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 领取礼包代码接口
 */
public class GiftReceiveEngin extends BaseEngin {
    public GiftReceiveEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GIFT_RECEIVE_URL;
    }

    public Observable<ResultInfo<GiftCodeInfo>> getInfo(String giftId) {
        Map<String, String> map = new HashMap<>();
        map.put("gift_id", giftId);
        // user_id and sign come from App's user info with no login check, so a logged-in user is
        // required before calling.
        map.put("user_id", App.getApp().getUserInfo().getUser_id());
        map.put("sign", App.getApp().getUserInfo().getSign());

        Type type = new TypeReference<ResultInfo<GiftCodeInfo>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
