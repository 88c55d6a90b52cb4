/*
 * Wraps four user-centre POST calls as RxJava Observables of ResultInfo: changing the background,
 * a user's games, a user's dynamics and a user's profile. Each method builds a fresh parameter map
 * and a new HttpCoreEngin bound to this engine's context, and passes its own Config URL directly.
 * The fastjson TypeReference supplies the generic type the response is parsed into.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.DynamicIndexInfo;
import com.yc.gamebox.model.bean.UserCenterGameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * <p>用户中心</p >
 */

public class UserCenterEngine extends BaseEngin {

    public UserCenterEngine(Context context) {
        super(context);
    }

    /**
     * 修改用户中心背景
     */
    public Observable<ResultInfo<String>> changeBg(String background) {
        Map<String, String> params = new HashMap<>();
        params.put("background", background);
        // sign goes out only for a logged-in user; otherwise the background value is posted alone.
        if (App.getApp().isLogin()) {
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<ResultInfo<String>> engin = new HttpCoreEngin<ResultInfo<String>>(getContext());
        return engin.rxpost(Config.USER_CHANGE_BG_URL,
                new TypeReference<ResultInfo<String>>() {
                }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);

    }


    //获取用户游戏信息
    public Observable<ResultInfo<UserCenterGameInfo>> getUserGame(String userId, int p) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        // Page size is fixed at 10, and the page number p is sent as a decimal string, e.g. 3
        // becomes "3".
        params.put("page_size", "10");
        params.put("p", p + "");
        HttpCoreEngin<ResultInfo<UserCenterGameInfo>> engin = new HttpCoreEngin<ResultInfo<UserCenterGameInfo>>(
                getContext());
        return engin.rxpost(Config.USER_GAME_URL, new TypeReference<ResultInfo<UserCenterGameInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    //获取用户动态
    public Observable<ResultInfo<DynamicIndexInfo>> getUserDynamic(String userId, int p) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("page_size", "10");
        // Here p is sent under last_tweet_id rather than p, still with a page size of 10.
        params.put("last_tweet_id", p + "");
        HttpCoreEngin<ResultInfo<DynamicIndexInfo>> engin = new HttpCoreEngin<ResultInfo<DynamicIndexInfo>>(
                getContext());
        return engin.rxpost(Config.USER_DYNAMIC_URL, new TypeReference<ResultInfo<DynamicIndexInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * 得到用户信息
     */
    public Observable<ResultInfo<UserInfo>> getUserInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        // Without a login, the profile is requested by user_id alone.
        if (App.getApp().isLogin()) {
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        params.put("user_id", userId);
        HttpCoreEngin<ResultInfo<UserInfo>> engin = new HttpCoreEngin<ResultInfo<UserInfo>>(getContext());
        return engin.rxpost(Config.USER_INFO_URL, new TypeReference<ResultInfo<UserInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        // Returns null; every request in this class names its URL explicitly instead of reading it
        // from here.
        return null;
    }

}
