/*
 * Plain holder for a callback string and a point string. The fields are public and can also be
 * reached through the getters and setters.
 */
package com.yc.gamebox.model.engin;

/**
 * @fileName CallbackInfo
 */
public class CallbackInfo {
    public String callback;
    public String point;

    public String getCallback() {
        return callback;
    }

    public String getPoint() {
        return point;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
