/*
 * Holds one cash-out record. Every value is a string except the points used, which is an int. It
 * covers the record, user, game and agent ids, the money, the status code and its text, the add
 * date, hour and time, the finish values, an order number, a message, a code text and a title.
 * Fields use camelCase, while accessors use underscore names such as order_sn and use_point, so a
 * mapper that binds through accessors sees those keys. Nothing is validated or converted.
 */
package com.yc.gamebox.model.bean;

public class CashoutInfo {
    public String id;
    public String userId;
    public String gameId;
    public String agentId;
    public String agentPid;
    /**
     * Money is text, so any sum or comparison needs it parsed first.
     */
    public String money;
    /**
     * The only numeric field. A missing use_point reads as 0, while a missing string field reads
     * as null.
     */
    public int usePoint;
    /**
     * status and statusStr are separate fields, and nothing in this class keeps the code and its
     * text in step.
     */
    public String status;
    public String statusStr;
    public String addTime;
    public String addDate;
    public String addHour;
    public String finishTime;
    public String finishData;
    /**
     * Kept as a string, so an order number is never rounded or truncated as a number would be.
     */
    public String orderSn;
    public String msg;
    public String codeStr;
    public String title;

    public String getAdd_date() {
        return addDate;
    }

    public String getAdd_hour() {
        return addHour;
    }

    public String getAdd_time() {
        return addTime;
    }

    public String getAgent_id() {
        return agentId;
    }

    public String getAgent_pid() {
        return agentPid;
    }

    public String getCode_str() {
        return codeStr;
    }

    public String getFinish_data() {
        return finishData;
    }

    public String getFinish_time() {
        return finishTime;
    }

    public String getGame_id() {
        return gameId;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_sn() {
        return orderSn;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_str() {
        return statusStr;
    }

    public String getTitle() {
        return title;
    }

    public int getUse_point() {
        return usePoint;
    }

    public String getUser_id() {
        return userId;
    }

    public void setAdd_date(String add_date) {
        this.addDate = add_date;
    }

    public void setAdd_hour(String add_hour) {
        this.addHour = add_hour;
    }

    public void setAdd_time(String add_time) {
        this.addTime = add_time;
    }

    public void setAgent_id(String agent_id) {
        this.agentId = agent_id;
    }

    public void setAgent_pid(String agent_pid) {
        this.agentPid = agent_pid;
    }

    public void setCode_str(String code_str) {
        this.codeStr = code_str;
    }

    public void setFinish_data(String finish_data) {
        this.finishData = finish_data;
    }

    public void setFinish_time(String finish_time) {
        this.finishTime = finish_time;
    }

    public void setGame_id(String game_id) {
        this.gameId = game_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder_sn(String order_sn) {
        this.orderSn = order_sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_str(String status_str) {
        this.statusStr = status_str;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUse_point(int use_point) {
        this.usePoint = use_point;
    }

    public void setUser_id(String user_id) {
        this.userId = user_id;
    }
}
