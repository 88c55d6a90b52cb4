/*
 * Describes one category section by name, category id and count, holds its games, and can also
 * keep a BaseGameAdapter for that section.
 */
package com.yc.gamebox.model.bean;

import com.yc.gamebox.view.adapters.BaseGameAdapter;

import java.util.List;

public class CommonAppWarpperInfo {

    public String name;
    public String catId;
    public String count;
    public List<GameInfo> list;

    /**
     * Transient, so serializers that honour the modifier leave the adapter out; it is set only
     * through setObject or the field itself.
     */
    public transient BaseGameAdapter object;

    /**
     * Exposes the bean property cat_id while the field is named catId.
     */
    public String getCat_id() {
        return catId;
    }

    public String getCount() {
        return count;
    }

    public List<GameInfo> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public BaseGameAdapter getObject() {
        return object;
    }

    public void setCat_id(String cat_id) {
        this.catId = cat_id;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<GameInfo> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObject(BaseGameAdapter object) {
        this.object = object;
    }
}
