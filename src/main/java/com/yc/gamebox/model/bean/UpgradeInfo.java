package com.yc.gamebox.model.bean;

/**
 * The app update offered by the server (InitInfo "upgrade", UpDateInfo "upgrade"). fastjson also
 * matches snake_case keys such as version_code and down_url to these fields. downloadStatus,
 * downloading, offsetSize, totalSize and speed are local download state written by
 * DownloadManager.updateApp (3 downloading, 2 downloaded, 4 deleted, 6 failed).
 */
public class UpgradeInfo {
    public String version;
    public int versionCode;
    public String desc;
    public String size;
    /** APK address */
    public String downUrl;
    /** Link inside desc, shown clickable */
    public String url;
    public boolean must;

    public int downloadStatus;
    public boolean downloading;
    public long offsetSize;
    public long totalSize;
    public String speed;

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getSize() {
        return size;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMust() {
        return must;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public long getOffsetSize() {
        return offsetSize;
    }

    public void setOffsetSize(long offsetSize) {
        this.offsetSize = offsetSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
