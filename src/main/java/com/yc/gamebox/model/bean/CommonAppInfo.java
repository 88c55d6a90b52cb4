/*
 * Groups a list of BannerInfo slides with a list of CommonAppWarpperInfo sections, each of which
 * holds its own games. Both lists stay null until set.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class CommonAppInfo {

    public List<BannerInfo> slide;
    public List<CommonAppWarpperInfo> appList;

    public List<CommonAppWarpperInfo> getAppList() {
        return appList;
    }

    public List<BannerInfo> getSlide() {
        return slide;
    }

    public void setAppList(List<CommonAppWarpperInfo> appList) {
        this.appList = appList;
    }

    public void setSlide(List<BannerInfo> slide) {
        this.slide = slide;
    }
}
