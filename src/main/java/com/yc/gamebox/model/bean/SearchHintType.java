/*
 * Defines two fixed int codes, TYPE_DETAIL and TYPE_GZIP, with distinct values that callers
 * compare against.
 */
package com.yc.gamebox.model.bean;

public class SearchHintType {

    public static final int TYPE_DETAIL = 998;
    public static final int TYPE_GZIP = 997;
}
