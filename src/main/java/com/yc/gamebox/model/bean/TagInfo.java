/*
 * Holds one tag; fastjson maps tag_id, tag_name and game_type_id to fields through the
 * annotations. name and tagName back each other up: each getter falls back to the other field when
 * its own is empty. compareTo orders tags by that label joined with the id. Serializable lets
 * whole instances, list included, pass through Java serialization.
 */
package com.yc.gamebox.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TagInfo implements Serializable,Comparable<TagInfo> {

    @JSONField(name = "tag_id")
    public String tagId;
    public String ico;
    @JSONField(name = "tag_name")
    public String tagName;
    public String name;
    @JSONField(name = "game_type_id")
    public String gameTypeId;
    public String num;
    public String type;
    public List<GameInfo> list;


    public boolean selected;//是否被选中

    public String getGameTypeId() {
        return gameTypeId;
    }

    public String getIco() {
        return ico;
    }

    public List<GameInfo> getList() {
        return list;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a name of "" with a tagName of "RPG" returns
     * "RPG". If both are empty, tagName is returned as stored, possibly null.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? tagName : name;
    }

    public String getNum() {
        return num;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return TextUtils.isEmpty(tagName) ? name : tagName;
    }

    public String getType() {
        return type;
    }

    public void setGameTypeId(String gameTypeId) {
        this.gameTypeId = gameTypeId;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setList(List<GameInfo> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "TagInfo{" +
                "tagId='" + tagId + '\'' +
                ", ico='" + ico + '\'' +
                ", tagName='" + tagName + '\'' +
                ", name='" + name + '\'' +
                ", gameTypeId='" + gameTypeId + '\'' +
                ", num='" + num + '\'' +
                ", type='" + type + '\'' +
                ", list=" + list +
                ", isSelected=" + selected +
                '}';
    }

    /**
     * String concatenation turns a null label or id into the text null, so comparing two tags
     * never throws on those fields.
     */
    @Override
    public int compareTo(TagInfo o) {
        // Compares joined strings such as "A12" and "A3" character by character. Because '1' sorts
        // before '3', tag A with id 12 comes before tag A with id 3.
        return (getTagName() + getTagId()).compareTo(o.getTagName() + o.getTagId());
    }
}
