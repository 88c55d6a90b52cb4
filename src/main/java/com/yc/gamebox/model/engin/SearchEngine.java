/*
 * Runs three searches, for games, posts and users, with one request shape: keyword, page number p
 * and page_size, plus the sign when logged in. Each method builds a fresh HttpCoreEngin on this
 * engine's context and names its own endpoint in the call, so getUrl is not used and returns null.
 * The methods differ only in endpoint and in the element type the TypeReference decodes.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 搜索
 */
public class SearchEngine extends BaseEngin {

    public SearchEngine(Context context) {
        super(context);
    }

    /**
     * 搜索游戏
     *
     * @param key 关键字
     * @param p  页码
     * @param pageSize 分页大小
     */
    public Observable<ResultInfo<List<GameInfo>>> getGameList(
            String key, int p, int pageSize) {

        // The anonymous TypeReference subclass keeps the full generic type
        // ResultInfo<List<GameInfo>>, which a class literal would lose to erasure, so list
        // elements decode as GameInfo.
        Type type = new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        map.put("keyword", key);
        // Ints become text by concatenation, e.g. p 2 and pageSize 20 send "2" and "20".
        map.put("p", p + "");
        map.put("page_size", pageSize + "");

        // The sign is added only for a logged-in user; otherwise the search is sent without it.
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        // The endpoint is passed explicitly here, since this class's getUrl returns null.
        HttpCoreEngin<List<GameInfo>> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.SEARCH_GAME_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    /**
     * 搜索动态
     *
     * @param key 关键字
     * @param p  页码
     * @param pageSize 分页大小
     */
    public Observable<ResultInfo<List<DynamicInfo>>> getDynamicList(
            String key,
            int p,
            int pageSize) {

        Type type = new TypeReference<ResultInfo<List<DynamicInfo>>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        map.put("keyword", key);
        map.put("p", p + "");
        map.put("page_size", pageSize + "");

        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<List<DynamicInfo>> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.SEARCH_DYNAMIC_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    /**
     * 搜索用户
     *
     * @param key 关键字
     * @param p  页码
     * @param pageSize 分页大小
     */
    public Observable<ResultInfo<List<UserInfo>>> getUserList(
            String key,
            int p,
            int pageSize) {

        // Same form as the game search; only the endpoint and the decoded element type UserInfo
        // differ.
        Type type = new TypeReference<ResultInfo<List<UserInfo>>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        map.put("keyword", key);
        map.put("p", p + "");
        map.put("page_size", pageSize + "");

        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<List<UserInfo>> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.SEARCH_USER_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    /**
     * Returns null; every request in this class names its endpoint in the HttpCoreEngin call.
     */
    @Override
    public String getUrl() {
        return null;
    }
}
