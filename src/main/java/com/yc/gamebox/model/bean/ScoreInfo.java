/*
 * Combines a double score and an int count with a list of ScoreListInfo rows. Nothing ties count
 * to the list's size, so each value is read as delivered.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class ScoreInfo {

    public double score;
    public int count;
    public List<ScoreListInfo> list;

    public int getCount() {
        return count;
    }

    public List<ScoreListInfo> getList() {
        return list;
    }

    public double getScore() {
        return score;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ScoreListInfo> list) {
        this.list = list;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
