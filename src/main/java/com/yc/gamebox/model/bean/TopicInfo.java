/*
 * Holds one topic as parsed from JSON, with @JSONField mapping snake_case keys such as "user_num"
 * and "is_sub" onto camelCase fields. Counts are kept as strings, not numbers. getShowNum and
 * getDiscussNum give "0" in place of an empty value but leave the field itself unchanged. toString
 * wraps the name in hash signs, so a topic named "abc" prints as "#abc#".
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.io.Serializable;

/**
 * 话题信息
 */
public class TopicInfo implements Serializable {

    public String id;
    public String ico;
    public String name;
    @JSONField(name = "user_num")
    public String userNum;
    @JSONField(name = "tweet_num")
    public String tweetNum;
    public String desp;

    @JSONField(name = "show_num")
    public String showNum;//围观

    @JSONField(name = "discuss_num")
    public String discussNum;//评论

    /**
     * Read from "is_sub" as an int. Stays 0 when the key is absent.
     */
    @JSONField(name = "is_sub")
    public int sub;
    @JSONField(name = "is_new")
    public int isNew;
    @JSONField(name = "bg_img")
    public String bgImg;

    //是否需要删除
    public boolean needDelete;

    /**
     * Uses plain string concatenation, so a null name prints as "#null#", not as an empty tag.
     */
    @Override
    public String toString() {
        return "#" + name + "#";
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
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

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getTweetNum() {
        return tweetNum;
    }

    public void setTweetNum(String tweetNum) {
        this.tweetNum = tweetNum;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    /**
     * Returns "0" when the project's TextUtils.isEmpty reports the field empty, e.g. a missing
     * "show_num". The stored field is not rewritten, so a later setShowNum still decides the
     * value.
     */
    public String getShowNum() {
        return TextUtils.isEmpty(showNum) ? "0" : showNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    /**
     * Has the same "0" fallback as getShowNum, applied to the "discuss_num" value.
     */
    public String getDiscussNum() {
        return TextUtils.isEmpty(discussNum) ? "0" : discussNum;
    }

    public void setDiscussNum(String discussNum) {
        this.discussNum = discussNum;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public boolean isNeedDelete() {
        return needDelete;
    }

    public void setNeedDelete(boolean needDelete) {
        this.needDelete = needDelete;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }
}
