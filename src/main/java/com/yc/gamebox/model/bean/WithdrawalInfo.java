/*
 * Describes one withdrawal option: an amount string, the gold it costs, and int flags where per
 * their comments 1 means yes and 0 no. It also holds sign-in day requirements, a level and a
 * status with ready-to-show text. "is_sms_valid" is mapped onto needSMSSign. ploy defaults to 1
 * while every other int defaults to 0. setAmount alone returns this, so it can end a creation
 * expression such as new WithdrawalInfo().setAmount("10").
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WithdrawalInfo implements Serializable {

    public String amount;
    public int need_gold;//兑换所用的游戏币

    public int see_ad;//是否要看广告, 1要看,0不用
    public int bg_grey;//背景是否变灰, 1要变灰,0不用
    public int status; //状态
    public String status_msg; //status对应的文本提示内容，前端直接展示
    /**
     * Only the raw numbers are stored here. Nothing in this class compares sign_day against
     * sign_day_need.
     */
    public int sign_day_need; //提现条件签到天数
    public int sign_day; // 截至今天的已经签到天数
    public int size;//大小
    public String desp; //描述
    public int level;//等级
    /**
     * Filled from the "is_sms_valid" key, not "needSMSSign".
     */
    @JSONField(name = "is_sms_valid")
    public int needSMSSign;

    public int getNeedSMSSign() {
        return needSMSSign;
    }

    public void setNeedSMSSign(int needSMSSign) {
        this.needSMSSign = needSMSSign;
    }

    /**
     * Initialised to 1, so a payload lacking this key leaves 1 rather than the 0 the other ints
     * get.
     */
    public int ploy=1;
    public int cash_out_num;

    public int getCash_out_num() {
        return cash_out_num;
    }

    public void setCash_out_num(int cash_out_num) {
        this.cash_out_num = cash_out_num;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns this for chaining, unlike every other setter here, which returns void.
     */
    public WithdrawalInfo setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public int getNeed_gold() {
        return need_gold;
    }

    public void setNeed_gold(int need_gold) {
        this.need_gold = need_gold;
    }

    public int getSee_ad() {
        return see_ad;
    }

    public void setSee_ad(int see_ad) {
        this.see_ad = see_ad;
    }

    public int getBg_grey() {
        return bg_grey;
    }

    public void setBg_grey(int bg_grey) {
        this.bg_grey = bg_grey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSign_day_need() {
        return sign_day_need;
    }

    public void setSign_day_need(int sign_day_need) {
        this.sign_day_need = sign_day_need;
    }

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPloy() {
        return ploy;
    }

    public void setPloy(int ploy) {
        this.ploy = ploy;
    }
}
