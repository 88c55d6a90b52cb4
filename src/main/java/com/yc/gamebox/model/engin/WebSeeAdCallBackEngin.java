/*
 * Posts two kinds of ad or task reports, each to its own Config URL, and returns the parsed
 * ResultInfo of CallbackInfo as an Observable. Both methods build a fresh map, attach sign only
 * when logged in and post through a new HttpCoreEngin bound to this engine's context. getUrl
 * returns null, since each call passes its URL explicitly.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * <p>广告上报</p >
 */

public class WebSeeAdCallBackEngin extends BaseEngin {

    public WebSeeAdCallBackEngin(Context context) {
        super(context);
    }

    /**
     * 广告上报(类型1)
     *
     * @param taskid 任务id
     */
    public Observable<ResultInfo<CallbackInfo>> doTask1(String taskid) {
        Map<String, String> params = new HashMap<>();

        // Without a login, only task_id is posted.
        if (App.getApp().isLogin()) {
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // taskid is put under task_id unchecked, so a null value goes into the map as null.
        params.put("task_id", taskid);

        HttpCoreEngin<ResultInfo<CallbackInfo>> engin = new HttpCoreEngin(getContext());
        return engin.rxpost(
                Config.WEB_CALLBACK_TYPE_1_URL,
                new TypeReference<ResultInfo<CallbackInfo>>() {
                }.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }


    /**
     * 广告上报(类型2)
     *
     * @param gameId 作为task_id提交
     */
    public Observable<ResultInfo<CallbackInfo>> doTask2(String gameId) {
        Map<String, String> params = new HashMap<>();

        if (App.getApp().isLogin()) {
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // The game id goes under the same task_id key as in doTask1; only the target URL differs
        // between the two reports.
        params.put("task_id", gameId);

        HttpCoreEngin<ResultInfo<CallbackInfo>> engin = new HttpCoreEngin(getContext());
        return engin.rxpost(
                Config.WEB_CALLBACK_TYPE_2_URL,
                new TypeReference<ResultInfo<CallbackInfo>>() {
                }.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return null;
    }

}
