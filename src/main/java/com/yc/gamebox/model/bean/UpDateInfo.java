/*
 * Bundles an UpgradeInfo with three support-contact strings. The snake_case field names themselves
 * serve as the JSON keys, so no @JSONField mapping is used.
 */
package com.yc.gamebox.model.bean;

/*
  升级的bean
 */
public class UpDateInfo {
    /**
     * Null until it is set or filled from the payload. Callers must check it before reading
     * upgrade details.
     */
    public UpgradeInfo upgrade;
    public String kf_email;
    public String kf_qq_qun;
    public String official_web;

    public String getKf_email() {
        return kf_email;
    }

    public void setKf_email(String kf_email) {
        this.kf_email = kf_email;
    }

    public String getKf_qq_qun() {
        return kf_qq_qun;
    }

    public void setKf_qq_qun(String kf_qq_qun) {
        this.kf_qq_qun = kf_qq_qun;
    }

    public String getOfficial_web() {
        return official_web;
    }

    public void setOfficial_web(String official_web) {
        this.official_web = official_web;
    }

    public UpgradeInfo getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(UpgradeInfo upgrade) {
        this.upgrade = upgrade;
    }
}
