/*
 * Defines the int codes a caller passes to choose which kind of search to run.
 */
package com.yc.gamebox.model.bean;

public class SearchType {
    /** 搜索游戏 */
    public static final int GAME = 1;
    /** 搜索评论 */
    public static final int COMMENT = 2;
}
