/*
 * Wraps a single int state with a getter and setter; it is 0 until set.
 */
package com.yc.gamebox.model.bean;

public class GameTaskInfo {
    /**
     * state : 1
     */
    public int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
