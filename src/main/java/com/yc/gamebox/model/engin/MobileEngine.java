/*
 * Changes the current user's bound mobile number. It posts the new number and its verification
 * code, together with user_id and sign read from UserInfoCache, to a URL the caller supplies.
 * getUrl returns null because the request goes through a fresh HttpCoreEngin with that explicit
 * URL.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MobileEngine extends BaseEngin {
    public Context context;

    public MobileEngine(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getUrl() {
        return null;
    }

    public Observable<ResultInfo<String>> changeMobile(String url, String mobile, String code_change) {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("code", code_change);
        // UserInfoCache.getUserInfo() is dereferenced without a login check, so a cached user must
        // exist before changeMobile is called.
        body.put("user_id", UserInfoCache.getUserInfo().getUser_id());
        body.put("sign", UserInfoCache.getUserInfo().getSign());

        HttpCoreEngin<String> httpCoreEngin = new HttpCoreEngin<String>(context);
        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();
        Observable<ResultInfo<String>> result = httpCoreEngin.rxpost(url, type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);

        return result;
    }
}
