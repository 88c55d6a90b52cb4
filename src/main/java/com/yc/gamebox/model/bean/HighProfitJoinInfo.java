/*
 * Holds one joined offer record as a plain data object: top-level strings for the ad, its times
 * and its money, plus a nested AwardBean that groups two award records, cz and ge, of the same
 * shape. Every value is kept exactly as given, and no getter parses, defaults or checks anything,
 * so a missing value stays null. Fields are public and also have matching getters and setters, so
 * code may read or write either way with the same effect.
 */
package com.yc.gamebox.model.bean;

public class HighProfitJoinInfo {

    /**
     * The identifier is kept as a String, so comparisons must use equals rather than numeric
     * order; as text, "10" sorts before "9".
     */
    public String adid;
    public String adname;
    /**
     * Separate from adname, and nothing here derives one from the other, so whoever builds the
     * object must fill both.
     */
    public String adnamecut;
    public String adtype;
    public String imgurl;
    public String adlink;
    public String pagename;
    /**
     * starttime, stoptime, bindtime and regtime are all unparsed strings. Any date arithmetic has
     * to parse them first, and this class gives no format.
     */
    public String starttime;
    public String stoptime;
    public String bindtime;
    public String regtime;
    /**
     * The name is spelled remaind_day as it stands. Renaming the field or its accessors changes
     * the property name that any name-based binder matches.
     */
    public String remaind_day;
    /**
     * May be null when no award data was given, so callers reading award.cz or award.ge must check
     * each level.
     */
    public AwardBean award;
    public String issue;
    /**
     * showmoney and earnmoney are separate strings that share one unit field. Nothing here
     * computes one from the other or checks that they are numbers.
     */
    public String showmoney;
    public String earnmoney;
    public String unit;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public String getAdnamecut() {
        return adnamecut;
    }

    public void setAdnamecut(String adnamecut) {
        this.adnamecut = adnamecut;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAdlink() {
        return adlink;
    }

    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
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

    public String getBindtime() {
        return bindtime;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getRemaind_day() {
        return remaind_day;
    }

    public void setRemaind_day(String remaind_day) {
        this.remaind_day = remaind_day;
    }

    public AwardBean getAward() {
        return award;
    }

    public void setAward(AwardBean award) {
        this.award = award;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getShowmoney() {
        return showmoney;
    }

    public void setShowmoney(String showmoney) {
        this.showmoney = showmoney;
    }

    public String getEarnmoney() {
        return earnmoney;
    }

    public void setEarnmoney(String earnmoney) {
        this.earnmoney = earnmoney;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Groups two award records under the fields cz and ge. Their classes declare the same nine
     * String fields and accessors, so code written for one reads the other in the same way, though
     * the two types are not interchangeable.
     */
    public static class AwardBean {

        public CzBean cz;
        public GeBean ge;

        public CzBean getCz() {
            return cz;
        }

        public void setCz(CzBean cz) {
            this.cz = cz;
        }

        public GeBean getGe() {
            return ge;
        }

        public void setGe(GeBean ge) {
            this.ge = ge;
        }

        public static class CzBean {

            /**
             * num, progress and money look numeric but are stored as text. A caller comparing
             * progress against a target must parse both, and an empty or non-numeric value fails
             * at that parse, not here.
             */
            public String num;
            /**
             * dlevel and needlevel are separate strings, and no check here ties one to the other.
             */
            public String dlevel;
            public String needlevel;
            public String event;
            public String progress;
            public String money;
            /**
             * This unit belongs to the award record and is independent of the outer class's unit
             * field.
             */
            public String unit;
            public String groupname;
            public String awardgroup;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getDlevel() {
                return dlevel;
            }

            public void setDlevel(String dlevel) {
                this.dlevel = dlevel;
            }

            public String getNeedlevel() {
                return needlevel;
            }

            public void setNeedlevel(String needlevel) {
                this.needlevel = needlevel;
            }

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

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
        }

        public static class GeBean {

            /**
             * Same fields and storage as CzBean. A change to one class's fields is not carried to
             * the other, so keep both in step if the data shape changes.
             */
            public String num;
            public String dlevel;
            public String needlevel;
            public String event;
            public String progress;
            public String money;
            public String unit;
            public String groupname;
            public String awardgroup;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getDlevel() {
                return dlevel;
            }

            public void setDlevel(String dlevel) {
                this.dlevel = dlevel;
            }

            public String getNeedlevel() {
                return needlevel;
            }

            public void setNeedlevel(String needlevel) {
                this.needlevel = needlevel;
            }

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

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
        }
    }
}
