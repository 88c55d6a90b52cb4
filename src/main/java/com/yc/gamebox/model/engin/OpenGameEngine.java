/*
 * Fetches the list of open games from Config.OPEN_GAME_URL and returns it as a List of GameInfo
 * inside ResultInfo.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameInfo;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;

public class OpenGameEngine extends BaseEngin {

    public OpenGameEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.OPEN_GAME_URL;
    }

    public Observable<ResultInfo<List<GameInfo>>> getOpenGames() {
        Type type = new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType();
        // The request takes no parameters, so null is passed as the body instead of a map.
        return rxpost(type, null, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
