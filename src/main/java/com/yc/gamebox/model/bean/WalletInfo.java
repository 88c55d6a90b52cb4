/*
 * Carries the point and money balances as strings, plus lists of PointInfo and CashoutInfo
 * records. These getters have no "0" fallback, unlike UserInfo.getPoint, so missing values come
 * back as null. The field names are used unchanged as the JSON keys.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

/**
 * 钱包信息
 */
public class WalletInfo {

    public String point;
    public String money;
    /**
     * Null, not an empty list, when the key is missing. Iterating it needs a null check.
     */
    public List<PointInfo> pointList;
    public List<CashoutInfo> cashoutList;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<PointInfo> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointInfo> pointList) {
        this.pointList = pointList;
    }

    public List<CashoutInfo> getCashoutList() {
        return cashoutList;
    }

    public void setCashoutList(List<CashoutInfo> cashoutList) {
        this.cashoutList = cashoutList;
    }
}
