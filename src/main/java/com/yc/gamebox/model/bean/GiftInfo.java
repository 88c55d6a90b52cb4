/*
 * Holds one gift pack record parsed with fastjson, where some JSON keys are renamed onto fields:
 * the key "img" fills ico, "desc" fills desp and "total_num" fills number. Its getters pair fields
 * as fallbacks: the gift id falls back to id, and ico and img each fall back to the other, without
 * writing anything back. isOut and isNone derive whether the gift has expired or run out, and
 * boolean fields keep list selection state alongside the data.
 */
package com.yc.gamebox.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.yc.gamebox.utils.DateUtils;

import java.io.Serializable;

public class GiftInfo implements Serializable {

    public String id;
    public String name;
    @JSONField(name = "img")
    public String ico;
    @JSONField(name = "game_id")
    public String gameId;
    public String code;
    @JSONField(name = "desc")
    public String desp;
    @JSONField(name = "change_note")
    public String changeNote;
    public String img;
    @JSONField(name = "total_num")
    public int number;
    @JSONField(name = "remain_num")
    public int remainNum;
    @JSONField(name = "cat_type")
    public String catType;
    @JSONField(name = "gift_status")
    public int giftStatus;
    @JSONField(name = "end_time")
    public String endTime;
    public String percent;

    public String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    //点击的这个item是不是可以选择的
    public boolean isShowCheckBar;

    //用来标记的checkbox是否点过
    public boolean isChecked;

    /**
     * giftId wins when non-empty; otherwise the plain id is returned, which may itself be null.
     */
    public String getGift_id() {
        if (TextUtils.isEmpty(giftId)) {
            return id;
        }
        return giftId;
    }

    public void setGift_id(String giftId) {
        this.giftId = giftId;
    }

    public String giftId;

    public String getCatType() {
        return catType;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns img when ico is null or empty; with both empty the result is img, so it can still be
     * null.
     */
    public String getIco() {
        if (TextUtils.isEmpty(ico)) {
            return img;
        }
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getChangeNote() {
        return changeNote;
    }

    public void setChangeNote(String changeNote) {
        this.changeNote = changeNote;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Mirror of getIco: returns ico when img is null or empty.
     */
    public String getImg() {
        if (TextUtils.isEmpty(img)) {
            return ico;
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public boolean selectedFlag, checkedFlag;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A String status kept apart from the int giftStatus mapped from gift_status; the two are
     * never synced here.
     */
    public String status;

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Converts endTime with DateUtils.date2Timestamp and compares the result directly with
     * System.currentTimeMillis(); the gift counts as expired only when the end time is strictly
     * earlier.
     */
    public boolean isOut() {
        long endTimes = DateUtils.date2Timestamp(getEndTime());
        long currentT = System.currentTimeMillis();
        return endTimes < currentT;
    }

    /**
     * A remainNum of 0 or below means none left; a record missing remain_num keeps the default 0
     * and so reads as none.
     */
    public boolean isNone() {
        return getRemainNum() <= 0;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

}
