/*
 * Groups a title with a list of UserInfo entries. Both stay null until set or parsed.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

/**
 * 用户排行包装类
 */
public class UserRankWrapper {
    public String title;
    public List<UserInfo> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserInfo> getList() {
        return list;
    }

    public void setList(List<UserInfo> list) {
        this.list = list;
    }
}
