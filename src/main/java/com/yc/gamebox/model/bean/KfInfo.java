/*
 * Groups four KfChildInfo entries, each mapped from a contact_ key through JSONField. Getters
 * return the entry itself, which is null when its key was absent, so callers must check it before
 * using the entry's never-null title and value.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class KfInfo {
    @JSONField(name="contact_qq")
    public KfChildInfo qq;
    @JSONField(name="contact_qq_qun")
    public KfChildInfo qqQun;
    @JSONField(name="contact_weixin")
    public KfChildInfo weixin;
    @JSONField(name="contact_email")
    public KfChildInfo email;

    public KfChildInfo getEmail() {
        return email;
    }

    public KfChildInfo getQq() {
        return qq;
    }

    public KfChildInfo getQqQun() {
        return qqQun;
    }

    public KfChildInfo getWeixin() {
        return weixin;
    }

    public void setEmail(KfChildInfo email) {
        this.email = email;
    }

    public void setQq(KfChildInfo qq) {
        this.qq = qq;
    }

    public void setQqQun(KfChildInfo qqQun) {
        this.qqQun = qqQun;
    }

    public void setWeixin(KfChildInfo weixin) {
        this.weixin = weixin;
    }
}
