/*
 * Holds the task-center requests: listing tasks, claiming a task reward, daily sign-in, reporting
 * a watched video, cashing out game earnings and fetching the daily red-packet task list. Each
 * method builds its own form map and adds the sign from UserInfoCache only when App reports a
 * login. It then creates a fresh HttpCoreEngin on this engine's context and posts to an endpoint
 * named in the call, so getUrl returns null. No state is kept between calls.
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
import com.yc.gamebox.model.bean.SeeAdBean;
import com.yc.gamebox.model.bean.TaskIndexBean;
import com.yc.gamebox.model.bean.XWDailySignTaskWrapper;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 任务接口
 */
public class TaskCenterEngine extends BaseEngin {

    public TaskCenterEngine(Context context) {
        super(context);
    }

    /**
     * 获取任务列表
     */
    public Observable<ResultInfo<TaskIndexBean>> getIndex() {
        Type type = new TypeReference<ResultInfo<TaskIndexBean>>() {
        }.getType();

        // Only the sign is sent, so a logged-out call posts an empty map.
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<TaskIndexBean> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.TASK_INDEX_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    /**
     * 领取任务奖励
     */
    public Observable<ResultInfo<SeeAdBean>> receiveTask(int task_id, int multiple) {
        Type type = new TypeReference<ResultInfo<SeeAdBean>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // multiple is sent under the key type, e.g. task 3 with multiple 2 sends task_id "3" and
        // type "2".
        map.put("task_id", task_id + "");
        map.put("type", multiple + "");

        HttpCoreEngin<SeeAdBean> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.TASK_RECEIVE_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    /**
     * APP签到
     */
    public Observable<ResultInfo<SeeAdBean>> signNow() {
        Type type = new TypeReference<ResultInfo<SeeAdBean>>() {
        }.getType();

        // As with getIndex, the sign is the only field, and it is added only when logged in.
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<SeeAdBean> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.TASK_DAILY_SIGN_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    /**
     * 观看视频
     */
    public Observable<ResultInfo<SeeAdBean>> seeAd() {
        Type type = new TypeReference<ResultInfo<SeeAdBean>>() {
        }.getType();

        // Posts to the video task endpoint, not SeeAdEngin's, and here only the sign identifies
        // the user.
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<SeeAdBean> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.TASK_SEE_VIDEO_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }


    /**
     * 游戏提现
     */
    public Observable<ResultInfo<String>> dailyCash() {
        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();

        // Sends only the sign; the reply decodes as a plain string result.
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<String> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.XW_GAME_CASH_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    /**
     * 获取每日赚红包
     */
    public Observable<ResultInfo<XWDailySignTaskWrapper>> getDailyHbTask(
            String deviceId) {
        Type type = new TypeReference<ResultInfo<XWDailySignTaskWrapper>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // The OS API level is always sent, and it also picks the key for deviceId below.
        map.put("androidosv", Build.VERSION.SDK_INT + "");
        // From API level 29 on, the id goes under msaoaid, otherwise under deviceid. For example,
        // API 28 sends deviceid and API 30 sends msaoaid, never both.
        if (Build.VERSION.SDK_INT >= 29) {
            map.put("msaoaid", deviceId);
        } else {
            map.put("deviceid", deviceId);

        }
        // The filter and paging fields are fixed, so this always asks for the first page of ten
        // entries.
        map.put("adtype", "0");
        map.put("adname", "");
        map.put("page", "1");
        map.put("pagesize", "10");

        HttpCoreEngin<XWDailySignTaskWrapper> engin = new HttpCoreEngin<>(getContext());
        return engin.rxpost(Config.XW_GAME_TASK_URL,
                type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    /**
     * Returns null, since every method names its endpoint in its HttpCoreEngin call.
     */
    @Override
    public String getUrl() {
        return null;
    }

}
