/*
 * Fetches the message box summary from Config.MESSAGE_BOX_INDEX_URL as a MsgIndexBean. It
 * identifies the user with user_id and sign from UserInfoCache when App reports a login.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.MsgIndexBean;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MsgBoxEngine extends BaseEngin {

    public MsgBoxEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.MESSAGE_BOX_INDEX_URL;
    }

    public Observable<ResultInfo<MsgIndexBean>> getIndex() {
        Map<String, String> body = new HashMap<>();
        // The login check guards the cache read; when no user is logged in, the request is still
        // posted, with an empty body, so callers get a result to handle either way.
        if (App.getApp().isLogin()) {
            body.put("user_id", UserInfoCache.getUserInfo().getUser_id());
            body.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        Type type = new TypeReference<ResultInfo<MsgIndexBean>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
