/*
 * Resets a forgotten password. forgetPwdResult posts the mobile number, verification code, new
 * password and repeated password through the inherited rxpost, with the endpoint value from
 * getUrl.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ForgetPwdEngine extends BaseEngin {

    public ForgetPwdEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.FORGET_PWD_URL;
    }

    /**
     * 发起请求修改密码
     *
     * @param mobile 手机号
     * @param code   验证码
     * @param pwd    新密码
     * @param repwd  重复密码
     */
    public Observable<ResultInfo<String>> forgetPwdResult(String mobile, String code, String pwd, String repwd) {
        // No sign is added, because this request is made without a logged-in user. The four values
        // are put unchecked, so matching pwd and repwd is not enforced here.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("pwd", pwd);
        map.put("repwd", repwd);
        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return rxpost(t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
