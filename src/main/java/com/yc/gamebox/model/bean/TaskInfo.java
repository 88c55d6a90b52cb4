/*
 * Carries a single int point value that stays 0 until set.
 */
package com.yc.gamebox.model.bean;

public class TaskInfo {

    public int point;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
