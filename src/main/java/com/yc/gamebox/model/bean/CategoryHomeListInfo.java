/*
 * Holds one named group of TagInfo items with an int type id, which is bound from the key type_id.
 * An absent type_id reads as 0.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CategoryHomeListInfo {

    @JSONField(name = "type_id")
    public int typeId;
    public List<TagInfo> list;
    public String name;

    public List<TagInfo> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setList(List<TagInfo> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeId(int type_id) {
        this.typeId = type_id;
    }
}
