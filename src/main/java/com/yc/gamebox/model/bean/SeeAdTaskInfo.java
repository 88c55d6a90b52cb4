/*
 * Holds todayCount and beiShu, which fastjson reads from today_count and bei_shu through the field
 * annotations. It also holds a pic string and a list of IntervalInfo entries.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SeeAdTaskInfo {

    @JSONField(name = "today_count")
    public int todayCount;
    @JSONField(name = "bei_shu")
    public int beiShu;
    public String pic;
    /**
     * interval stays null until it is set, so callers must check it before iterating.
     */
    public List<IntervalInfo> interval;

    public int getBeiShu() {
        return beiShu;
    }

    public List<IntervalInfo> getInterval() {
        return interval;
    }

    public String getPic() {
        return pic;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public void setBeiShu(int beiShu) {
        this.beiShu = beiShu;
    }

    public void setInterval(List<IntervalInfo> interval) {
        this.interval = interval;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    @Override
    public String toString() {
        // Prints interval through the list's own toString, so the output depends on how
        // IntervalInfo prints. pic is wrapped in quotes, while the ints are not.
        return "SeeAdTaskInfo{" +
                "todayCount=" + todayCount +
                ", beiShu=" + beiShu +
                ", pic='" + pic + '\'' +
                ", interval=" + interval +
                '}';
    }
}
