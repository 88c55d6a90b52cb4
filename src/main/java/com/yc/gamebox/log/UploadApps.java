package com.yc.gamebox.log;

import com.yc.gamebox.App;

/**
 * Refreshes App's list of the user's installed apps on a worker thread (at start and after each
 * install). The code has no endpoint of its own for the list: it reaches the server as the
 * package/version lists GameUpdateEngin sends when the update pages load.
 */
public class UploadApps {
    private static final UploadApps sInstance = new UploadApps();

    public static UploadApps getInstance() {
        return sInstance;
    }

    public void upload() {
        App app = App.getApp();
        if (app == null) {
            return;
        }
        new Thread(() -> app.setAppInfos(AppUtils.getAppInfos(app)), "UploadApps").start();
    }
}
