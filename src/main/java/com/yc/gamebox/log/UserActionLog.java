/*
 * Turns a user action into a log record and sends it two ways: as a comma line over UDP through
 * LogSDK on a new thread, and as a Umeng event. The activity and fragment sendLog overloads fill
 * the page and source fields, then call sendInfo. sendInfo first diverts the three ad objects to
 * AdLog. The int overload logs game events with its own short line and its own Umeng event name.
 */
package com.yc.gamebox.log;

import android.content.Intent;
import android.text.TextUtils;

import com.kk.securityhttp.domain.GoagalInfo;
import com.kk.securityhttp.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.yc.gamebox.App;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserActionLog {

    /**
     * Builds the message once, before anything else, so the record reflects login state and page
     * fields at call time even though the send happens later on another thread. getActionObj never
     * returns null, so the equals checks cannot throw. A matching ad object ends the call with
     * only AdLog notified.
     */
    public static void sendInfo(final UserActionLogInfo info) {

        final String message = info.toString();
        LogUtil.msg("UserActionLogInfo:" + message);
        if (info.getActionObj().equals(UserActionConfig.OBJ_AD_SPLASH)) {
            AdLog.sendSplashLog(info.getActionName());
            return;
        } else if (info.getActionObj().equals(UserActionConfig.OBJ_AD_REWARD)) {
            AdLog.sendRewardVideoLog(info.getActionName());
            return;
        } else if (info.getActionObj().equals(UserActionConfig.OBJ_AD_EXPRESS)) {
            AdLog.sendExpressLog(info.getActionName());
            return;
        }
        // The socket send runs on Schedulers.newThread so network work stays off the caller's
        // thread. The Umeng event below is issued right away without waiting for it.
        Observable.just(message)
                .observeOn(Schedulers.newThread())
                .doOnError(throwable -> {

                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // A fixed default host, replaced by the IP from init info only when that
                        // info and its IP are both non-null. Port 41234 is used either way.
                        String ip = "203.0.113.10";
                        if (App.getApp().getInitInfo() != null && App.getApp().getInitInfo().getIp() != null) {
                            ip = App.getApp().getInitInfo().getIp();
                        }
                        LogSDK.getInstance().send(ip, 41234, message);
                    }
                });

        // All seven values come from getters that return "" for null or empty, so no map value is
        // null.
        Map<String, String> map = new HashMap<>();

        map.put("page_name", info.getPageName());
        map.put("page_url", info.getPageUrl());
        map.put("from_page_name", info.getFromPageName());
        map.put("from_page_url", info.getFromPageUrl());
        map.put("action_obj", info.getActionObj());
        map.put("action_name", info.getActionName());
        map.put("action_params", info.getActionParams());

        MobclickAgent.onEvent(App.getApp(), "user_action_log", map);
    }

    /**
     * Returns without logging when the activity is destroyed. Page and source URLs drop every
     * "Activity" and "Fragment" substring, so "GameDetailActivity" becomes "GameDetail". The "" +
     * prefix turns a null into the text "null", so a missing from_url extra logs as "null" rather
     * than an empty field.
     */
    public static void sendLog(BaseActivity context, String actionName, String actionObj, String actionParams) {

        if (CommonUtils.isActivityDestory(context)) {
            return;
        }

        UserActionLogInfo info = new UserActionLogInfo();
        info.setPageName(context.getPageName());
        info.setPageUrl(("" + context.getPageUrl()).replace("Activity", "").replace("Fragment", ""));

        info.setActionParams(actionParams);
        info.setActionName(actionName);
        info.setActionObj(actionObj);

        // 到这个activity的来源
        Intent intent = context.getIntent();
        if (intent != null) {
            String url = ("" + intent.getStringExtra("from_url")).replace("Activity", "").replace("Fragment", "");
            info.setFromPageUrl(url);
            info.setFromPageName(intent.getStringExtra("from_name"));
        }

        sendInfo(info);

    }

    /**
     * Defaults actionParams to the activity's own getActionParams().
     */
    public static void sendLog(BaseActivity context, String actionName, String actionObj) {

        sendLog(context, actionName, actionObj, context.getActionParams());
    }

    /**
     * Logs with an empty object, which the getter keeps as "".
     */
    public static void sendLog(BaseActivity context, String actionName) {

        sendLog(context, actionName, "", context.getActionParams());
    }

    /**
     * For a fragment, the source page is its host activity, not the previous screen. The cast
     * needs that host to be a BaseActivity or it throws ClassCastException. A null fragment or a
     * destroyed host logs nothing.
     */
    public static void sendLog(BaseFragment context, String actionName, String actionObj, String actionParams) {

        if (context == null) {
            return;
        }
        if (CommonUtils.isActivityDestory(context.getActivity())) {
            return;
        }

        UserActionLogInfo info = new UserActionLogInfo();

        BaseActivity b = (BaseActivity) context.getActivity();
        info.setFromPageUrl(("" + b.getPageUrl()).replace("Activity", "").replace("Fragment", ""));
        info.setFromPageName(b.getPageName());

        info.setPageName(context.getPageName());
        info.setPageUrl(("" + context.getPageUrl()).replace("Activity", "").replace("Fragment", ""));
        info.setActionParams(actionParams);
        info.setActionName(actionName);
        info.setActionObj(actionObj);

        sendInfo(info);

    }

    public static void sendLog(BaseFragment context, String actionName, String actionObj) {

        sendLog(context, actionName, actionObj, context.getActionParams());
    }

    public static void sendLog(BaseFragment context, String actionName) {

        sendLog(context, actionName, "", context.getActionParams());
    }

    /**
     * Logs a game event as "type,uuid,gameId"; for example, type 1 and id "88" give "1,<uuid>,88".
     * Empty ids and "-110" are skipped. For type 2 the event is also dropped when the id already
     * appears in the downloaded-games list.
     */
    public static void sendLog(int type, String gameId) {

        if (!TextUtils.isEmpty(gameId) && !gameId.equals("-110")) {
            List<GameInfo> lists = DownloadManager.getDownloaedGames();
            if (type == 2) {
                for (GameInfo info : lists) {
                    if (info.getId().equals(gameId)) {
                        return;
                    }
                }
            }
            final String message = type + "," + GoagalInfo.get().uuid + "," + gameId;
            LogUtil.msg("UserActionLogInfo:" + message);
            Observable.just(message)
                    .observeOn(Schedulers.newThread())
                    .doOnError(throwable -> {

                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            String ip = "203.0.113.10";
                            if (App.getApp().getInitInfo() != null && App.getApp().getInitInfo().getIp() != null) {
                                ip = App.getApp().getInitInfo().getIp();
                            }
                            LogSDK.getInstance().send(ip, 41234, message);
                        }
                    });

            // A raw map, so type can go in as an Integer next to String values. Umeng receives it
            // under the event name game_log.
            Map map = new HashMap();

            map.put("type", type);
            map.put("game_id", gameId);
            map.put("imeil", GoagalInfo.get().uuid);

            MobclickAgent.onEvent(App.getApp(), "game_log", map);
        }
    }
}
