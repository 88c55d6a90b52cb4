/*
 * Reports a finished doubling ad view. doSeeAd posts the current user's id and sign to the fixed
 * endpoint from getUrl and decodes the reply as UserInfo. Request and reply match SeeAdEngin; only
 * the endpoint differs.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UserInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 看广告翻倍
 */

public class SeeAdDoubleEngin extends BaseEngin{

    public SeeAdDoubleEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.TASK_SEE_AD_DOUBLE_URL;
    }

    public Observable<ResultInfo<UserInfo>> doSeeAd() {

        // There is no isLogin check: user id and sign are read straight from App's user info and
        // both are always sent.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", App.getApp().getUserInfo().getUser_id());
        map.put("sign", App.getApp().getUserInfo().getSign());

        Type type = new TypeReference<ResultInfo<UserInfo>>() {
        }.getType();


        return rxpost(type, map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }
}
