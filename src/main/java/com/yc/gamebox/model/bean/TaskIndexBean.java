/*
 * Gathers task-index data: two TaskBean lists, dayTask and newTask, the user's point total, a sign
 * message and three video counters. The int fields stay 0 and the lists stay null when not set, so
 * callers check the lists before iterating. todaySign is an int, not a boolean, so a sign check
 * compares its value.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class TaskIndexBean {

    public int todaySign;
    public int userPoint;
    public List<TaskBean> dayTask;
    public String signMsg;
    /**
     * seeVideoNum and taskSeeVideoNum are separate counters, and nothing here keeps them in step.
     */
    public int seeVideoNum;
    public int seeVideoPoint;
    public int taskSeeVideoNum;
    public List<TaskBean> newTask;

    public List<TaskBean> getDayTask() {
        return dayTask;
    }

    public List<TaskBean> getNewTask() {
        return newTask;
    }

    public int getSeeVideoNum() {
        return seeVideoNum;
    }

    public int getSeeVideoPoint() {
        return seeVideoPoint;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public int getTaskSeeVideoNum() {
        return taskSeeVideoNum;
    }

    public int getTodaySign() {
        return todaySign;
    }

    public int getUserPoint() {
        return userPoint;
    }

    public void setDayTask(List<TaskBean> dayTask) {
        this.dayTask = dayTask;
    }

    public void setNewTask(List<TaskBean> newTask) {
        this.newTask = newTask;
    }

    public void setSeeVideoNum(int seeVideoNum) {
        this.seeVideoNum = seeVideoNum;
    }

    public void setSeeVideoPoint(int seeVideoPoint) {
        this.seeVideoPoint = seeVideoPoint;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public void setTaskSeeVideoNum(int taskSeeVideoNum) {
        this.taskSeeVideoNum = taskSeeVideoNum;
    }

    public void setTodaySign(int todaySign) {
        this.todaySign = todaySign;
    }

    public void setUserPoint(int userPoint) {
        this.userPoint = userPoint;
    }

}
