/*
 * Pairs a category name with its list of GameInfo entries. Either value stays null when the input
 * omits it.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class CategoryGameInfo {
    public String name;
    public List<GameInfo> list;

    public List<GameInfo> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setList(List<GameInfo> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
