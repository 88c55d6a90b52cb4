/*
 * Carries one user's check-in record as a plain data holder: avatar and nickname, money amounts,
 * times and dates, a check-in flag and a consecutive count. Every field is public, and every
 * accessor only reads or writes one field, with no checks or conversions.
 */
package com.yc.gamebox.model.bean;

public class ClockUserInfo {

    public String id;
    public String userId;
    public String money;
    public String addTime;
    public String addDate;
    /**
     * Held as an int, unlike every other field here, which is a String, so its getter and setter
     * take an int.
     */
    public int isClock;
    public String clockMoney;
    public String clockTime;
    /**
     * Kept as a String even though it reads as a count, so any arithmetic needs parsing first.
     */
    public String continueNum;
    public String desc;
    public String clockStr;
    public String face;
    public String nickName;
    /**
     * The accessors use snake_case names over camelCase fields, so JavaBeans introspection sees
     * properties such as add_date, is_clock and user_id rather than addDate or isClock.
     */
    public String getAdd_date() {
        return addDate;
    }
    public String getAdd_time() {
        return addTime;
    }
    public String getClock_money() {
        return clockMoney;
    }
    public String getClock_str() {
        return clockStr;
    }
    public String getClock_time() {
        return clockTime;
    }
    public String getContinue_num() {
        return continueNum;
    }
    public String getDesc() {
        return desc;
    }
    public String getFace() {
        return face;
    }
    public String getId() {
        return id;
    }
    public int getIs_clock() {
        return isClock;
    }
    public String getMoney() {
        return money;
    }
    public String getNick_name() {
        return nickName;
    }
    public String getUser_id() {
        return userId;
    }
    public void setAdd_date(String add_date) {
        this.addDate = add_date;
    }
    public void setAdd_time(String add_time) {
        this.addTime = add_time;
    }
    public void setClock_money(String clock_money) {
        this.clockMoney = clock_money;
    }
    public void setClock_str(String clock_str) {
        this.clockStr = clock_str;
    }
    public void setClock_time(String clock_time) {
        this.clockTime = clock_time;
    }
    public void setContinue_num(String continue_num) {
        this.continueNum = continue_num;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setFace(String face) {
        this.face = face;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setIs_clock(int is_clock) {
        this.isClock = is_clock;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public void setNick_name(String nick_name) {
        this.nickName = nick_name;
    }
    public void setUser_id(String user_id) {
        this.userId = user_id;
    }
}
