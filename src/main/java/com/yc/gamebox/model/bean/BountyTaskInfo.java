/*
 * Holds one bounty task: id, name, time, point value, related game id and an int status. JSONField
 * binds the keys task_name, task_time, task_point and game_id to the camelCase fields. Time and
 * point values stay strings and are not parsed here.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BountyTaskInfo {
    public String id;
    @JSONField(name = "task_name")
    public String taskName;
    @JSONField(name = "task_time")
    public String taskTime;
    @JSONField(name = "task_point")
    public String taskPoint;
    @JSONField(name = "game_id")
    public String gameId;
    /**
     * Has no annotation, so it binds by its own name. A missing status reads as 0.
     */
    public int status;

    public String getGameId() {
        return gameId;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskPoint() {
        return taskPoint;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public void setGameId(String game_id) {
        this.gameId = game_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskName(String task_name) {
        this.taskName = task_name;
    }

    public void setTaskPoint(String task_point) {
        this.taskPoint = task_point;
    }

    public void setTaskTime(String task_time) {
        this.taskTime = task_time;
    }
}
