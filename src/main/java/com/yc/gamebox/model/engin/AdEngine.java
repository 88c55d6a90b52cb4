/*
 * Requests ad data for a position and game, and reports how many seconds an ad activity was
 * played. getAdInfo goes through the base engine's rxpost. uploadPlayTime posts to its own Config
 * URL through a separate HttpCoreEngin, so the two calls reach different endpoints.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.AdBean;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * @fileName AdEngine
 */
public class AdEngine extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.AD_URL;
    }

    public AdEngine(Context context) {
        super(context);
    }

    /**
     * Both keys are put unconditionally. The anonymous TypeReference subclass keeps the generic
     * ResultInfo<AdBean> type so fastjson can parse the reply at runtime.
     */
    public Observable<ResultInfo<AdBean>> getAdInfo(String position, String gameId) {
        Map<String, String> map = new HashMap<>();
        map.put("position",position);
        map.put("game_id",gameId);
        return rxpost(new TypeReference<ResultInfo<AdBean>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    public Observable<ResultInfo<String>> uploadPlayTime(String adActivityId, String second) {
        Map map = new HashMap();
        map.put("ad_activity_id",adActivityId);
        map.put("second",second);
        // The sign is added only for a logged-in user. second is passed through as the caller's
        // string, with no conversion here.
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        return new HttpCoreEngin(getContext()).rxpost(Config.AD_ACTIVITY_UP_TIME_URL, new TypeReference<ResultInfo<String>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
