/*
 * Holds two lists for a page: tab entries as AdBean and banner entries as BannerInfo, stored and
 * returned unchanged.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class HighProfitInfo {

    public List<AdBean> tab;
    public List<BannerInfo> banner;

    public List<BannerInfo> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerInfo> banner) {
        this.banner = banner;
    }

    public List<AdBean> getTab() {
        return tab;
    }

    public void setTab(List<AdBean> tab) {
        this.tab = tab;
    }

}
