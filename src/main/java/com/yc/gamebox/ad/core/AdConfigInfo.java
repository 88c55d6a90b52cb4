/*
 * A plain mutable holder with no logic. Each field has one getter and one setter, and nothing
 * checks a value or fills in a default. Any id the server leaves out stays null, and debug stays
 * false.
 */
package com.yc.gamebox.ad.core;

/**
 * Ad account and slot ids, sent by the server as InitInfo "ad_info" (InitInfo builds a default when
 * it is missing).
 */
public class AdConfigInfo {
    /**
     * Every id is kept as the String it arrived as. Nothing here parses or validates it.
     */
    private String appId;
    private String appName;
    private String splash;
    /**
     * The reward slots and the plain video slots each come in a vertical and a horizontal variant.
     * This class never chooses between them; that choice is left to the caller.
     */
    private String videoReward;
    private String videoRewardHorizontal;
    private String videoVertical;
    private String videoHorizontal;
    /**
     * The name inster is used as it stands in the getter and setter too. Renaming it alone breaks
     * nothing here, but any mapping that relies on the field name would then miss it.
     */
    private String inster;
    private String express;
    private String express2;
    /**
     * Java booleans start false, so debug stays off unless it is set explicitly.
     */
    private boolean debug;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public String getVideoReward() {
        return videoReward;
    }

    public void setVideoReward(String videoReward) {
        this.videoReward = videoReward;
    }

    public String getVideoRewardHorizontal() {
        return videoRewardHorizontal;
    }

    public void setVideoRewardHorizontal(String videoRewardHorizontal) {
        this.videoRewardHorizontal = videoRewardHorizontal;
    }

    public String getVideoVertical() {
        return videoVertical;
    }

    public void setVideoVertical(String videoVertical) {
        this.videoVertical = videoVertical;
    }

    public String getVideoHorizontal() {
        return videoHorizontal;
    }

    public void setVideoHorizontal(String videoHorizontal) {
        this.videoHorizontal = videoHorizontal;
    }

    public String getInster() {
        return inster;
    }

    public void setInster(String inster) {
        this.inster = inster;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpress2() {
        return express2;
    }

    public void setExpress2(String express2) {
        this.express2 = express2;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
