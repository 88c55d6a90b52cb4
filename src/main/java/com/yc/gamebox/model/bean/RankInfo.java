/*
 * Groups two lists: top holds CategoryInfo entries and list holds GameInfo entries. Nothing
 * initializes either list, so each stays null until set.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class RankInfo {

    public List<CategoryInfo> top;
    public List<GameInfo> list;

    public List<GameInfo> getList() {
        return list;
    }

    public List<CategoryInfo> getTop() {
        return top;
    }

    public void setList(List<GameInfo> list) {
        this.list = list;
    }

    public void setTop(List<CategoryInfo> top) {
        this.top = top;
    }

}
