/*
 * Wraps a single count kept as a String, so callers parse it before using it as a number.
 */
package com.yc.gamebox.model.bean;

public class SpecialComment {

    public String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
