/*
 * Carries one page of gifts: a list of GiftInfo plus a count kept as a String, not a number.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

/**
 * 礼包
 */
public class GiftListInfo {

    public String count;
    public List<GiftInfo> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<GiftInfo> getList() {
        return list;
    }

    public void setList(List<GiftInfo> list) {
        this.list = list;
    }

}
