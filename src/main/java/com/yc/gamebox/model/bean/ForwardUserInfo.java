/*
 * Holds a user id and name; it is Serializable, and toString returns the object as fastjson JSON
 * text rather than a hand-built field list.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ForwardUserInfo implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
