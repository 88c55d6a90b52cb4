/*
 * Holds one permission entry as two plain strings, en and zh, with accessors that store and return
 * them unchanged.
 */
package com.yc.gamebox.model.bean;

import java.io.Serializable;

public class GamePermissionInfo implements Serializable {

    public String en;
    public String zh;

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
