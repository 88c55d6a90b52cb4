/*
 * Holds one category: id, parent id, name, icon, description and update date as strings, plus an
 * int type that starts at 1. The update-date accessors use the underscore name upd_date, while the
 * field is named updDate.
 */
package com.yc.gamebox.model.bean;

public class CategoryInfo {
    /**
     * Defaults to 1, so a category whose input gives no type still returns 1.
     */
    public int type = 1;
    public String id;
    public String pid;
    public String name;
    public String ico;
    public String desp;
    public String updDate;

    public String getDesp() {
        return desp;
    }

    public String getIco() {
        return ico;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    public String getUpd_date() {
        return updDate;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpd_date(String upd_date) {
        this.updDate = upd_date;
    }
}
