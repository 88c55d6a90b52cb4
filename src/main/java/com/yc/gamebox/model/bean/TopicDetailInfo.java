/*
 * Holds one TopicInfo, two DynamicInfo lists (list and myList) and two int values, lastReplyTime
 * and lastTweetId. The two ints are exposed under the snake_case accessor names last_reply_time
 * and last_tweet_id, while the lists are reached through plain getList and getMyList.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class TopicDetailInfo {

    public TopicInfo topic;
    public List<DynamicInfo> list;
    public List<DynamicInfo> myList;
    /**
     * Both ints stay 0 until set, so a 0 cannot be told apart from a missing value.
     */
    public int lastReplyTime;
    public int lastTweetId;

    public int getLast_reply_time() {
        return lastReplyTime;
    }

    public int getLast_tweet_id() {
        return lastTweetId;
    }

    public List<DynamicInfo> getList() {
        return list;
    }

    public List<DynamicInfo> getMyList() {
        return myList;
    }

    public TopicInfo getTopic() {
        return topic;
    }

    public void setLast_reply_time(int lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public void setLast_tweet_id(int lastTweetId) {
        this.lastTweetId = lastTweetId;
    }

    public void setList(List<DynamicInfo> list) {
        this.list = list;
    }

    public void setMyList(List<DynamicInfo> myList) {
        this.myList = myList;
    }

    public void setTopic(TopicInfo topic) {
        this.topic = topic;
    }

}
