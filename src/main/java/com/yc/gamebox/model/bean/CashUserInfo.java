/*
 * Holds one user entry for a cash-out list, with every value kept as a string: user id, face,
 * money, status code and status text, add time and nickname. The accessors expose these under
 * underscore names such as user_id, status_str and nick_name, while the fields use camelCase.
 * Money stays text, so no amount arithmetic happens here.
 */
package com.yc.gamebox.model.bean;

public class CashUserInfo {
    public String userId;
    public String face;
    public String money;
    public String status;
    public String statusStr;
    public String addTime;
    public String nickName;

    public String getAdd_time() {
        return addTime;
    }

    public String getFace() {
        return face;
    }

    public String getMoney() {
        return money;
    }

    public String getNick_name() {
        return nickName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_str() {
        return statusStr;
    }

    public String getUser_id() {
        return userId;
    }

    public void setAdd_time(String add_time) {
        this.addTime = add_time;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNick_name(String nick_name) {
        this.nickName = nick_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_str(String status_str) {
        this.statusStr = status_str;
    }

    public void setUser_id(String user_id) {
        this.userId = user_id;
    }
}
