/*
 * Pairs a point value with a time value as two ints, both 0 when unset, and toString prints them
 * as IntervalInfo{point=..., time=...}.
 */
package com.yc.gamebox.model.bean;

public class IntervalInfo {
    public int point;
    public int time;


    public int getPoint() {
        return point;
    }

    public int getTime() {
        return time;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "IntervalInfo{" +
                "point=" + point +
                ", time=" + time +
                '}';
    }
}
