/*
 * Pairs one TopicInfo, first, with a list of further TopicInfo entries. Neither field has a
 * default, so both stay null until they are set or parsed.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

/**
 * 话题搜索信息
 */
public class TopicSearchInfo {

    public TopicInfo first;
    public List<TopicInfo> list;

    public TopicInfo getFirst() {
        return first;
    }

    public void setFirst(TopicInfo first) {
        this.first = first;
    }

    public List<TopicInfo> getList() {
        return list;
    }

    public void setList(List<TopicInfo> list) {
        this.list = list;
    }
}
