/*
 * Posts a batch of gift ids with the current user's identity to the gift-recovery endpoint and
 * returns the reply as ResultInfo<String>; the form is built the same way as in the gift-delete
 * request.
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
 * 回收礼包代码接口
 */
public class GiftRecoveryEngin extends BaseEngin {
    public GiftRecoveryEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GIFT_RECOVERY_URL;
    }

    public Observable<ResultInfo<String>> getInfo(List<String> giftId) {
        // A standard list's toString gives "[x, y]"; trimming the brackets sends "x, y". An empty
        // list ends up as an empty gift_ids value.
        String gifts = giftId.toString();
        gifts = gifts.substring(1, gifts.length() - 1);
        Map<String, String> map = new HashMap<>();
        map.put("gift_ids", gifts);
        // Read unconditionally, so a logged-in user is required.
        map.put("user_id", App.getApp().getUserInfo().getUser_id());
        map.put("sign", App.getApp().getUserInfo().getSign());

        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);

    }
}
