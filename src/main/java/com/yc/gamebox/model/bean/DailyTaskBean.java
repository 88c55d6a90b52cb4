/*
 * Describes one daily task by image id, name, description text, status and task id.
 */
package com.yc.gamebox.model.bean;

public class DailyTaskBean {


    public int imgId;
    /**
     * An int with no range check here, and it stays 0 until setStatus is called.
     */
    public int status;
    /**
     * 任务ID
     */
    public int taskId;
    public String name;
    public String desp;

    /**
     * The only constructor takes the three display values; taskId and status are not parameters,
     * so both start at 0.
     */
    public DailyTaskBean(int imgId, String name, String desp) {
        this.imgId = imgId;
        this.name = name;
        this.desp = desp;
    }

    public String getDesp() {
        return desp;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
