/*
 * Requests the detail of one gift from the gift-detail endpoint as an Rx Observable of
 * ResultInfo<GiftDetailInfo>; getUrl names the endpoint and getGiftDetail builds the form for the
 * inherited rxpost.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GiftDetailInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 *  礼包详情
 */
public class GiftDetailEngine extends BaseEngin {
    public GiftDetailEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GIFT_DETAIL_URL;
    }

    public Observable<ResultInfo<GiftDetailInfo>> getGiftDetail(String giftId){
        Map<String, String> map = new HashMap<>();
        // A logged-in user adds user_id taken from UserInfoCache, but no sign is sent here in
        // either case.
        if (App.getApp().isLogin()){
            map.put("user_id", UserInfoCache.getUserInfo().getUser_id());
        }
        // gift_id is always sent; since the form is a HashMap, the order in which keys are added
        // has no effect.
        map.put("gift_id", giftId);
        Type type = new TypeReference<ResultInfo<GiftDetailInfo>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
