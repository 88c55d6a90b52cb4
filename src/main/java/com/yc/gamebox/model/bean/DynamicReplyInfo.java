/*
 * Groups the comment data for one post: a total count, a list of comments, a single discuss entry
 * and a separate myList, all built from DynamicDetailCommentInfo. With no @JSONField annotations,
 * fastjson matches the JSON keys count, list, discuss and myList by field name, so renaming a
 * field changes the key it reads.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class DynamicReplyInfo {

    public int count;

    public List<DynamicDetailCommentInfo> list;

    public DynamicDetailCommentInfo discuss;

    public List<DynamicDetailCommentInfo> myList;

    public int getCount() {
        return count;
    }

    public List<DynamicDetailCommentInfo> getList() {
        return list;
    }

    public DynamicDetailCommentInfo getDiscuss() {
        return discuss;
    }

    public List<DynamicDetailCommentInfo> getMyList() {
        return myList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<DynamicDetailCommentInfo> list) {
        this.list = list;
    }

    public void setDiscuss(DynamicDetailCommentInfo discuss) {
        this.discuss = discuss;
    }

    public void setMyList(List<DynamicDetailCommentInfo> myList) {
        this.myList = myList;
    }
}
