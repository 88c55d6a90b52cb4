/*
 * Holds one advertisement entry as a serializable data bean: ids, type and subtype codes, links, a
 * start and end time, a package name, a name and a linked game. Public fields and accessors read
 * and write the same values. The accessors use underscore spellings such as ad_activity_id,
 * is_default and type_url, which a bean-based JSON mapper takes as property names. JSONField
 * annotations bind the keys package and game.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AdBean implements Serializable {
    public int id;
    public int type;
    /**
     * Starts at 1, so a bean whose input never sets a subtype still returns 1 from getSub_type().
     */
    public int subType = 1;
    public String url;
    public String typeUrl;
    public int isDefault;
    public String startTime;
    public String endTime;
    /**
     * Bound by key because package is a reserved word in Java and cannot be used as a field name.
     */
    @JSONField(name = "package")
    public String packageName;
    public String adActivityId;

    /**
     * The nested object under the key game is bound to this GameInfo.
     */
    @JSONField(name = "game")
    public GameInfo gameInfo;

    public String getAd_activity_id() {
        return adActivityId;
    }

    public String getEnd_time() {
        return endTime;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStart_time() {
        return startTime;
    }

    public int getSub_type() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public String getType_url() {
        return typeUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setAd_activity_id(String ad_activity_id) {
        this.adActivityId = ad_activity_id;
    }

    public void setEnd_time(String end_time) {
        this.endTime = end_time;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_default(int is_default) {
        this.isDefault = is_default;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStart_time(String start_time) {
        this.startTime = start_time;
    }

    public void setSub_type(int sub_type) {
        this.subType = sub_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_url(String type_url) {
        this.typeUrl = type_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Declared after the accessors, but getName() and setName() use it like the fields above.
     */
    public String name;


}
