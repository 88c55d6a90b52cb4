/*
 * Declares four distinct int constants, 321 through 324, for the downloading, downloaded, title
 * and line types.
 */
package com.yc.gamebox.model.bean;

public class DownloadViewType {

    public static final int TYPE_DOWNLOADING = 321;
    public static final int TYPE_DOWNLOADED = 322;
    public static final int TYPE_TITLE = 323;
    public static final int TYPE_LINE = 324;

}
