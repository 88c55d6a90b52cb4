/*
 * Holds a clock-in time and a continue count, both as strings, exposed through the
 * underscore-named accessors clock_time and continue_num.
 */
package com.yc.gamebox.model.bean;

public class ClockInfo {
    public String clockTime;
    public String continueNum;

    public String getClock_time() {
        return clockTime;
    }

    public String getContinue_num() {
        return continueNum;
    }

    public void setClock_time(String clock_time) {
        this.clockTime = clock_time;
    }

    public void setContinue_num(String continue_num) {
        this.continueNum = continue_num;
    }
}
