/*
 * Distinct integer codes from 1 to 12 for a download's lifecycle: not downloaded, waiting,
 * downloading, downloaded and installed, plus error, stop and XAPK install stages.
 */
package com.yc.gamebox.core;

public class DownloadStatus {

    public static final int INSTALLED = 1;
    public static final int DOWNLOADED = 2;
    public static final int DOWNLOADING = 3;
    public static final int UNDOWNLOAD = 4;
    public static final int WAITING = 5;
    public static final int Error = 6;
    public static final int Stop = 7;
    public static final int WAIT_LISTENER = 8;
    public static final int XAPK_CREATED = 9;
    public static final int XAPK_QUEUED = 10;
    public static final int XAPK_INSTALLING = 11;
    public static final int XAPK_INSTALLATION_FAILED= 12;

}
