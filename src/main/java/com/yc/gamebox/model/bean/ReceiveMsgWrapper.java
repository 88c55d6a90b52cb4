/*
 * Wraps a list of ReceiveMsgBean entries under the key list. The list is null until it is set.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class ReceiveMsgWrapper {

    public List<ReceiveMsgBean> list;

    public List<ReceiveMsgBean> getList() {
        return list;
    }

    public void setList(List<ReceiveMsgBean> list) {
        this.list = list;
    }
}
