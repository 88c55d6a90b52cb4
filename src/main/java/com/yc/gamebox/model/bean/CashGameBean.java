/*
 * Holds a list of games together with three int counters: downCount, todayCashOut and
 * mustDownCount. The counters have no annotations. Their accessors use underscore names such as
 * down_count and must_down_count, which a bean-based mapper takes as property names.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class CashGameBean {
    /**
     * All three counters default to 0 when the input omits them.
     */
    public int downCount;
    public int todayCashOut;
    public int mustDownCount;
    public List<GameInfo> list;

    public int getDown_count() {
        return downCount;
    }

    public List<GameInfo> getList() {
        return list;
    }

    public int getMust_down_count() {
        return mustDownCount;
    }

    public int getToday_cash_out() {
        return todayCashOut;
    }

    public void setDown_count(int down_count) {
        this.downCount = down_count;
    }

    public void setList(List<GameInfo> list) {
        this.list = list;
    }

    public void setMust_down_count(int must_down_count) {
        this.mustDownCount = must_down_count;
    }

    public void setToday_cash_out(int today_cash_out) {
        this.todayCashOut = today_cash_out;
    }
}
