/*
 * Models the gift home page payload: banner slides, a GiftWarpperInfo of gift lists, and three
 * String fields under the JSON keys today_gift, recommend_gift and privilege_gift.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 礼包首页
 */
public class GiftIndexInfo {

    public List<BannerInfo> slide;
    public GiftWarpperInfo giftPositionList;

    public GiftWarpperInfo getGiftPositionList() {
        return giftPositionList;
    }

    public void setGiftPositionList(GiftWarpperInfo giftPositionList) {
        this.giftPositionList = giftPositionList;
    }

    /**
     * The same three keys hold GiftInfo lists in GiftWarpperInfo; here they are read as plain
     * strings.
     */
    @JSONField(name = "today_gift")
    public String todayGift;
    @JSONField(name = "recommend_gift")
    public String recommendGift;
    @JSONField(name = "privilege_gift")
    public String privilegeGift;

    public String getPrivilegeGift() {
        return privilegeGift;
    }

    public void setPrivilegeGift(String privilegeGift) {
        this.privilegeGift = privilegeGift;
    }

    public String getRecommendGift() {
        return recommendGift;
    }

    public void setRecommendGift(String recommendGift) {
        this.recommendGift = recommendGift;
    }

    public List<BannerInfo> getSlide() {
        return slide;
    }

    public void setSlide(List<BannerInfo> slide) {
        this.slide = slide;
    }

    public String getTodayGift() {
        return todayGift;
    }

    public void setTodayGift(String todayGift) {
        this.todayGift = todayGift;
    }

}
