/*
 * Holds one page of games with its count and the CatsInfo categories listed alongside it.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class CommonAppListInfo {

    /**
     * The count is a String, so numeric use requires parsing.
     */
    public String count;
    public List<GameInfo> list;

    public List<CatsInfo> cats;

    public List<CatsInfo> getCats() {
        return cats;
    }

    public String getCount() {
        return count;
    }

    public List<GameInfo> getList() {
        return list;
    }

    public void setCats(List<CatsInfo> cats) {
        this.cats = cats;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<GameInfo> list) {
        this.list = list;
    }
}
