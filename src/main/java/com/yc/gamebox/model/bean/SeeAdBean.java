/*
 * Holds userPoint and score as strings, so callers parse them before any arithmetic. Both stay
 * null until set.
 */
package com.yc.gamebox.model.bean;

public class SeeAdBean {

    public String userPoint;
    public String score;


    public String getScore() {
        return score;
    }

    public String getUserPoint() {
        return userPoint;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserPoint(String userPoint) {
        this.userPoint = userPoint;
    }
}
