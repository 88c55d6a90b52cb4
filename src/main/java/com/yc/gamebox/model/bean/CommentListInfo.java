/*
 * Wraps a list of comments together with the comment, game and special they concern, plus the
 * viewer's own comment and a count. Java serialization skips the transient fields count,
 * specialInfo and mycomment, so after deserialising, count is 0 and the other two are null.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommentListInfo implements Serializable{

    public transient int count;
    public List<CommentInfo> list;

    @JSONField(name = "comment_info")
    public CommentInfo commentInfo;

    @JSONField(name = "game_info")
    public GameInfo gameInfo;

    /**
     * Carries a JSONField name for parsing yet is transient, so it does not survive Java
     * serialization of this object.
     */
    @JSONField(name = "special_info")
    public transient SpecialInfo specialInfo;

    public transient CommentInfo mycomment;

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public int getCount() {
        return count;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public List<CommentInfo> getList() {
        return list;
    }

    public CommentInfo getMycomment() {
        return mycomment;
    }

    public SpecialInfo getSpecialInfo() {
        return specialInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setList(List<CommentInfo> list) {
        this.list = list;
    }

    public void setMycomment(CommentInfo mycomment) {
        this.mycomment = mycomment;
    }

    public void setSpecialInfo(SpecialInfo specialInfo) {
        this.specialInfo = specialInfo;
    }
}
