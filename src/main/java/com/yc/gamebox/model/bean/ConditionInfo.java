/*
 * Holds three lists of TagInfo filter options: sort order, game size and hot tags.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ConditionInfo {

    /**
     * order : [{"id":0,"desc":""},{"id":1,"desc":""},{"id":2,"desc":"最新上架"}]
     * game_size : [{"id":20,"desc":"大型"},{"id":30,"desc":"中型"}]
     * hot_tag : [{"id":0,"desc":"全部标签"},{"id":1,"desc":"RPG"},{"id":2,"desc":"中世纪"}]
     */

    public List<TagInfo> order;
    /**
     * game_size and hot_tag map through the annotation, while order binds to a key of its own
     * name, and a list whose key is missing stays null.
     */
    @JSONField(name = "game_size")
    public List<TagInfo> gameSize;
    @JSONField(name = "hot_tag")
    public List<TagInfo> hotTag;

    public List<TagInfo> getGameSize() {
        return gameSize;
    }

    public List<TagInfo> getHotTag() {
        return hotTag;
    }

    public List<TagInfo> getOrder() {
        return order;
    }

    public void setGameSize(List<TagInfo> gameSize) {
        this.gameSize = gameSize;
    }

    public void setHotTag(List<TagInfo> hotTag) {
        this.hotTag = hotTag;
    }

    public void setOrder(List<TagInfo> order) {
        this.order = order;
    }
}
