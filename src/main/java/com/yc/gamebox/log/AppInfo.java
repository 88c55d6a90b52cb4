package com.yc.gamebox.log;

import android.os.Build;

import androidx.annotation.NonNull;

import com.kk.securityhttp.domain.GoagalInfo;

public class AppInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
    public long size;
    /**
     * Seconds since the epoch, taken from the APK file's last-modified time.
     */
    public long installTapm;

    public String getAppName() {
        return appName;
    }

    public long getInstallTapm() {
        return installTapm;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setInstallTapm(long installTapm) {
        this.installTapm = installTapm;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @NonNull
    @Override
    public String toString() {
        String str = "";
        // The brand is prepended only when the model does not already contain it. Brand "X" with
        // model "X 10" yields "X 10 <release>".
        if (!Build.MODEL.contains(Build.BRAND)) {
            str += Build.BRAND + " ";
        }
        str += Build.MODEL + " ";
        str += Build.VERSION.RELEASE;

        // CSV row: uuid,name,package,size,version,device,installTime.
        return GoagalInfo.get().uuid + "," + getAppName() + "," + getPackageName() + "," + getSize() + "," + getVersionName() + "," + str + "," + getInstallTapm();
    }
}
