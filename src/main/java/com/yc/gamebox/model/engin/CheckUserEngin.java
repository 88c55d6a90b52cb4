/*
 * Asks the server for the current user's info using only the cached sign, and parses the reply
 * into UserInfo.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * @fileName CheckUserEngin
 */
public class CheckUserEngin extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.CHECK_USER_URL;
    }

    public CheckUserEngin(Context context) {
        super(context);
    }

    public Observable<ResultInfo<UserInfo>> check() {
        Map<String, String> map = new HashMap<>();
        // No App.isLogin check is made here, unlike the other engines, so the cached user info is
        // read unconditionally.
        map.put("sign", UserInfoCache.getUserInfo().getSign());
        return rxpost(new TypeReference<ResultInfo<UserInfo>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
