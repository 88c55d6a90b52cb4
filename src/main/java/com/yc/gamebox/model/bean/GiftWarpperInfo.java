/*
 * Groups the home page gifts into three GiftInfo lists, each filled from its own snake_case JSON
 * key through @JSONField.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 首页礼包
 */
public class GiftWarpperInfo {

    /**
     * Getters return these lists as stored, so a key missing from the JSON leaves its list null.
     */
    @JSONField(name = "today_gift")
    public List<GiftInfo> todayGift;
    @JSONField(name="recommend_gift")
    public List<GiftInfo> recommendGift;
    @JSONField(name = "privilege_gift")
    public List<GiftInfo> privilegeGift;

    public List<GiftInfo> getPrivilegeGift() {
        return privilegeGift;
    }

    public void setPrivilegeGift(List<GiftInfo> privilegeGift) {
        this.privilegeGift = privilegeGift;
    }

    public List<GiftInfo> getRecommendGift() {
        return recommendGift;
    }

    public void setRecommendGift(List<GiftInfo> recommendGift) {
        this.recommendGift = recommendGift;
    }

    public List<GiftInfo> getTodayGift() {
        return todayGift;
    }

    public void setTodayGift(List<GiftInfo> todayGift) {
        this.todayGift = todayGift;
    }

}
