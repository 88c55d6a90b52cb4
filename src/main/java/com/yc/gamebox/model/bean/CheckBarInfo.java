/*
 * Two public flags for a check bar, both false on a new instance.
 */
package com.yc.gamebox.model.bean;

public class CheckBarInfo {
    //是否显示完成状态
    public boolean isShowCheckBar;
    // 是否完成
    public boolean isChecked;
}
