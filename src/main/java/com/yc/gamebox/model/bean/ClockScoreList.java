/*
 * Holds clock-in totals as strings (income, investment and successDay) plus a list of
 * ClockUserInfo entries. The success-day accessors use the underscore name success_day, while the
 * other accessors match their field names.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class ClockScoreList {
    public String income;
    public String investment;
    public String successDay;
    public List<ClockUserInfo> list;

    public String getIncome() {
        return income;
    }

    public String getInvestment() {
        return investment;
    }

    public List<ClockUserInfo> getList() {
        return list;
    }

    public String getSuccessDay() {
        return successDay;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }

    public void setList(List<ClockUserInfo> list) {
        this.list = list;
    }

    public void setSuccessDay(String success_day) {
        this.successDay = success_day;
    }
}
