/*
 * Collects the data for a cash-out page: a point balance held as a string, plus three lists.
 * JSONField binds user_list and withdrawal_list to userList and withdrawalList, and
 * sign_withdrawal_list to wxHbList.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CashoutPageInfo {

    public String point;
    @JSONField(name = "user_list")
    public List<CashUserInfo> userList;
    /**
     * Holds CashUserInfo entries just as userList does, but it is filled from a different key.
     */
    @JSONField(name = "sign_withdrawal_list")
    public List<CashUserInfo> wxHbList;
    @JSONField(name = "withdrawal_list")
    public List<WithdrawalInfo> withdrawalList;

    public String getPoint() {
        return point;
    }

    public List<CashUserInfo> getUserList() {
        return userList;
    }

    public List<WithdrawalInfo> getWithdrawalList() {
        return withdrawalList;
    }

    public List<CashUserInfo> getWxHbList() {
        return wxHbList;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setUserList(List<CashUserInfo> userList) {
        this.userList = userList;
    }

    public void setWithdrawalList(List<WithdrawalInfo> withdrawalList) {
        this.withdrawalList = withdrawalList;
    }

    public void setWxHbList(List<CashUserInfo> wxHbList) {
        this.wxHbList = wxHbList;
    }
}
