/*
 * Claims the new-user HB reward at Config.RECEIVE_NEW_USER_HB_URL for the cached user and returns
 * a NewUserHBInfo. The caller's seeAd value is forwarded unchanged as see_ad.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.NewUserHBInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ReceiveNewUserHBEngine extends BaseEngin {

    public ReceiveNewUserHBEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.RECEIVE_NEW_USER_HB_URL;
    }

    public Observable<ResultInfo<NewUserHBInfo>> receiveHB(String seeAd) {
        Map<String, String> body = new HashMap<>();
        // user_id and sign come from UserInfoCache with no login check, so a cached user must
        // exist before receiveHB is called.
        body.put("user_id", UserInfoCache.getUserInfo().getUser_id());
        body.put("sign", UserInfoCache.getUserInfo().getSign());
        body.put("see_ad", seeAd);

        Type type = new TypeReference<ResultInfo<NewUserHBInfo>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
