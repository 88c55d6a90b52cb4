/*
 * Wraps the daily sign-in data: two cash amounts kept as strings, an int for today's sign-in, and
 * a list of XWGameInfo items. With no @JSONField, the JSON keys must match the camelCase field
 * names exactly.
 */
package com.yc.gamebox.model.bean;

import com.yc.gamebox.model.engin.XWGameInfo;

import java.util.List;

/**
 * 签到任务信息的外层包装
 */

public class XWDailySignTaskWrapper {
    /** 现金余额 */
    public String cashOutMoney;
    /** 今天的现金余额 */
    public String todayCashOutMoney;
    /** 今日签到 */
    public int signToday;
    /** 每日签到的列表信息 */
    public List<XWGameInfo> items;

    public String getCashOutMoney() {
        return cashOutMoney;
    }

    public void setCashOutMoney(String cashOutMoney) {
        this.cashOutMoney = cashOutMoney;
    }

    public String getTodayCashOutMoney() {
        return todayCashOutMoney;
    }

    public void setTodayCashOutMoney(String todayCashOutMoney) {
        this.todayCashOutMoney = todayCashOutMoney;
    }

    /**
     * An int defaulting to 0 when absent. The class itself defines no meaning for its values.
     */
    public int getSignToday() {
        return signToday;
    }

    public void setSignToday(int signToday) {
        this.signToday = signToday;
    }

    /**
     * Null when "items" is missing, so callers must check it before iterating.
     */
    public List<XWGameInfo> getItems() {
        return items;
    }

    public void setItems(List<XWGameInfo> items) {
        this.items = items;
    }
}
