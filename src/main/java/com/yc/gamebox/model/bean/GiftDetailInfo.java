/*
 * Pairs one gift's details with a list of related gifts; both fields are stored and returned
 * exactly as set, so either may be null.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class GiftDetailInfo {

    public GiftInfo info;
    public List<GiftInfo> relateGift;

    public GiftInfo getInfo() {
        return info;
    }

    public void setInfo(GiftInfo info) {
        this.info = info;
    }

    public List<GiftInfo> getRelateGift() {
        return relateGift;
    }

    public void setRelateGift(List<GiftInfo> relateGift) {
        this.relateGift = relateGift;
    }
}
