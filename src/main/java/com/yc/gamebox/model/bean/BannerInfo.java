/*
 * Holds one banner entry: type, link, value, title, message, face, image URL, id and height, each
 * with a getter and setter. Unlike several neighbouring beans it is not Serializable. The JSON key
 * img fills imageUrl.
 */
package com.yc.gamebox.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class BannerInfo {
    public String type;
    public String url;
    public String val;
    public String title;
    public String msg;
    public String face;
    @JSONField(name = "img")
    public String imageUrl;
    public String id;
    /**
     * An int, so a missing height reads as 0 rather than null.
     */
    public int height;

    public String getFace() {
        return face;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        // Replaces a null or empty title with an empty string and stores it back into the field.
        // After the first call the field is never null, and a null title returns an empty string,
        // not null.
        if (TextUtils.isEmpty(title))
            title = "";
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVal() {
        return val;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
