/*
 * Holds a reply's display name, description and picture as three plain strings, each with its own
 * accessor.
 */
package com.yc.gamebox.model.bean;

public class DynamicDetailReplyInfo {
    public String name;
    public String desp;
    public String pic;

    public String getDesp() {
        return desp;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
