/*
 * Holds a user's game summary: a count, a total time and a list of GameInfo. All three are plain
 * pass-through fields with no defaults.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

/**
 * 用户中心的游戏信息
 */
public class UserCenterGameInfo {

    /**
     * Kept as a String like totalTime, so any arithmetic on it needs parsing first. It is null
     * when absent.
     */
    public String count;
    /** 总耗时 */
    public String totalTime;
    /** 列表 */
    public List<GameInfo> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<GameInfo> getList() {
        return list;
    }

    public void setList(List<GameInfo> list) {
        this.list = list;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
