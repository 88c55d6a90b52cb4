/*
 * Pairs a count, kept as a String, with a list of MsgOfficialDetailBean. Nothing here ties the
 * count to the list size, and a missing list stays null.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class MsgOfficialListBean {

    public String count;
    public List<MsgOfficialDetailBean> list;

    public String getCount() {
        return count;
    }

    public List<MsgOfficialDetailBean> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<MsgOfficialDetailBean> list) {
        this.list = list;
    }
}
