/*
 * Builds the request bodies for task-reward and play-time reporting calls, and turns each one into
 * an rx Observable through HttpCoreEngin.rxpost. Every method follows the same path. It starts a
 * fresh HashMap and adds the user's sign only when App reports a login. It then adds its own
 * fields and passes a Config endpoint, a fastjson TypeReference for the expected ResultInfo
 * payload, and the map to rxpost. Unlike the BaseEngin classes, the endpoint is passed on each
 * call, so one instance serves every task endpoint. No fields are kept, so the methods can be
 * called in any order.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameSDKConfigInfo;
import com.yc.gamebox.model.bean.TaskInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 游戏任务接口Engine
 */
public class TaskEngin extends HttpCoreEngin {
    /**
     * The Context is only handed to HttpCoreEngin; this class adds no state of its own.
     */
    public TaskEngin(Context context) {
        super(context);
    }

    /**
     * 游戏下载任务领取
     *
     * @param gameID 游戏ID
     * @param type   类型
     */
    public Observable<ResultInfo<TaskInfo>> downloadGame(String gameID, String type) {
        Map<String, String> map = new HashMap<>();
        // sign is added only for a logged-in user; a guest request goes out with no sign key at
        // all rather than an empty one.
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        // HashMap accepts null values, so a null gameID or type is stored as given; nothing here
        // checks either argument.
        map.put("game_id", gameID);
        map.put("type", type);
        // The anonymous TypeReference subclass keeps the full generic type ResultInfo<TaskInfo>,
        // which erasure would otherwise drop, so the reply's data can be parsed as a TaskInfo. The
        // same flag constant fills all three trailing arguments, as in every rxpost call in these
        // classes.
        return rxpost(
                Config.TASK_DOWN_GAME,
                new TypeReference<ResultInfo<TaskInfo>>() {
                }.getType(),
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    /**
     * 游戏安装任务领取
     *
     * @param gameID 游戏ID
     * @param type   类型
     */
    public Observable<ResultInfo<TaskInfo>> installedGame(String gameID, String type) {
        // The fields and sign rule match downloadGame; only the Config endpoint differs, and the
        // reply is again parsed as TaskInfo.
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        map.put("game_id", gameID);
        map.put("type", type);
        return rxpost(
                Config.TASK_INSTALL_GAME,
                new TypeReference<ResultInfo<TaskInfo>>() {
                }.getType(),
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    /**
     * 游戏打开任务
     */
    public Observable<ResultInfo<String>> startGame(String gameID, String type) {
        // Sends the same game_id and type pair as the download and install tasks, but expects only
        // a String inside ResultInfo rather than a TaskInfo.
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        map.put("game_id", gameID);
        map.put("type", type);
        return rxpost(
                Config.TAK_OPEN_GAME,
                new TypeReference<ResultInfo<String>>() {
                }.getType(),
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    /**
     * 游戏时长任务
     */
    public Observable<ResultInfo<String>> uploadGamePlayTime(String playgametime) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        // playgametime is forwarded untouched as a String, so any unit or format is whatever the
        // caller already built.
        map.put("playgametime", playgametime);
        return rxpost(
                Config.ADD_GAME_TIME,
                new TypeReference<ResultInfo<String>>() {
                }.getType(),
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }


    /**
     * 分享盒子任务
     */
    public Observable<ResultInfo<String>> shareGameBox() {
        // There are no fields besides the optional sign, so a guest call posts an empty map.
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        return rxpost(
                Config.TASK_SHARE_BOX,
                new TypeReference<ResultInfo<String>>() {
                }.getType(),
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    /**
     * 上传盒子游戏时长
     */
    public Observable<ResultInfo<String>> uploadSelfPlayTime(String second) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        map.put("second", second);
        return rxpost(
                Config.ADD_BOX_TIME,
                new TypeReference<ResultInfo<String>>() {
                }.getType(),
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    /**
     * 上传盒子游戏时长（第二接口）
     */
    public Observable<ResultInfo<String>> uploadSelfPlayTime2(String second) {
        // Same body as uploadSelfPlayTime, with second and an optional sign; the only difference
        // between the two methods is the Config endpoint.
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        map.put("second", second);
        return rxpost(
                Config.ADD_BOX_TIME2,
                new TypeReference<ResultInfo<String>>() {
                }.getType(),
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    /**
     * 上报提现游戏流水
     */
    public Observable<ResultInfo<String>> onCashGameDownLoaded(String val, String type) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        // val and type are passed through as given, with no parsing or checks.
        map.put("val", val);
        map.put("type", type);
        return rxpost(
                Config.CASH_DOWNLOADED_URL,
                new TypeReference<ResultInfo<String>>() {
                }.getType(),
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }


    /**
     * 获取h5游戏地址
     */
    public Observable<ResultInfo<GameSDKConfigInfo>> getH5GameUrl() {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        // name is a fixed literal rather than a parameter, so every call asks for the same entry;
        // the reply is parsed as GameSDKConfigInfo.
        map.put("name", "shandw");
        return rxpost(
                Config.GET_PARTNER_URL,
                new TypeReference<ResultInfo<GameSDKConfigInfo>>() {
                }.getType(),
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }
}
