/*
 * Describes one experience task with its text and number values all held as strings, named in
 * snake_case so fastjson matches the JSON keys without annotations. Its list field holds more
 * ExpTaskInfo, so tasks can nest to any depth, and a walk through them stops where list is null or
 * empty.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class ExpTaskInfo {

    public String title;

    public String desp;

    public String add_date;

    public String date;

    /**
     * exp_total and exp_num are strings, not numbers, so any sum or comparison needs a parse
     * first, and Integer.parseInt throws NumberFormatException on a non-numeric or null value.
     */
    public String exp_total;

    public String exp_num;

    public String state;

    public String state_msg;

    public List<ExpTaskInfo> list;

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getDesp() {
        return desp;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getDate() {
        return date;
    }

    public String getExp_total() {
        return exp_total;
    }

    public String getExp_num() {
        return exp_num;
    }

    public String getState_msg() {
        return state_msg;
    }

    public List<ExpTaskInfo> getList() {
        return list;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExp_total(String exp_total) {
        this.exp_total = exp_total;
    }

    public void setExp_num(String exp_num) {
        this.exp_num = exp_num;
    }

    public void setState_msg(String state_msg) {
        this.state_msg = state_msg;
    }

    public void setList(List<ExpTaskInfo> list) {
        this.list = list;
    }
}
