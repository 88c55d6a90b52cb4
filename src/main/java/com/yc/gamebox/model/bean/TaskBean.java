/*
 * Describes one task: int id, point, hasCompleteNum and state sit beside string fields such as
 * type, num, sort, isDel, isDouble and taskType. Numeric-looking strings like num and adPoint need
 * parsing before any math. The snake_case accessor names, such as getHas_complete_num and
 * setUse_weight_config, give bean-style mappers keys like has_complete_num and use_weight_config
 * rather than the camelCase field names.
 */
package com.yc.gamebox.model.bean;

public class TaskBean {

    public int id;
    public String title;
    public String describe;
    public String type;
    /**
     * point is an int while adPoint is a String, so the two cannot be added without parsing
     * adPoint first.
     */
    public int point;
    public String num;
    public String sort;
    public String isDel;
    public String taskType;
    public String useWeightConfig;
    public String adPoint;
    public String adButtonMsg;
    /**
     * hasCompleteNum is an int that stays 0 when unset. It is separate from the string num, and
     * nothing here relates the two.
     */
    public int hasCompleteNum;
    public String isDouble;
    /**
     * state is a bare int, and no values for it are defined in this class.
     */
    public int state;

    public String getAd_button_msg() {
        return adButtonMsg;
    }

    public String getAd_point() {
        return adPoint;
    }

    public String getDescribe() {
        return describe;
    }

    public int getHas_complete_num() {
        return hasCompleteNum;
    }

    public int getId() {
        return id;
    }

    public String getIs_del() {
        return isDel;
    }

    public String getIs_double() {
        return isDouble;
    }

    public String getNum() {
        return num;
    }

    public int getPoint() {
        return point;
    }

    public String getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public String getTask_type() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUse_weight_config() {
        return useWeightConfig;
    }

    public void setAd_button_msg(String adButtonMsg) {
        this.adButtonMsg = adButtonMsg;
    }

    public void setAd_point(String adPoint) {
        this.adPoint = adPoint;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setHas_complete_num(int hasCompleteNum) {
        this.hasCompleteNum = hasCompleteNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_del(String isDel) {
        this.isDel = isDel;
    }

    public void setIs_double(String isDouble) {
        this.isDouble = isDouble;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTask_type(String taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUse_weight_config(String useWeightConfig) {
        this.useWeightConfig = useWeightConfig;
    }
}
