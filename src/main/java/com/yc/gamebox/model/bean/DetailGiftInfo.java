/*
 * Holds a list of GiftInfo entries with an int count, and nothing ties count to the list's size.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class DetailGiftInfo {

    public int count;
    public List<GiftInfo> list;

    public int getCount() {
        return count;
    }

    public List<GiftInfo> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<GiftInfo> list) {
        this.list = list;
    }
}
