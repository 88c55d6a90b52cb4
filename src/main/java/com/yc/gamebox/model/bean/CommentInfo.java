/*
 * Models one comment or reply on a game or special, with author details, rating, play time, like
 * state, link fields and a nested list of replies. Fastjson JSONField annotations map snake_case
 * keys onto camelCase fields. Three getters, for content, nickName and replyNickName, normalise
 * their field in place by trimming it or replacing null with an empty string, while getFace
 * substitutes a placeholder without storing it. Implementing Serializable means Java serialization
 * writes the whole object graph, so GameInfo and SpecialInfo must be serializable as well for that
 * to succeed.
 */
package com.yc.gamebox.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements Serializable{

    /**
     * Binding goes by the annotation's name value, so renaming a Java field keeps JSON parsing
     * intact, but changing the name value stops that key from being read.
     */
    @JSONField(name = "agent_id")
    public String agentId;
    @JSONField(name = "reply_id")
    public String replyId;
    @JSONField(name = "comment_id")
    public String commentId;
    /**
     * Stored as an int and not interpreted anywhere in this class.
     */
    @JSONField(name = "comment_type")
    public int commentType;
    @JSONField(name = "game_id")
    public String gameId;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "user_name")
    public String userName;
    @JSONField(name = "nick_name")
    public String nickName;
    @JSONField(name = "reply_nick_name")
    public String replyNickName;
    @JSONField(name = "comment_rank")
    public int commentRank;
    /**
     * Held as a long, and this class neither converts nor checks its unit.
     */
    @JSONField(name = "play_time")
    public long playTime;
    @JSONField(name = "add_time")
    public String addTime;
    /**
     * Like isOfficial, isDel and isUp, this flag is a String rather than a boolean, so tests on it
     * must compare text.
     */
    @JSONField(name = "is_good")
    public String isGood;//是否好评
    @JSONField(name = "is_official")
    public String isOfficial;
    @JSONField(name = "up_num")
    public int upNum;
    @JSONField(name = "is_del")
    public String isDel;
    @JSONField(name = "is_up")
    public String isUp;
    @JSONField(name = "ori_content")
    public String oriContent;
    @JSONField(name = "sys_version")
    public String sysVersion;

    /**
     * Nested objects come from their own JSON objects and stay null when the key is absent.
     */
    @JSONField(name = "game_info")
    public GameInfo gameInfo;
    @JSONField(name = "special_info")
    public SpecialInfo specialInfo;

    @JSONField(name = "link_url")
    public String linkUrl;
    @JSONField(name = "link_name")
    public String linkName;
    @JSONField(name = "link_type")
    public int linkType;

    /**
     * content, id, status and face carry no annotation, so by default they bind to keys with the
     * same names.
     */
    public String content;
    public String id;
    public String status;
    public String face;

    /**
     * Kept apart from replyList, and nothing in this class keeps the two in step.
     */
    public int replyListCount;
    /**
     * Replies are CommentInfo objects themselves, so a comment tree can nest to any depth.
     */
    public List<CommentInfo> replyList;

    /**
     * A further CommentInfo of the same type, held separately from replyList, and nothing here
     * links the two.
     */
    public CommentInfo addReplyCommentInfo;//具有添加回复功能

    /**
     * myComment, level, showHint and showPop have no annotation and change here only through their
     * public fields or setters.
     */
    public boolean myComment;
    public int level;

    /**
     * Starts at 1 rather than the int default of 0, so an object that never receives a value reads
     * as 1.
     */
    public int read = 1;
    public boolean showHint;
    public boolean showPop;

    public CommentInfo getAddReplyCommentInfo() {
        return addReplyCommentInfo;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentRank() {
        return commentRank;
    }

    public int getCommentType() {
        return commentType;
    }

    /**
     * Trims content and writes the result back to the field, so the first call changes the object,
     * and null or an empty string becomes "". For example, "  nice game " is stored and returned
     * as "nice game". A string of only spaces passes the isEmpty test and trims to "".
     */
    public String getContent() {
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
        } else {
            content = "";
        }
        return content;
    }

    /**
     * Returns the literal "empty" when face is null or "", without storing it. The field itself
     * stays empty, and toString still prints the raw value.
     */
    public String getFace() {
        if (TextUtils.isEmpty(face)) {
            return "empty";
        }
        return face;
    }

    public String getGameId() {
        return gameId;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getId() {
        return id;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getIsGood() {
        return isGood;
    }

    public String getIsOfficial() {
        return isOfficial;
    }

    public String getIsUp() {
        return isUp;
    }

    public int getLevel() {
        return level;
    }

    public String getLinkName() {
        return linkName;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Applies the same in-place normalisation as getContent: it trims nickName and stores the
     * result, or stores "" when it is null or empty, so this method never returns null.
     */
    public String getNickName() {
        if (!TextUtils.isEmpty(nickName)) {
            nickName = nickName.trim();
        } else {
            nickName = "";
        }
        return nickName;
    }

    public String getOriContent() {
        return oriContent;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getRead() {
        return read;
    }

    public String getReplyId() {
        return replyId;
    }

    public List<CommentInfo> getReplyList() {
        return replyList;
    }

    public int getReplyListCount() {
        return replyListCount;
    }

    /**
     * Normalises replyNickName the way getNickName does, leaving "" instead of null after the
     * first call.
     */
    public String getReplyNickName() {
        if (!TextUtils.isEmpty(replyNickName)) {
            replyNickName = replyNickName.trim();
        } else {
            replyNickName = "";
        }
        return replyNickName;
    }

    public SpecialInfo getSpecialInfo() {
        return specialInfo;
    }

    public String getStatus() {
        return status;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public int getUpNum() {
        return upNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isMyComment() {
        return myComment;
    }

    public boolean isShowHint() {
        return showHint;
    }

    public boolean isShowPop() {
        return showPop;
    }

    public void setAddReplyCommentInfo(CommentInfo addReplyCommentInfo) {
        this.addReplyCommentInfo = addReplyCommentInfo;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentRank(int commentRank) {
        this.commentRank = commentRank;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

    public void setIsOfficial(String isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMyComment(boolean myComment) {
        this.myComment = myComment;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriContent(String oriContent) {
        this.oriContent = oriContent;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyList(List<CommentInfo> replyList) {
        this.replyList = replyList;
    }

    public void setReplyListCount(int replyListCount) {
        this.replyListCount = replyListCount;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    public void setShowPop(boolean showPop) {
        this.showPop = showPop;
    }

    public void setSpecialInfo(SpecialInfo specialInfo) {
        this.specialInfo = specialInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reads fields directly, so content and the names show untrimmed, or null, until a normalising
     * getter has run. Several fields, such as playTime, sysVersion, specialInfo and the link
     * fields, are left out. Printing replyList calls toString on every reply in turn.
     */
    @Override
    public String toString() {
        return "CommentInfo{" +
                "agentId='" + agentId + '\'' +
                ", replyId='" + replyId + '\'' +
                ", commentId='" + commentId + '\'' +
                ", commentType=" + commentType +
                ", gameId='" + gameId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", replyNickName='" + replyNickName + '\'' +
                ", commentRank='" + commentRank + '\'' +
                ", addTime='" + addTime + '\'' +
                ", isGood='" + isGood + '\'' +
                ", isOfficial='" + isOfficial + '\'' +
                ", upNum=" + upNum +
                ", isDel='" + isDel + '\'' +
                ", isUp='" + isUp + '\'' +
                ", oriContent='" + oriContent + '\'' +
                ", gameInfo=" + gameInfo +
                ", content='" + content + '\'' +
                ", id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", face='" + face + '\'' +
                ", replyListCount=" + replyListCount +
                ", replyList=" + replyList +
                ", read=" + read +
                ", showHint=" + showHint +
                '}';
    }

}
