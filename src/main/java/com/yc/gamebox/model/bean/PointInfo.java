/*
 * Carries one points record in which every value, counts included, is a String, so callers must
 * parse before doing any arithmetic. The accessors use snake_case names such as getAdd_date and
 * getIs_double. Bean-style mappers therefore see keys like add_date and is_double instead of the
 * camelCase field names.
 */
package com.yc.gamebox.model.bean;

public class PointInfo {

    public String id;
    public String userId;
    public String type;
    /**
     * num and numStr are separate fields. numStr is read and written under the name num_str, so
     * the two keys never share a value.
     */
    public String num;
    public String taskId;
    public String title;
    public String point;
    public String addTime;
    public String addDate;
    public String isDouble;
    public String numStr;

    /**
     * Returns addDate as stored, with no parsing or formatting.
     */
    public String getAdd_date() {
        return addDate;
    }

    public String getAdd_time() {
        return addTime;
    }

    public String getId() {
        return id;
    }

    public String getIs_double() {
        return isDouble;
    }

    public String getNum() {
        return num;
    }

    public String getNum_str() {
        return numStr;
    }

    public String getPoint() {
        return point;
    }

    public String getTask_id() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * userId is a String here, so ids compare as text, not as numbers.
     */
    public String getUser_id() {
        return userId;
    }

    public void setAdd_date(String addDate) {
        this.addDate = addDate;
    }

    public void setAdd_time(String addTime) {
        this.addTime = addTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_double(String isDouble) {
        this.isDouble = isDouble;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNum_str(String numStr) {
        this.numStr = numStr;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setTask_id(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }

}
