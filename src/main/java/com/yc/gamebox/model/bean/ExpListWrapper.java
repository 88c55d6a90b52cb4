/*
 * Wraps an experience-task response: fastjson fills baseInfos from the JSON key once, dailyInfos
 * from day and levelInfo from level_info, so none of the field names match their wire keys.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ExpListWrapper {

    /**
     * Renaming these Java fields keeps parsing working; the annotation strings are what must match
     * the server's keys.
     */
    @JSONField(name = "once")
    public List<ExpTaskInfo> baseInfos;

    @JSONField(name = "day")
    public List<ExpTaskInfo> dailyInfos;

    @JSONField(name = "level_info")
    public LevelInfo levelInfo;


    public List<ExpTaskInfo> getBaseInfos() {
        return baseInfos;
    }

    public List<ExpTaskInfo> getDailyInfos() {
        return dailyInfos;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setBaseInfos(List<ExpTaskInfo> baseInfos) {
        this.baseInfos = baseInfos;
    }

    public void setDailyInfos(List<ExpTaskInfo> dailyInfos) {
        this.dailyInfos = dailyInfos;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }
}
