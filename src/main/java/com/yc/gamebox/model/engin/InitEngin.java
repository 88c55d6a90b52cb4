/*
 * Requests the app's start-up data from Config.INIT_URL and returns an Observable of the parsed
 * InitInfo result. When a user is logged in, the request carries their credentials; otherwise the
 * body is empty.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.InitInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class InitEngin extends BaseEngin {

    public InitEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.INIT_URL;
    }

    public Observable<ResultInfo<InitInfo>> getInItInfo() {
        Map<String, String> body = new HashMap<>();

        // user_id and sign are attached only for a logged-in user, so an anonymous launch still
        // posts a valid, empty map.
        if (App.getApp().isLogin()) {
            body.put("user_id", App.getApp().getUserInfo().getUser_id());
            body.put("sign", App.getApp().getUserInfo().getSign());
        }

        Type type = new TypeReference<ResultInfo<InitInfo>>() {
        }.getType();
        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
