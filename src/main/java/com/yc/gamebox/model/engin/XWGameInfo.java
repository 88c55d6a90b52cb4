/*
 * Plain data holder for one game entry of the list response, bound by fastjson from JSON. Most
 * fields are kept as strings even where they carry amounts, sizes or times, so callers parse them
 * themselves. moneyStr is held as a double and status as an int. Nested award data goes through
 * AwardWrapper, whose two fields each hold an AwardInfo. Fields are public and also have getter
 * and setter pairs, and both routes read and write the same values.
 */
package com.yc.gamebox.model.engin;

public class XWGameInfo {
    public String adid;
    public String adname;
    public String adnamecut;
    public String adlink;
    public String imgurl;
    public String unit;
    public String magnitude;
    public String showmoney;
    public String intro;
    public String pagename;
    public String longMoney;
    public String waitMoney;
    public String playtime;
    public String appsize;
    public String downKeycode;
    public String regorder;
    public String fluxorder;
    public String issue;
    /**
     * Unlike the other amount fields this is a double, not a String. If the response omits it, it
     * stays at the Java default of 0.0.
     */
    public double moneyStr;
    public String earnmoney;
    public String playinfo;
    /**
     * This is an int, so an absent value reads as 0 and can't be told apart from an explicit 0.
     * ustatus and statusStr are separate string fields.
     */
    public int status;
    public String trialinfo;
    public String ustatus;
    public String isTop;
    public String rewardInfo;
    public String avgMoney;
    public String starttime;
    public String stoptime;
    /**
     * This is null when the response has no award object, so check it before reaching into ge or
     * cz.
     */
    public AwardWrapper award;
    public String statusStr;

    /**
     * The accessors below only read or write the matching public field, with no conversion,
     * defaults or checks. For example, getMoneyStr returns the raw double as stored.
     */
    public String getAdid() {
        return adid;
    }

    public String getAdname() {
        return adname;
    }

    public String getAdnamecut() {
        return adnamecut;
    }

    public String getAdlink() {
        return adlink;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUnit() {
        return unit;
    }

    public String getMagnitude() {
        return magnitude;
    }

    public String getShowmoney() {
        return showmoney;
    }

    public String getIntro() {
        return intro;
    }

    public String getPagename() {
        return pagename;
    }

    public String getLongMoney() {
        return longMoney;
    }

    public String getPlaytime() {
        return playtime;
    }

    public String getAppsize() {
        return appsize;
    }

    public String getDownKeycode() {
        return downKeycode;
    }

    public String getRegorder() {
        return regorder;
    }

    public String getFluxorder() {
        return fluxorder;
    }

    public String getIssue() {
        return issue;
    }

    public double getMoneyStr() {
        return moneyStr;
    }

    public String getEarnmoney() {
        return earnmoney;
    }

    public String getPlayinfo() {
        return playinfo;
    }

    public int getStatus() {
        return status;
    }

    public String getTrialinfo() {
        return trialinfo;
    }

    public String getUstatus() {
        return ustatus;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public void setAdnamecut(String adnamecut) {
        this.adnamecut = adnamecut;
    }

    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setMagnitude(String magnitude) {
        this.magnitude = magnitude;
    }

    public void setShowmoney(String showmoney) {
        this.showmoney = showmoney;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public void setLongMoney(String longMoney) {
        this.longMoney = longMoney;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public void setDownKeycode(String downKeycode) {
        this.downKeycode = downKeycode;
    }

    public void setRegorder(String regorder) {
        this.regorder = regorder;
    }

    public void setFluxorder(String fluxorder) {
        this.fluxorder = fluxorder;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setMoneyStr(double moneyStr) {
        this.moneyStr = moneyStr;
    }

    public void setEarnmoney(String earnmoney) {
        this.earnmoney = earnmoney;
    }

    public void setPlayinfo(String playinfo) {
        this.playinfo = playinfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrialinfo(String trialinfo) {
        this.trialinfo = trialinfo;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public AwardWrapper getAward() {
        return award;
    }

    public void setAward(AwardWrapper award) {
        this.award = award;
    }

    public String getAvgMoney() {
        return avgMoney;
    }

    public void setAvgMoney(String avgMoney) {
        this.avgMoney = avgMoney;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public String getWaitMoney() {
        return waitMoney;
    }

    public void setWaitMoney(String waitMoney) {
        this.waitMoney = waitMoney;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Groups two AwardInfo values, ge and cz, and either may be null if the JSON lacks it. The
     * class is static, so it can be constructed without an outer XWGameInfo instance, which lets
     * the JSON binder create it on its own.
     */
    public static class AwardWrapper{
        public AwardInfo ge;
        public AwardInfo cz;

        public AwardInfo getGe() {
            return ge;
        }

        public void setGe(AwardInfo ge) {
            this.ge = ge;
        }

        public AwardInfo getCz() {
            return cz;
        }

        public void setCz(AwardInfo cz) {
            this.cz = cz;
        }
    }
    /**
     * Detail record for one award entry. money is a double, while num, needlevel, dlevel and
     * progress stay strings, so any arithmetic on them needs parsing first. It is static for the
     * same reason as AwardWrapper, and its accessors are plain pass-throughs with no checks.
     */
    public static class AwardInfo {
        public String groupname;
        public String awardgroup;
        public String event;
        public String needlevel;
        public double money;
        public String num;
        public String unit;
        public String dlevel;
        public String progress;

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public String getAwardgroup() {
            return awardgroup;
        }

        public void setAwardgroup(String awardgroup) {
            this.awardgroup = awardgroup;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getNeedlevel() {
            return needlevel;
        }

        public void setNeedlevel(String needlevel) {
            this.needlevel = needlevel;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDlevel() {
            return dlevel;
        }

        public void setDlevel(String dlevel) {
            this.dlevel = dlevel;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }
    }
}
