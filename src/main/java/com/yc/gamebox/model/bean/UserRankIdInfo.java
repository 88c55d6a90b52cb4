/*
 * Wraps a single int id, which stays 0 when the key is absent.
 */
package com.yc.gamebox.model.bean;

/**
 * 用户排行获取id
 */
public class UserRankIdInfo {
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
