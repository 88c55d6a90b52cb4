/*
 * Fetches the gifts tied to the current user from the my-gift-list endpoint as an Rx Observable of
 * ResultInfo<List<GiftInfo>>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GiftInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 *  我领取的礼包列表
 */
public class GiftMyListEngin extends BaseEngin {
    public GiftMyListEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.MY_GIFT_LIST_URL;
    }

    public Observable<ResultInfo<List<GiftInfo>>> getInfo() {
        Map<String, String> map = new HashMap<>();
        // The form holds only user_id and sign, read with no login check, so this must be called
        // only while a user is logged in.
        map.put("user_id", App.getApp().getUserInfo().getUser_id());
        map.put("sign", App.getApp().getUserInfo().getSign());

        // The reply is a list, hence the nested generic type captured by the TypeReference.
        Type type = new TypeReference<ResultInfo<List<GiftInfo>>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
