/*
 * Holds a feed page as three DynamicInfo lists, labelTweet, myList and list, plus the last tweet
 * id and last topic tweet id read from snake_case keys.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DynamicIndexInfo {

    /**
     * Both ids are ints and stay 0 when their key is absent, so a real 0 cannot be told apart from
     * a missing id.
     */
    @JSONField(name = "last_tweet_id")
    public int lastTweetId;
    @JSONField(name = "last_topic_tweet_id")
    public int lastTopicTweetId;

    public List<DynamicInfo> labelTweet;
    public List<DynamicInfo> myList;
    public List<DynamicInfo> list;

    public List<DynamicInfo> getLabelTweet() {
        return labelTweet;
    }

    public int getLastTopicTweetId() {
        return lastTopicTweetId;
    }

    public int getLastTweetId() {
        return lastTweetId;
    }

    public List<DynamicInfo> getList() {
        return list;
    }

    public List<DynamicInfo> getMyList() {
        return myList;
    }

    public void setLabelTweet(List<DynamicInfo> labelTweet) {
        this.labelTweet = labelTweet;
    }

    public void setLastTopicTweetId(int last_topic_tweet_id) {
        this.lastTopicTweetId = last_topic_tweet_id;
    }

    public void setLastTweetId(int last_tweet_id) {
        this.lastTweetId = last_tweet_id;
    }

    public void setList(List<DynamicInfo> list) {
        this.list = list;
    }

    public void setMyList(List<DynamicInfo> myList) {
        this.myList = myList;
    }
}
