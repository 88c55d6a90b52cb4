/*
 * Logs a user in by SMS code, by mobile and password, or through a third-party account, and each
 * way returns an Observable of the server's UserInfo. Every method builds its own HttpCoreEngin
 * from the stored context and passes the URL explicitly, which is why getUrl returns an empty
 * string. SMS and password login share Config.USER_LOGIN_URL and the same mobile and val keys.
 * Only the type field tells the two apart.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UserInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LoginEngine extends BaseEngin {

    /**
     * Values for the type key: "2" marks val as an SMS code and "1" marks it as a password.
     */
    public final String TYPE_SMS = "2";
    public final String TYPE_PWD = "1";

    /**
     * Kept so each login call can construct a new HttpCoreEngin.
     */
    public Context context;

    public LoginEngine(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public String getUrl() {
        return "";
    }

    /**
     * 短信验证码登陆
     *
     * @param mobile
     * @param smsCode
     * @return
     */
    public Observable<ResultInfo<UserInfo>> smsCodeLogin(String mobile, String smsCode) {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("val", smsCode);
        body.put("type", TYPE_SMS);

        // A fresh HttpCoreEngin typed for UserInfo is created on every call.
        HttpCoreEngin<UserInfo> httpCoreEngin = new HttpCoreEngin<>(context);
        Type type = new TypeReference<ResultInfo<UserInfo>>() {
        }.getType();

        Observable<ResultInfo<UserInfo>> result = httpCoreEngin.rxpost(Config.USER_LOGIN_URL, type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);

        return result;
    }

    /**
     * 账号密码登陆
     *
     * @param mobile
     * @param pwd
     * @return
     */
    public Observable<ResultInfo<UserInfo>> accountLogin(String mobile, String pwd) {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("val", pwd);
        body.put("type", TYPE_PWD);

        HttpCoreEngin<UserInfo> httpCoreEngin = new HttpCoreEngin<UserInfo>(context);
        Type type = new TypeReference<ResultInfo<UserInfo>>() {
        }.getType();

        Observable<ResultInfo<UserInfo>> result = httpCoreEngin.rxpost(Config.USER_LOGIN_URL, type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);

        return result;
    }

    /**
     * 第三方登陆
     *
     * @return
     */
    public Observable<ResultInfo<UserInfo>> getUserInfoThirdParty(String url, String uid, String AuthToken, String screen_name, String profile_image_url) {
        Map<String, String> body = new HashMap<>();
        // The third-party uid is sent as unionid and AuthToken as openid; the endpoint comes from
        // the url argument rather than a Config constant.
        body.put("unionid", uid);
        body.put("openid", AuthToken);
        body.put("name", screen_name);
        body.put("profile_image_url", profile_image_url);

        HttpCoreEngin<UserInfo> httpCoreEngin = new HttpCoreEngin<UserInfo>(context);
        Type type = new TypeReference<ResultInfo<UserInfo>>() {
        }.getType();

        Observable<ResultInfo<UserInfo>> result = httpCoreEngin.rxpost(url, type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);

        return result;
    }


}
