/*
 * Holds one user's profile as parsed from JSON, mixing snake_case fields with @JSONField-mapped
 * camelCase ones. Three getters apply fallbacks through android.text.TextUtils.isEmpty, which
 * treats null and "" alike. getNick_name copies name into nick_name and keeps it. getPoint stores
 * "0". getIs_cash returns "0" without storing it. toString prefixes the nickname with "@", so
 * printing a user can also trigger the nickname fallback.
 */
package com.yc.gamebox.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    public String id;
    public String name;
    public String mobile;
    public String user_id;
    public String sign;
    public String pwd;
    public String account_type;
    public String nick_name;
    public String wx_name;
    public String face;
    public String point;
    public String money;
    @JSONField(name = "ucenter_status")
    public int ucenter_status; //  0 隐藏 1 显示
    public String identity_card;

    /**
     * Starts at -1 rather than 0. A payload without "identity_card_status" therefore leaves a
     * value that no server-sent 0 can be confused with.
     */
    public int identity_card_status = -1; //认证状态

    @JSONField(name = "follow_id")
    public String followId;  //我关注的用户id
    @JSONField(name = "follow_num")
    public int followNum;  // 关注人数

    @JSONField(name = "fans_num")
    public int fansNum;  //粉丝人数
    @JSONField(name = "is_my_follow")
    public int isMyFollow;  //1 已关注 0 未关注
    @JSONField(name = "is_my_fans")
    public int isMyFans; // 1 是 0 否
    @JSONField(name = "is_sign")
    public int isSign; // 1 我已经签过到 0 我没有

    public String desp;
    public String sex;

    public String  birthday;
    public String area_id;


    public String person_sign;

    public String open_id;



    //新用户红包
    public int new_user_hongbao;

    public int level;//等级

    public String is_cash;//是否首提,等于1就是首提

    public String background;


    /**
     * Boxed Boolean defaulting to false. Both getFromCash and getIsFromCash pairs read and write
     * this one field. If either setter stores null, both getters return null, and unboxing that in
     * a boolean context throws NullPointerException.
     */
    public Boolean fromCash=false;//是否从提现页面进去

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    /**
     * When nick_name is null or "", assigns name to it before returning, so the fallback persists.
     * Example: nick_name "" and name "abc" returns "abc" and leaves nick_name as "abc". A later
     * setName then no longer changes the nickname. If both are empty, the result is name's own
     * value.
     */
    public String getNick_name() {
        if (TextUtils.isEmpty(nick_name)){
            nick_name=getName();
        }

        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    /**
     * Writes "0" into point when it is null or "". After the first call the field stays "0" until
     * setPoint replaces it.
     */
    public String getPoint() {
        if (TextUtils.isEmpty(point)){
            point="0";
        }
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getIsMyFollow() {
        return isMyFollow;
    }

    public void setIsMyFollow(int isMyFollow) {
        this.isMyFollow = isMyFollow;
    }

    public int getIsMyFans() {
        return isMyFans;
    }

    public void setIsMyFans(int isMyFans) {
        this.isMyFans = isMyFans;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    /**
     * Camel-case accessors over ucenter_status, whose JSON key stays "ucenter_status" through its
     * annotation.
     */
    public int getuCenterStatus() {
        return ucenter_status;
    }

    public void setuCenterStatus(int uCenterStatus) {
        this.ucenter_status = uCenterStatus;
    }

    /**
     * True only for 0. Per the field comment, 1 means shown, and any other value also counts as
     * not hidden here.
     */
    public boolean isHidden() {
        return ucenter_status == 0;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }



    public String getPerson_sign() {
        return person_sign;
    }

    public void setPerson_sign(String person_sign) {
        this.person_sign = person_sign;
    }

    public int getIdentity_card_status() {
        return identity_card_status;
    }

    public void setIdentity_card_status(int identity_card_status) {
        this.identity_card_status = identity_card_status;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public int getNew_user_hongbao() {
        return new_user_hongbao;
    }

    public void setNew_user_hongbao(int new_user_hongbao) {
        this.new_user_hongbao = new_user_hongbao;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Returns "0" for null or "" but, unlike getPoint, leaves the field unchanged. Per the field
     * comment, "1" marks the first withdrawal.
     */
    public String getIs_cash() {
        if (TextUtils.isEmpty(is_cash)){
            return "0";
        }
        return is_cash;
    }

    public void setIs_cash(String is_cash) {
        this.is_cash = is_cash;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Boolean getFromCash() {
        return fromCash;
    }

    public void setFromCash(Boolean fromCash) {
        this.fromCash = fromCash;
    }

    /**
     * An alias of getFromCash/setFromCash over the same field, so the two pairs can never
     * disagree.
     */
    public Boolean getIsFromCash() {
        return fromCash;
    }

    public void setIsFromCash(Boolean fromCash) {
        this.fromCash = fromCash;
    }

    @Override
    public String toString() {
        return "@" + getNick_name();
    }
}
