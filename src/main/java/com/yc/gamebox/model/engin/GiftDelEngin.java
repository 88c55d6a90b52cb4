/*
 * Posts a batch of gift ids with the current user's identity to the gift-delete endpoint and
 * returns the server's reply as ResultInfo<String> through an Rx Observable.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 礼包删除接口
 */
public class GiftDelEngin extends BaseEngin {
    public GiftDelEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GIFT_DEL_URL;
    }

    public Observable<ResultInfo<String>> getInfo(List<String> giftIds) {
        // For a standard list, toString yields "[a, b]"; dropping the first and last characters
        // gives "a, b", so ids are joined by comma and space. An empty list gives "[]" and so "".
        String gifts = giftIds.toString();
        gifts = gifts.substring(1, gifts.length() - 1);
        Map<String, String> map = new HashMap<>();
        map.put("gift_ids", gifts);
        // User id and sign are read without a login check, so a logged-in user is a precondition
        // for calling.
        map.put("user_id", App.getApp().getUserInfo().getUser_id());
        map.put("sign", App.getApp().getUserInfo().getSign());

        Type type = new TypeReference<ResultInfo<String>>() {}.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
