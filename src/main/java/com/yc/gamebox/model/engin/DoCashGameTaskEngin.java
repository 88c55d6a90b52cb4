/*
 * Posts a cash game task play for one game to Config.TASK_GAME_CASH_PLAY and returns the reply
 * parsed as UserInfo.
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
import java.util.Map;

import rx.Observable;

/**
 * to do current cash game task
 */

public class DoCashGameTaskEngin extends BaseEngin {
    public DoCashGameTaskEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.TASK_GAME_CASH_PLAY;
    }

    /**
     * get data
     */
    public Observable<ResultInfo<UserInfo>> getInfo(String game_id) {
        Map<String, String> params = new HashMap<>();
        // Identity comes from UserInfoCache rather than App's user info. It is added only when
        // logged in, while game_id is always sent.
        if (App.getApp().isLogin()) {
            params.put("user_id", UserInfoCache.getUserInfo().getUser_id());
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        params.put("game_id", game_id);
        return this.<ResultInfo<UserInfo>>rxpost(new TypeReference<ResultInfo<UserInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
