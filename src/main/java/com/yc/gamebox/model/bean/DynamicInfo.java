/*
 * Holds one feed post as fastjson parses it from the server's JSON, with @JSONField annotations
 * mapping snake_case keys onto the Java fields, and keeps a few local flags alongside. A post can
 * nest two more DynamicInfo objects, forward and reward, so one record can carry two more of the
 * same shape. getItemType gives the multi-type list adapter whatever getIsForward, inherited from
 * BaseDynamicInfo, returns, so the base class decides which layout a row gets.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance go through Java serialization together with its nested forward and
 * reward posts, which are the same type; MultiItemEntity lets the adapter ask it for a row type.
 */
public class DynamicInfo extends BaseDynamicInfo implements Serializable, MultiItemEntity {
    /**
     * Row-type values 0 and 1; getItemType does not read these constants itself, it returns
     * getIsForward() from the base class.
     */
    public static final int Dynamic = 0;
    public static final int Forward = 1;

    public String id;

    public String face;

    /**
     * fastjson fills this field from the JSON key forward_id, so renaming the Java field leaves
     * parsing intact, but changing the annotation string stops the value from arriving.
     */
    @JSONField(name = "forward_id")
    public String forwardId;

    @JSONField(name = "user_id")
    private String userId;

    @JSONField(name = "nick_name")
    private String nickName;

    @JSONField(name = "add_time")
    private String addTime;

    @JSONField(name = "add_date")
    public String addDate;

    @JSONField(name = "sys_version")
    private String sysVersion;

    public String content;

    @JSONField(name = "is_my_follow")
    public int isMyFollow;

    @JSONField(name = "is_my_fans")
    public int isMyFans;

    @JSONField(name = "is_fav")
    public int isFav;

    @JSONField(name = "is_reward")
    public int isReward;

    @JSONField(name = "is_up")
    public int isUp;

    @JSONField(name = "reply_num")
    public int replyNum;

    @JSONField(name = "up_num")
    public int upNum;

    /**
     * The JSON key faces lands in rewardUserFace and total lands in rewardCount, so for these two
     * the wire names bear no likeness to the field names.
     */
    @JSONField(name = "faces")
    public List<String> rewardUserFace;

    @JSONField(name = "total")
    public int rewardCount;

    @JSONField(name = "shareurl")
    public String shareUrl;

    public String title;

    @JSONField(name = "show_num")
    public int showNum;

    /**
     * A nested post of the same type that fastjson parses recursively; it stays null when the JSON
     * has no such key.
     */
    public DynamicInfo forward;

    public DynamicInfo reward;

    public boolean isProcess = false;
    public boolean isExpanded = false;
    public boolean isDelete = false;

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * Overrides a BaseDynamicInfo method but is backed by this class's own isExpanded field, as
     * are the process pair below.
     */
    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public boolean isProcess() {
        return isProcess;
    }

    @Override
    public void setProcess(boolean process) {
        isProcess = process;
    }

    public String getId() {
        return id;
    }

    public String getFace() {
        return face;
    }

    public String getForwardId() {
        return forwardId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getContent() {
        return content;
    }

    public int getIsMyFollow() {
        return isMyFollow;
    }

    public int getIsMyFans() {
        return isMyFans;
    }

    public int getIsFav() {
        return isFav;
    }

    public int getIsReward() {
        return isReward;
    }

    public int getIsUp() {
        return isUp;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public List<String> getRewardUserFace() {
        return rewardUserFace;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getShowNum() {
        return showNum;
    }

    public DynamicInfo getForward() {
        return forward;
    }

    public DynamicInfo getReward() {
        return reward;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setForwardId(String forwardId) {
        this.forwardId = forwardId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns this so updates can be chained, e.g. info.setIsUp(1).setUpNum(info.getUpNum() + 1)
     * turns upNum 5 into 6 in one statement; setIsMyFans and setIsFav return void and cannot start
     * such a chain.
     */
    public DynamicInfo setIsMyFollow(int isMyFollow) {
        this.isMyFollow = isMyFollow;
        return this;
    }

    public void setIsMyFans(int isMyFans) {
        this.isMyFans = isMyFans;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public DynamicInfo setIsReward(int isReward) {
        this.isReward = isReward;
        return this;
    }

    public DynamicInfo setIsUp(int isUp) {
        this.isUp = isUp;
        return this;
    }

    public DynamicInfo setReplyNum(int replyNum) {
        this.replyNum = replyNum;
        return this;
    }

    public DynamicInfo setUpNum(int upNum) {
        this.upNum = upNum;
        return this;
    }

    public void setRewardUserFace(List<String> rewardUserFace) {
        this.rewardUserFace = rewardUserFace;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setForward(DynamicInfo forward) {
        this.forward = forward;
    }

    public void setReward(DynamicInfo reward) {
        this.reward = reward;
    }

    /**
     * Defaults to 1, and that value stays when the JSON has no label_type key, since fastjson only
     * assigns the keys it finds.
     */
    @JSONField(name = "label_type")
    public int labelType = 1;

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    @Override
    public String toString() {
        // Prepends the base class's toString, then recurses into forward and reward through their
        // own toString so a nested post prints inline; a null nested post prints as the text null.
        return super.toString() + "DynamicInfo{" +
                "id='" + id + '\'' +
                ", face='" + face + '\'' +
                ", forwardId='" + forwardId + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", addTime='" + addTime + '\'' +
                ", addDate='" + addDate + '\'' +
                ", sysVersion='" + sysVersion + '\'' +
                ", content='" + content + '\'' +
                ", isMyFollow=" + isMyFollow +
                ", isMyFans=" + isMyFans +
                ", isFav=" + isFav +
                ", isReward=" + isReward +
                ", isUp=" + isUp +
                ", replyNum=" + replyNum +
                ", upNum=" + upNum +
                ", rewardUserFace=" + rewardUserFace +
                ", rewardCount=" + rewardCount +
                ", shareUrl='" + shareUrl + '\'' +
                ", forward=" + forward +
                ", reward=" + reward +
                ", isProcess=" + isProcess +
                ", isExpanded=" + isExpanded +
                '}';
    }

    @Override
    public int getItemType() {
        // The row type comes from getIsForward in BaseDynamicInfo, not from any field declared in
        // this class.
        return getIsForward();
    }
}
