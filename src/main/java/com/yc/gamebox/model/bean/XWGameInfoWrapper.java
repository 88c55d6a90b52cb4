/*
 * Maps the JSON key "adtype" onto a list of AdBean and "list" onto a list of XWGameInfo. Each
 * getter and setter returns or replaces the list reference, and both stay null until set or
 * parsed.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.yc.gamebox.model.engin.XWGameInfo;

import java.util.List;

/**
 * XW游戏信息的外层包装
 */

public class XWGameInfoWrapper {
    /** 广告样式 */
    @JSONField(name = "adtype")
    public List<AdBean> adType;
    /** 游戏信息列表 */
    @JSONField(name = "list")
    public List<XWGameInfo> xWGameInfos;

    public List<AdBean> getAdType() {
        return adType;
    }

    public void setAdType(List<AdBean> adType) {
        this.adType = adType;
    }

    /**
     * Backed by the "list" key through the field's annotation, despite the accessor name.
     */
    public List<XWGameInfo> getXWGameInfos() {
        return xWGameInfos;
    }

    public void setXWGameInfos(List<XWGameInfo> xWGameInfos) {
        this.xWGameInfos = xWGameInfos;
    }
}
