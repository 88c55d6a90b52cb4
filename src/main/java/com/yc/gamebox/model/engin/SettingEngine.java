/*
 * Sets whether the user's personal home page is hidden. hidePersonCenter posts the status value,
 * plus the sign when logged in, through a fresh HttpCoreEngin to an endpoint named in the call, so
 * getUrl returns null.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 设置接口
 */
public class SettingEngine extends BaseEngin {

    public SettingEngine(Context context) {
        super(context);
    }

    /**
     * 是否隐藏个人主页
     */
    public Observable<ResultInfo<String>> hidePersonCenter(int status) {
        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        // The int status is sent as text, e.g. 1 becomes "1"; this method puts no limit on its
        // range.
        map.put("status", status + "");
        // A logged-out call sends status alone.
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<String> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.SETTING_PERSON_CENTER_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return null;
    }
}
