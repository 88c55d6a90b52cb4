/*
 * Groups five lists with no annotations: two of TagInfo (findGame and tagInfo), two of GameInfo
 * (dayFind and downHot) and one of SpecialInfo. Each binds by its field name. Any list missing
 * from the input stays null, so code that reads one must check for null first.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class CategoryNewInfo {

    public List<TagInfo> findGame;
    public List<GameInfo> dayFind;
    public List<SpecialInfo> special;
    public List<GameInfo> downHot;
    public List<TagInfo> tagInfo;

    public List<GameInfo> getDayFind() {
        return dayFind;
    }

    public List<GameInfo> getDownHot() {
        return downHot;
    }

    public List<TagInfo> getFindGame() {
        return findGame;
    }

    public List<SpecialInfo> getSpecial() {
        return special;
    }

    public List<TagInfo> getTagInfo() {
        return tagInfo;
    }

    public void setDayFind(List<GameInfo> dayFind) {
        this.dayFind = dayFind;
    }

    public void setDownHot(List<GameInfo> downHot) {
        this.downHot = downHot;
    }

    public void setFindGame(List<TagInfo> findGame) {
        this.findGame = findGame;
    }

    public void setSpecial(List<SpecialInfo> special) {
        this.special = special;
    }

    public void setTagInfo(List<TagInfo> tagInfo) {
        this.tagInfo = tagInfo;
    }
}
