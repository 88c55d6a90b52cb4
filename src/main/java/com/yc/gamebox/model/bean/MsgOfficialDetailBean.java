/*
 * Holds one official message as nine plain strings, including id, title, body text, add time,
 * status and read state, with no parsing or defaults.
 */
package com.yc.gamebox.model.bean;

public class MsgOfficialDetailBean {

    public String id;
    public String img;
    public String title;
    public String type;
    public String desc;
    public String content;
    /**
     * add_time is unparsed text, so ordering or formatting it is left to callers.
     */
    public String add_time;
    /**
     * status and read are kept as text, so any check on them must compare strings; this class
     * defines no fixed values for either.
     */
    public String status;
    public String read;

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getRead() {
        return read;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
