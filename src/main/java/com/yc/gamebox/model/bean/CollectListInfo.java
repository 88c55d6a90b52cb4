/*
 * Holds a page of collected games as a GameInfo list together with a count.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class CollectListInfo {

    /**
     * count : 0
     * list : []
     */

    public String count;
    public List<GameInfo> list;
    /**
     * Returns the count as the String it was stored, so numeric use needs parsing first.
     */
    public String getCount() {
        return count;
    }
    public List<GameInfo> getList() {
        return list;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public void setList(List<GameInfo> list) {
        this.list = list;
    }
}
