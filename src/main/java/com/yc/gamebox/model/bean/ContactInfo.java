/*
 * Holds contact details: a type and value, a phone number and a QQ number read from kf_tel and
 * kf_qq, plus a number, a QR code, prompt text and a show flag.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ContactInfo {

    public String type;
    public String val;
    /**
     * The JSON keys differ from the field names here, so it is the annotation values, not the
     * field names, that decide what is read.
     */
    @JSONField(name = "kf_tel")
    public String phone;
    @JSONField(name = "kf_qq")
    public String qq;
    public String num;
    public String qrcode;
    public String prompt;
    /**
     * An int flag that this class does not restrict to 0 or 1.
     */
    public int show;

    public String getNum() {
        return num;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getQq() {
        return qq;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public String getVal() {
        return val;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
