/*
 * Holds one row of an int star, a double num and an int percent. percent can carry only whole
 * values, unlike num.
 */
package com.yc.gamebox.model.bean;

public class ScoreListInfo {

    public int star;
    public double num;
    public int percent;

    public double getNum() {
        return num;
    }

    public int getPercent() {
        return percent;
    }

    public int getStar() {
        return star;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setStar(int star) {
        this.star = star;
    }

}
