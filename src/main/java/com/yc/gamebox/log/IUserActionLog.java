package com.yc.gamebox.log;

/**
 * What a page supplies to action logging: enable flag, URL, name and an extra parameter.
 */
public interface IUserActionLog {
    boolean isEnable();
    String getPageUrl();
    String getPageName();
    String getActionParams();
}
