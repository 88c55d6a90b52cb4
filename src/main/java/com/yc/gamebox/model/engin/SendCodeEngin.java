/*
 * Requests a verification code for a phone number. The caller picks the endpoint, and sendCode
 * adds extra fields when the URL matches one of the known code endpoints. Posts go through a fresh
 * HttpCoreEngin, so getUrl returns null.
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

/**
 * 发送验证码
 */
public class SendCodeEngin extends BaseEngin {

    /**
     * The same context handed to the base class; it is used to build the HttpCoreEngin in
     * sendCode.
     */
    public Context context;

    public SendCodeEngin(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getUrl() {
        return null;
    }

    public Observable<ResultInfo<String>> sendCode(String url, String phone) {

        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);

        // Bind and unbind requests also carry the sign and user id from UserInfoCache. The match
        // is exact string equality, and a null url throws NullPointerException here.
        if (url.equals(Config.BIND_MOBILE_SEND_CODE_URL) || url.equals(Config.UNBIND_MOBILE_SEND_CODE_URL)) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
            map.put("user_id", UserInfoCache.getUserInfo().getUser_id());
        }

        // Checked separately from the bind branch; a phone-check request gets code_type cash_out,
        // and any other URL sends only mobile.
        if (url.equals(Config.CHECK_PHONE_SEND_CODE_URL)) {
            map.put("code_type", "cash_out");
        }

        HttpCoreEngin<String> engin = new HttpCoreEngin<>(context);
        return engin.rxpost(url, type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

}
