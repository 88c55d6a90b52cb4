/*
 * Exchanges a JPush login token for a UserInfo by posting it to Config.JPUSH_VERIFY_URL; the body
 * holds only the token, with no user_id or sign.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UserInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class JpushLoginEngine extends BaseEngin {

    public JpushLoginEngine(Context context) {
        super(context);
    }


    @Override
    public String getUrl() {
        return Config.JPUSH_VERIFY_URL;
    }

    public Observable<ResultInfo<UserInfo>> login(String loginToken) {
        Map<String, String> body = new HashMap<>();
        body.put("loginToken",loginToken);

        Type type = new TypeReference<ResultInfo<UserInfo>>() {
        }.getType();

        // Passes three literal false flags where the other engines pass Config.RESQUEST_FLAG.
        return rxpost(type, body, false, false, false);
    }

}
