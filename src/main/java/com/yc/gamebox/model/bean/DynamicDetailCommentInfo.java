/*
 * Models a comment on a dynamic post by extending DynamicInfo while keeping its main values in its
 * own fields ending in 2. The overridden getters and setters for time, content, face, id, nick
 * name, system version and user id read and write those fields without calling the DynamicInfo
 * versions. Annotations route keys such as user_id and nick_name into the same fields. replyList
 * and myReplyList nest further instances of this type.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DynamicDetailCommentInfo extends DynamicInfo implements Serializable {
    /**
     * Returns addTime2, so only a value written there, by parsing or by setAddTime, comes back.
     */
    @Override
    public String getAddTime() {
        return addTime2;
    }

    @Override
    public String getContent() {
        return content2;
    }

    @Override
    public String getFace() {
        return face2;
    }

    @Override
    public String getId() {
        return id2;
    }

    public List<DynamicDetailCommentInfo> getMyReplyList() {
        return myReplyList;
    }

    @Override
    public String getNickName() {
        return nickName2;
    }

    public List<DynamicDetailCommentInfo> getReplyList() {
        return replyList;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getSysVersion() {
        return sysVersion2;
    }

    @Override
    public String getUserId() {
        return userId2;
    }

    /**
     * Writes addTime2 and, like the other overridden setters, does not call super, so the
     * inherited state is left as it was.
     */
    @Override
    public void setAddTime(String addTime) {
        this.addTime2 = addTime;
    }

    @Override
    public void setContent(String content) {
        this.content2 = content;
    }

    @Override
    public void setFace(String face) {
        this.face2 = face;
    }

    @Override
    public void setId(String id) {
        this.id2 = id;
    }

    public void setMyReplyList(List<DynamicDetailCommentInfo> myReplyList) {
        this.myReplyList = myReplyList;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName2 = nickName;
    }

    public void setReplyList(List<DynamicDetailCommentInfo> replyList) {
        this.replyList = replyList;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setSysVersion(String sysVersion) {
        this.sysVersion2 = sysVersion;
    }

    @Override
    public void setUserId(String userId) {
        this.userId2 = userId;
    }

    @JSONField(name = "tweet_id")
    public String tweetId;

    @JSONField(name = "user_id")
    public String userId2;
    @JSONField(name = "sys_version")
    public String sysVersion2;
    @JSONField(name = "add_time")
    public String addTime2;
    /**
     * Parsed from add_date, but this class gives it no accessor.
     */
    @JSONField(name = "add_date")
    public String addDate2;

    public String status;
    public String face2;
    @JSONField(name = "reply_nick_name")
    public String replyNickName;
    @JSONField(name = "img_num")
    public String imgNum;
    @JSONField(name = "last_reply_time")
    public String lastReplyTime;//最后回复时间


    @JSONField(name = "nick_name")
    public String nickName2;

    /**
     * content2, id2 and face2 carry no annotation, so by default they bind to keys of those exact
     * names, not to content, id or face.
     */
    public String content2;
    public String id2;

    public List<DynamicDetailCommentInfo> replyList;
    public List<DynamicDetailCommentInfo> myReplyList;


}
