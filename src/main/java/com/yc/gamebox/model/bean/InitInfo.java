/*
 * Holds startup settings and fills in fallbacks for some of them when they are missing, with
 * JSONField names mapping incoming keys onto fields. Fallbacks differ per getter: getAdConfigInfo,
 * getExchange_rate and getGameSDKConfigInfos store their default in the field, so later calls see
 * the same value. getNew_hongbao builds a fresh default on every call and keeps nothing.
 * getLetoInfo and getShandwInfo only search the list as it stands, so whether they see the default
 * entries depends on getGameSDKConfigInfos having been called first.
 */
package com.yc.gamebox.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.yc.gamebox.ad.core.AdConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class InitInfo {
    @JSONField(name = "fuwuxieyi")
    public String agreementUrl;
    @JSONField(name = "privacy")
    public String policyUrl;
    @JSONField(name = "kf_qq")
    public String kfQQ;
    @JSONField(name = "kf_qq_qun")
    public String kfQQQun;
    @JSONField(name = "upgrade")
    public UpgradeInfo upgradeInfo;
    @JSONField(name = "see_ad_task")
    public SeeAdTaskInfo seeAdTask;
    public String exchange_rate;
    public int is_app_open_game;
    public NewUserHBInfo new_hongbao;
    @JSONField(name = "gift_open")
    public int giftOpen;
    @JSONField(name = "open_page_type")
    public int openPageType;
    /**
     * Read through isIdentity, which treats only 1 as true.
     */
    public int is_identity;
    public String max_size;

    @JSONField(name = "partner")
    public List<GameSDKConfigInfo> gameSDKConfigInfos;
    public String ip;

    public int sms_code_limit;
    @JSONField(name = "news_count")
    public int badge;
    @JSONField(name = "first_open_screen")
    public int firstOpenApp;
    /**
     * isFirstOpenApp and isOpenSplash return these raw ints, not booleans, so callers compare the
     * number themselves.
     */
    @JSONField(name = "is_open_screen")
    public int isOpenSplash;

    @JSONField(name = "ad_info")
    public AdConfigInfo adConfigInfo;
    public GameInfo game;


    public AdConfigInfo getAdConfigInfo() {
        // Runs only when no ad config was set. The default built here is stored in the field, so
        // every later call returns that same object, and only setAdConfigInfo can replace it.
        if (adConfigInfo == null) {//没有下发时使用默认广告配置
            adConfigInfo = new AdConfigInfo();
            adConfigInfo.setAppId("YOUR_AD_APP_ID");
            adConfigInfo.setAppName("乐乐游戏_android");
            adConfigInfo.setVideoVertical("YOUR_VIDEO_SLOT_ID");
            adConfigInfo.setVideoReward("YOUR_VIDEO_SLOT_ID");
            adConfigInfo.setVideoRewardHorizontal("YOUR_VIDEO_SLOT_ID");
            adConfigInfo.setVideoHorizontal("YOUR_VIDEO_SLOT_ID");
            adConfigInfo.setVideoVertical("YOUR_VIDEO_SLOT_ID");
            adConfigInfo.setSplash("YOUR_SPLASH_SLOT_ID");
            adConfigInfo.setInster("YOUR_INTERSTITIAL_SLOT_ID");
            adConfigInfo.setExpress("YOUR_EXPRESS_SLOT_ID");
            adConfigInfo.setExpress2("YOUR_EXPRESS2_SLOT_ID");
            // Debug is forced off for the default config.
            adConfigInfo.setDebug(false);
        }
        return adConfigInfo;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public int getBadge() {
        return badge;
    }

    public String getExchange_rate() {
        // Both null and "" become "1000", and the default is written back to the field, so after
        // this call the field itself is no longer empty.
        if (TextUtils.isEmpty(exchange_rate)) {
            exchange_rate = "1000";
        }
        return exchange_rate;
    }

    public GameInfo getGame() {
        return game;
    }

    public List<GameSDKConfigInfo> getGameSDKConfigInfos() {
        // A null list is replaced by a new two-entry list, one entry per partner name that
        // getLetoInfo and getShandwInfo check. An empty but non-null list is returned as is, with
        // no defaults added.
        if (gameSDKConfigInfos == null) {
            gameSDKConfigInfos = new ArrayList<>();
            {
                GameSDKConfigInfo info = new GameSDKConfigInfo();
                info.setName("leto");
                info.setAppid("YOUR_LETO_APP_ID");
                info.setAppkey("YOUR_LETO_APP_KEY");


                gameSDKConfigInfos.add(info);
            }
            {
                GameSDKConfigInfo info = new GameSDKConfigInfo();
                info.setName("shandw");
                info.setAppid("YOUR_SHANDW_APP_ID");
                info.setAppkey("YOUR_SHANDW_APP_KEY");

                gameSDKConfigInfos.add(info);
            }
        }
        return gameSDKConfigInfos;
    }

    public int getGiftOpen() {
        return giftOpen;
    }

    public String getIp() {
        return ip;
    }

    public int getIs_app_open_game() {
        return is_app_open_game;
    }

    public String getKfQQ() {
        return kfQQ;
    }

    public String getKfQQQun() {
        return kfQQQun;
    }

    public GameSDKConfigInfo getLetoInfo() {
        // Searches only the stored list, without calling getGameSDKConfigInfos, so a null list
        // goes straight to the fallback.
        if (gameSDKConfigInfos != null) {
            for (GameSDKConfigInfo info : gameSDKConfigInfos) {
                if (info.getName().equals("leto")) {
                    return info;
                }
            }
        }
        // Fallback built when no matching entry exists. It has no name set and is not added to the
        // list, so each miss returns a new object.
        GameSDKConfigInfo info = new GameSDKConfigInfo();
        info.setAppid("YOUR_LETO_APP_ID");
        info.setAppkey("YOUR_LETO_APP_KEY");
        return info;
    }

    public String getMax_size() {
        return max_size;
    }

    public NewUserHBInfo getNew_hongbao() {
        // Works on a local copy of the reference, so a missing value gets a new default object on
        // every call while the field stays null. Changes made to that default are lost.
        NewUserHBInfo hongbao = new_hongbao;
        if (hongbao == null) {
            hongbao = new NewUserHBInfo();
            hongbao.setAd_button_msg("看广告领取双倍积分");
            hongbao.setAd_money("6.06");
            hongbao.setMoney("3.03");
        }
        return hongbao;
    }

    public int getOpenPageType() {
        return openPageType;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public SeeAdTaskInfo getSeeAdTask() {
        return seeAdTask;
    }

    public GameSDKConfigInfo getShandwInfo() {
        // Unlike getLetoInfo, a missing list or one with no matching entry yields null, so callers
        // must check. Defaults appear here only if getGameSDKConfigInfos has already filled the
        // list.
        if (gameSDKConfigInfos == null) {
            return null;
        }
        for (GameSDKConfigInfo info : gameSDKConfigInfos) {
            if (info.getName().equals("shandw")) {
                return info;
            }
        }
        return null;
    }

    public int getSms_code_limit() {
        return sms_code_limit;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public int isFirstOpenApp() {
        return firstOpenApp;
    }

    public boolean isIdentity() {
        // Any value other than 1, including 0 and 2, reads as false.
        return is_identity == 1;
    }

    public int isOpenSplash() {
        return isOpenSplash;
    }

    public void setAdConfigInfo(AdConfigInfo adConfigInfo) {
        this.adConfigInfo = adConfigInfo;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public void setFirstOpenApp(int firstOpenApp) {
        this.firstOpenApp = firstOpenApp;
    }

    public void setGame(GameInfo game) {
        this.game = game;
    }

    public void setGameSDKConfigInfos(List<GameSDKConfigInfo> gameSDKConfigInfos) {
        this.gameSDKConfigInfos = gameSDKConfigInfos;
    }

    public void setGiftOpen(int giftOpen) {
        this.giftOpen = giftOpen;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIs_app_open_game(int is_app_open_game) {
        this.is_app_open_game = is_app_open_game;
    }

    public void setIs_identity(int is_identity) {
        this.is_identity = is_identity;
    }

    public void setKfQQ(String kfQQ) {
        this.kfQQ = kfQQ;
    }

    public void setKfQQQun(String kfQQQun) {
        this.kfQQQun = kfQQQun;
    }

    public void setMax_size(String max_size) {
        this.max_size = max_size;
    }

    public void setNew_hongbao(NewUserHBInfo new_hongbao) {
        this.new_hongbao = new_hongbao;
    }

    public void setOpenPageType(int openPageType) {
        this.openPageType = openPageType;
    }

    public void setOpenSplash(int openSplash) {
        isOpenSplash = openSplash;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public void setSeeAdTask(SeeAdTaskInfo seeAdTask) {
        this.seeAdTask = seeAdTask;
    }

    public void setSms_code_limit(int sms_code_limit) {
        this.sms_code_limit = sms_code_limit;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }
}
