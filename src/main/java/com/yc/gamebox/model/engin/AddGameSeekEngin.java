/*
 * Submits the name of a game the user is looking for as a single form post, adding the user's sign
 * when someone is logged in.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * @fileName AddGameSeekEngin
 */
public class AddGameSeekEngin extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.ADD_GAME_SEEK_URL;
    }

    public AddGameSeekEngin(Context context) {
        super(context);
    }

    /**
     * The reply is parsed into ResultInfo<String>. The anonymous TypeReference subclass keeps the
     * generic type so fastjson can read it at runtime.
     */
    public Observable<ResultInfo<String>> getInfo(String gamename) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        map.put("game_name", gamename);
        return rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
