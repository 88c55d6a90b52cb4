/*
 * Holds three unread counts, reports their sum and is Serializable.
 */
package com.yc.gamebox.model.bean;

import java.io.Serializable;

public class MsgIndexBean implements Serializable {

    public int replyUnread;
    public int upUnread;
    public int officeNewsUnread;

    public int getAllMsgNumber() {
        // Adds the three counts: 2 replies, 3 ups and 1 office news give 6. No negative value is
        // filtered out.
        return officeNewsUnread + replyUnread + upUnread;
    }

    public int getOfficeNewsUnread() {
        return officeNewsUnread;
    }

    public int getReplyUnread() {
        return replyUnread;
    }

    public int getUpUnread() {
        return upUnread;
    }

    public void setOfficeNewsUnread(int officeNewsUnread) {
        this.officeNewsUnread = officeNewsUnread;
    }

    public void setReplyUnread(int replyUnread) {
        this.replyUnread = replyUnread;
    }

    public void setUpUnread(int upUnread) {
        this.upUnread = upUnread;
    }
}
