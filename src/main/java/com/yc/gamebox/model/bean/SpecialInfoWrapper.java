/*
 * Pairs a list of SpecialInfo entries with a count held as a String. The count is not derived from
 * the list's size, so the two can disagree.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class SpecialInfoWrapper {

    public String count;
    public List<SpecialInfo> list;

    public String getCount() {
        return count;
    }

    public List<SpecialInfo> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<SpecialInfo> list) {
        this.list = list;
    }

}
