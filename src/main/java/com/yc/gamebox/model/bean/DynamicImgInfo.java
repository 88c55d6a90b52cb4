/*
 * Wraps a single list of image strings, which stays null until it is set or parsed.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class DynamicImgInfo {

    public List<String> img;

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
