package com.yc.gamebox.log;

import com.kk.securityhttp.domain.GoagalInfo;
import com.umeng.analytics.MobclickAgent;
import com.yc.gamebox.App;
import com.yc.gamebox.ad.core.AdConfigInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AdLog {


    /**
     * Written into every log record.
     */
    public static int appId = 31;

    public static void  sendCustomLog(String message){
        // The argument order is swapped here: message becomes the type, and "click" becomes the
        // message.
        sendCustomLog(message, "click");
    }
    public static void sendCustomLog(String type,String message){
        // "0" stands for a user who is not logged in.
        String user_id = "0";
        if(App.getApp().isLogin()) user_id = App.getApp().getUserInfo().getUser_id();
        // Record layout: uuid,user_id,appId,ad_custom,type,message. Fields are not escaped, so a
        // comma inside one shifts the columns.
        sendLog(GoagalInfo.get().uuid + "," + user_id + "," + appId + ",ad_custom," + type + "," + message);
    }
    public static void sendSplashLog(String message){
        String user_id = "0";
        if(App.getApp().isLogin()) user_id = App.getApp().getUserInfo().getUser_id();
        // Requires init info to be loaded already. Only sendLog checks it for null.
        AdConfigInfo adConfigInfo = App.getApp().getInitInfo().getAdConfigInfo();
        sendLog(GoagalInfo.get().uuid + "," + user_id + "," + appId + ",splash_code_ad," + adConfigInfo.getSplash() + "," + message);
        Map<String,Object> params = new HashMap<>();
        params.put("ad_type","开屏广告");
        params.put("ad_code",adConfigInfo.getSplash());
        params.put("action_type","开屏广告" + message);
        MobclickAgent.onEvent(App.getApp(),"ad_log",params);
    }

    public static void sendRewardVideoLog(String message){
        String user_id = "0";
        if(App.getApp().isLogin()) user_id = App.getApp().getUserInfo().getUser_id();
        AdConfigInfo adConfigInfo = App.getApp().getInitInfo().getAdConfigInfo();
        sendLog(GoagalInfo.get().uuid + "," + user_id + "," + appId + ",reward_code_ad," + adConfigInfo.getVideoReward() + "," + message);
        Map<String,Object> params = new HashMap<>();
        params.put("ad_type","激励视频");
        params.put("ad_code",adConfigInfo.getVideoReward());
        params.put("action_type","激励视频" + message);
        MobclickAgent.onEvent(App.getApp(),"ad_log",params);
    }
    public static void sendExpressLog(String message){
        String user_id = "0";
        if(App.getApp().isLogin()) user_id = App.getApp().getUserInfo().getUser_id();
        AdConfigInfo adConfigInfo = App.getApp().getInitInfo().getAdConfigInfo();
        sendLog(GoagalInfo.get().uuid + "," + user_id + "," + appId + ",express_code_ad," + adConfigInfo.getExpress() + "," + message);
        Map<String,Object> params = new HashMap<>();
        params.put("ad_type","插屏广告");
        params.put("ad_code",adConfigInfo.getExpress());
        params.put("action_type","插屏广告" + message);
        MobclickAgent.onEvent(App.getApp(),"ad_log",params);
    }

    public static void sendLog(String content) {
        // Each call sends on a new thread, so the caller never blocks on the network.
        Observable.just(content).observeOn(Schedulers.newThread()).doOnError(throwable -> {}).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Used when init info or its ip is missing.
                String ip = "203.0.113.10";
                if(App.getApp().getInitInfo() != null && App.getApp().getInitInfo().getIp() != null)
                    ip = App.getApp().getInitInfo().getIp();
                LogSDK.getInstance().send(ip, 41236,s);
            }
        });
    }


}
