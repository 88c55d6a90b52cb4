/*
 * Holds one received message in the form Gson maps it. Each snake_case JSON key feeds the matching
 * camelCase field through its SerializedName, while id, face and content keep their own names.
 * Gson reads and writes the fields directly, so the getters and setters play no part in that
 * mapping. Every value, including isRead, addTime and addDate, is a String, so callers compare or
 * parse text.
 */
package com.yc.gamebox.model.bean;

import com.google.gson.annotations.SerializedName;

public class ReceiveMsgBean {

    /**
     * No annotation here, so Gson uses id itself as the JSON key.
     */
    public String id;
    @SerializedName("receiver_id")
    public String receiverId;
    @SerializedName("target_id")
    public String targetId;
    @SerializedName("target_type")
    public String targetType;
    @SerializedName("sender_id")
    public String senderId;
    @SerializedName("action_content")
    public String actionContent;
    @SerializedName("sender_action")
    public String senderAction;
    /**
     * isRead is text rather than a boolean, so a read check must compare strings. A null value
     * means the key was absent.
     */
    @SerializedName("is_read")
    public String isRead;
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("add_date")
    public String addDate;
    @SerializedName("nick_name")
    public String nickName;
    /**
     * face and content are also unannotated and map to keys with the same names.
     */
    public String face;
    public String content;

    public String getActionContent() {
        return actionContent;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getSenderAction() {
        return senderAction;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setSenderAction(String senderAction) {
        this.senderAction = senderAction;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
