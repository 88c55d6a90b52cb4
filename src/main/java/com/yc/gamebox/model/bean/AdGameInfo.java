/*
 * Carries the data for one advertised game or task entry as a serializable bean. It holds
 * identifiers, names, a link and an image URL, start and stop times, money amounts and descriptive
 * text. Every field is public and also has a plain getter and setter, so code can use either. No
 * field has a default value or any check. Most accessors follow the lowercase field names
 * directly. firstDescription is the exception: it is read and written through getFirst_des and
 * setFirst_des.
 */
package com.yc.gamebox.model.bean;

import java.io.Serializable;

/**
 * Serializable lets an instance go through Java serialization, for example as an Android Intent
 * extra. Every field is a String or an int, and both serialize directly.
 */
public class AdGameInfo implements Serializable {
    public String ustatus;
    /**
     * Held as an int, unlike stoptime and starttime, which are kept as strings. Nothing here keeps
     * the two stop values consistent.
     */
    public int stoptimsec;
    public String adid;
    public int adtype;
    public String adname;
    public String adnamecut;
    public String adlink;
    public String issue;
    public String imgurl;
    public String starttime;
    public String stoptime;
    public String unit;
    public String magnitude;
    public String showmoney;
    public String intro;
    public String trialinfo;
    public String appsize;
    public String pagename;
    /**
     * The only amount stored as an int. avgMoney and showmoney stay strings and are never
     * converted in this class.
     */
    public int longMoney;
    public String avgMoney;
    public String firstDescription;

    public String getAdid() {
        return adid;
    }

    public String getAdlink() {
        return adlink;
    }

    public String getAdname() {
        return adname;
    }

    public String getAdnamecut() {
        return adnamecut;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getAppsize() {
        return appsize;
    }

    public String getAvgMoney() {
        return avgMoney;
    }

    /**
     * The accessor name differs from the field, so a mapper that binds through accessors reads and
     * writes firstDescription under the name first_des.
     */
    public String getFirst_des() {
        return firstDescription;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getIntro() {
        return intro;
    }

    public String getIssue() {
        return issue;
    }

    public int getLongMoney() {
        return longMoney;
    }

    public String getMagnitude() {
        return magnitude;
    }

    public String getPagename() {
        return pagename;
    }

    public String getShowmoney() {
        return showmoney;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStoptime() {
        return stoptime;
    }

    public int getStoptimsec() {
        return stoptimsec;
    }

    public String getTrialinfo() {
        return trialinfo;
    }

    public String getUnit() {
        return unit;
    }

    public String getUstatus() {
        return ustatus;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public void setAdnamecut(String adnamecut) {
        this.adnamecut = adnamecut;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public void setAvgMoney(String avgMoney) {
        this.avgMoney = avgMoney;
    }

    public void setFirst_des(String firstDescription) {
        this.firstDescription = firstDescription;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setLongMoney(int longMoney) {
        this.longMoney = longMoney;
    }

    public void setMagnitude(String magnitude) {
        this.magnitude = magnitude;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public void setShowmoney(String showmoney) {
        this.showmoney = showmoney;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public void setStoptimsec(int stoptimsec) {
        this.stoptimsec = stoptimsec;
    }

    public void setTrialinfo(String trialinfo) {
        this.trialinfo = trialinfo;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }
}
