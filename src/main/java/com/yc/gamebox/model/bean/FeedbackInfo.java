/*
 * One selectable feedback reason with an id, an image and text; sel is a plain boolean selection
 * flag that starts false on every new instance and is read through isSel.
 */
package com.yc.gamebox.model.bean;

public class FeedbackInfo {

    public String id;
    public String img;
    public String reason;
    public boolean sel;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSel() {
        return sel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
