/*
 * Holds the data for a category home view: top, a list of CategoryInfo items, and list, a list of
 * CategoryHomeListInfo groups. Each has a plain getter and setter.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class CategoryHomeInfo {

    public List<CategoryInfo> top;
    public List<CategoryHomeListInfo> list;

    public List<CategoryHomeListInfo> getList() {
        return list;
    }

    public List<CategoryInfo> getTop() {
        return top;
    }

    public void setList(List<CategoryHomeListInfo> list) {
        this.list = list;
    }

    public void setTop(List<CategoryInfo> top) {
        this.top = top;
    }

}
