/*
 * Pairs an id and reason text with a checked flag. The flag defaults to false and is changed only
 * through setChecked or the public field.
 */
package com.yc.gamebox.model.bean;

public class ReasonInfo {

    public String id;
    public String reason;
    public boolean checked;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
