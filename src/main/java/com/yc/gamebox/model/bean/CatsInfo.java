/*
 * Holds a category's id and name as strings, with a plain getter and setter for each.
 */
package com.yc.gamebox.model.bean;

public class CatsInfo {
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

}
