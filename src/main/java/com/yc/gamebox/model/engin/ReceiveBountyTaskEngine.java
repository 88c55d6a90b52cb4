/*
 * Claims a bounty task, identified by game_id and task_id, at Config.RECEIVE_BOUNTY_TASK_URL and
 * returns the server's UserInfo in the result.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UserInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ReceiveBountyTaskEngine extends BaseEngin {

    public ReceiveBountyTaskEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.RECEIVE_BOUNTY_TASK_URL;
    }

    public Observable<ResultInfo<UserInfo>> getResult(String game_id, String task_id) {
        Map<String, String> body = new HashMap<>();

        body.put("game_id", game_id);
        body.put("task_id", task_id);

        // Only sign is added, and only for a logged-in user; user_id is never sent, so a
        // logged-out request carries just the two ids.
        if (App.getApp().isLogin()) {
            body.put("sign", App.getApp().getUserInfo().getSign());
        }

        Type type = new TypeReference<ResultInfo<UserInfo>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
