/*
 * Holds a reward record with int point counts and money amounts kept as strings. fastjson takes
 * task_point from the field annotation. The other keys follow the accessor names.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class NewUserHBInfo {

    public int point;
    public String money;
    public String adMoney;
    public String adButtonMsg;
    @JSONField(name = "task_point")
    public int taskPoint;

    /**
     * The accessor names are snake_case, so bean-style mappers read and write adButtonMsg and
     * adMoney as ad_button_msg and ad_money, not by the camelCase field names.
     */
    public String getAd_button_msg() {
        return adButtonMsg;
    }

    public String getAd_money() {
        return adMoney;
    }

    public String getMoney() {
        return money;
    }

    public int getPoint() {
        return point;
    }

    public int getTaskPoint() {
        return taskPoint;
    }

    public void setAd_button_msg(String adButtonMsg) {
        this.adButtonMsg = adButtonMsg;
    }

    public void setAd_money(String adMoney) {
        this.adMoney = adMoney;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setTaskPoint(int taskPoint) {
        this.taskPoint = taskPoint;
    }
}
