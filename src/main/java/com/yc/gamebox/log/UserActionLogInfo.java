/*
 * Holds one action record and renders it as the eleven-field comma line that UserActionLog sends:
 * four page fields, action name, object and params, then device uuid, app version name, user id
 * and agent id, read at render time. Getters turn null or empty into "" and store it, so the line
 * never shows "null" for those seven fields.
 */
package com.yc.gamebox.log;

import android.text.TextUtils;

import com.kk.securityhttp.domain.GoagalInfo;
import com.yc.gamebox.App;

public class UserActionLogInfo {

    public String pageName;
    public String pageUrl;
    public String fromPageName;
    public String fromPageUrl;

    public String actionName; //行为名 如:点击

    public String actionObj;  //对象名 如:提交按钮

    public String actionParams;//参数


    /**
     * Normalizes null to "" in place, so later reads of the public field also see "".
     */
    public String getActionName() {
        if (TextUtils.isEmpty(actionName))
            actionName = "";
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionObj() {
        if (TextUtils.isEmpty(actionObj))
            actionObj = "";
        return actionObj;
    }

    public void setActionObj(String actionObj) {
        this.actionObj = actionObj;
    }

    public String getActionParams() {
        if (TextUtils.isEmpty(actionParams))
            actionParams = "";
        return actionParams;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public String getFromPageName() {
        if (TextUtils.isEmpty(fromPageName))
            fromPageName = "";
        return fromPageName;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public String getFromPageUrl() {
        if (TextUtils.isEmpty(fromPageUrl))
            fromPageUrl = "";
        return fromPageUrl;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }

    public String getPageName() {
        if (TextUtils.isEmpty(pageName))
            pageName = "";
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageUrl() {
        if (TextUtils.isEmpty(pageUrl))
            pageUrl = "";
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public String toString() {

        // Example: page 分类, url Category, no source, action 点击, object Tab, no params, logged out
        // and no channel agent gives "分类,Category,,,点击,Tab,,<uuid>,<version>,,1".
        String imei = GoagalInfo.get().uuid;
        String uid = "";
        // uid stays empty for a logged-out user, leaving the tenth field blank.
        if (App.getApp().isLogin()) {
            uid = App.getApp().getUserInfo().getUser_id();
        }
        // Stays empty when package info is missing.
        String soft_ver = "";
        if (GoagalInfo.get() != null && GoagalInfo.get().getPackageInfo() != null) {
            soft_ver = GoagalInfo.get().getPackageInfo().versionName;
        }
        // Defaults to "1" unless the channel info carries an agent id.
        String agent_id = "1";
        if (GoagalInfo.get().channelInfo != null && GoagalInfo.get().channelInfo.agent_id != null) {
            agent_id = GoagalInfo.get().channelInfo.agent_id;
        }
        return getPageName() + "," + getPageUrl() + ","
                + getFromPageName() + "," + getFromPageUrl() + ","
                + getActionName() + "," + getActionObj() + ","
                + getActionParams() + ","
                + imei + "," + soft_ver + "," + uid + "," + agent_id;
    }


}
