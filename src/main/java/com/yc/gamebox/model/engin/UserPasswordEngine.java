/*
 * Posts a password change, with user_id, sign, the new password and the old one as form fields,
 * through the inherited rxpost. getUrl returns Config.USER_PWD_UPDATE_UEL, and the reply is parsed
 * as a ResultInfo of String.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class UserPasswordEngine extends BaseEngin {
    public UserPasswordEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.USER_PWD_UPDATE_UEL;
    }

    public Observable<ResultInfo<String>> upDateUserPwd(String user_id, String sign, String newPwd, String oldPwd) {
        // sign comes from the caller rather than from UserInfoCache, and all four values are sent
        // unchanged.
        Map<String, String> params = new HashMap();
        params.put("user_id", user_id);
        params.put("sign", sign);
        params.put("newpwd", newPwd);
        params.put("oldpwd", oldPwd);
        return rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
