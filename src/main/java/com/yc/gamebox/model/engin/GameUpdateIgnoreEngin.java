/*
 * Posts a single package name to the update-ignore endpoint and returns the server's reply, parsed
 * as ResultInfo<String>, as an Rx Observable.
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

/**
 *  忽略更新模型
 */
public class GameUpdateIgnoreEngin extends BaseEngin {

    public GameUpdateIgnoreEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GAME_UPDATE_IGNORE_URL;
    }

    /**
     * 获取结果信息
     */
    public Observable<ResultInfo<String>> getResultInfo(String packageName){
        Map<String, String> map = new HashMap<>();
        // Only the package name goes into the form; no user id or sign is attached, whether or not
        // a user is logged in.
        map.put("package", packageName);
        Type type = new TypeReference<ResultInfo<String>>(){}.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);

    }
}
