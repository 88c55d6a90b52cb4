/*
 * Carries title, content, url and img strings for one share payload. None of them is checked, so
 * an empty or null url passes through unchanged.
 */
package com.yc.gamebox.model.bean;

public class ShareInfo {

    public String title;
    public String content;
    public String url;
    public String img;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
