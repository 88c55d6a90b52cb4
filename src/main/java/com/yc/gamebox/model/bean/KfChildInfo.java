/*
 * Holds one title and value pair whose getters never return null.
 */
package com.yc.gamebox.model.bean;

public class KfChildInfo {
    public String title;
    public String value;

    public String getTitle() {
        // Null becomes "" and is stored, though a later setter call with null puts it back until
        // the next get.
        if (title == null) {
            title = "";
        }
        return title;
    }

    public String getValue() {
        if (value == null) {
            value = "";
        }
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
