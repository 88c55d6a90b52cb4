/*
 * Carries one gift code string, read and written through plain accessors.
 */
package com.yc.gamebox.model.bean;

public class GiftCodeInfo {

    public String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
