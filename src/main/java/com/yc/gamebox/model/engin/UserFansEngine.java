/*
 * Fetches one page of a user's fans as a List of UserInfo through the inherited rxpost. getUrl
 * supplies Config.USER_FANS_URL, the only endpoint this class names.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * <p>我的粉丝</p >
 */

public class UserFansEngine extends BaseEngin {

    public UserFansEngine(Context context) {
        super(context);
    }

    /**
     * 获取我的粉丝列表
     */
    public Observable<ResultInfo<List<UserInfo>>> getFansList(int p, String user_id) {
        Map<String, String> params = new HashMap<>();
        // The page number and a fixed page_size of 10 go out as strings, sign is added only after
        // a login, and user_id picks whose fans are listed.
        params.put("p", "" + p);
        if (App.getApp().isLogin()) {
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        params.put("page_size", "10");
        params.put("user_id", user_id);
        return rxpost(new TypeReference<ResultInfo<List<UserInfo>>>() {
                      }.getType()
                , params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return Config.USER_FANS_URL;
    }
}
