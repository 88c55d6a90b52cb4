/*
 * Builds and sends POST requests for paged game lists and a title list, and returns RxJava
 * Observables of ResultInfo wrappers. getXWGameList and getJoinGameList build the same parameter
 * map and post it to the same list endpoint. They differ only in the element type the JSON body is
 * parsed into. getTitles posts to a separate endpoint without building a parameter map. Each call
 * creates a fresh HttpCoreEngin from the base class context, and the request is sent only when the
 * returned Observable is subscribed.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.HighProfitInfo;
import com.yc.gamebox.model.bean.HighProfitJoinInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class XWGameEngine extends BaseEngin {
    public XWGameEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.XW_GAME_LIST;
    }

    /**
     * The id is sent under a key chosen by OS level: msaoaid on API 29 and above, deviceid below
     * that, so callers must pass the identifier that matches the running device. The sign is added
     * only for a logged-in user, and the page size is fixed at 10.
     */
    public Observable<ResultInfo<List<XWGameInfo>>> getXWGameList(String id, String adtype, String page) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        map.put("androidosv", Build.VERSION.SDK_INT + "");
        if (Build.VERSION.SDK_INT >= 29) {
            map.put("msaoaid", id);
        } else {
            map.put("deviceid", id);
        }

        map.put("adtype", adtype);
        map.put("pagesize", "10");
        map.put("page", page);

        return new HttpCoreEngin(getContext()).rxpost(Config.XW_GAME_LIST, new TypeReference<ResultInfo<List<XWGameInfo>>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    public Observable<ResultInfo<List<HighProfitJoinInfo>>> getJoinGameList(String id, String adtype, String page) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        map.put("androidosv", Build.VERSION.SDK_INT + "");
        if (Build.VERSION.SDK_INT >= 29) {
            map.put("msaoaid", id);
        } else {
            map.put("deviceid", id);
        }

        map.put("adtype", adtype);
        map.put("pagesize", "10");
        map.put("page", page);

        // This uses the same endpoint as getXWGameList. Only the TypeReference differs, so the
        // response is bound to HighProfitJoinInfo items.
        return new HttpCoreEngin(getContext()).rxpost(Config.XW_GAME_LIST, new TypeReference<ResultInfo<List<HighProfitJoinInfo>>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    public Observable<ResultInfo<HighProfitInfo>> getTitles() {
        // No parameter map is built here, unlike the list calls, so neither a sign nor a device id
        // is added to this request.
        return new HttpCoreEngin(getContext()).rxpost(Config.XW_TITLE_LIST, new TypeReference<ResultInfo<HighProfitInfo>>() {
        }.getType(), null, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
