/* Stand-in for com.kk.securityhttp's GoagalInfo (device and channel info), not served here. Where the values come from:
   uuid is a random id made on first use and kept in the SharedPreferences file "goagal"; getPackageInfo() asks the
   PackageManager about the running app; channelInfo holds fixed defaults (agent "1", from_id and author "0", privacy
   dialog and splash ad shown), public fields that a test may change. */
package com.kk.securityhttp.domain;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

public class GoagalInfo {
    private static GoagalInfo sInstance;

    public String uuid;
    public ChannelInfo channelInfo = new ChannelInfo();
    private PackageInfo mPackageInfo;

    public static synchronized GoagalInfo get() {
        if (sInstance == null) {
            sInstance = new GoagalInfo();
            SharedPreferences sp = ActivityThread.currentApplication().getSharedPreferences("goagal", Context.MODE_PRIVATE);
            sInstance.uuid = sp.getString("uuid", null);
            if (sInstance.uuid == null) {
                sInstance.uuid = UUID.randomUUID().toString();
                sp.edit().putString("uuid", sInstance.uuid).apply();
            }
        }
        return sInstance;
    }

    public PackageInfo getPackageInfo() {
        if (mPackageInfo == null) {
            Context context = ActivityThread.currentApplication();
            try {
                mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return mPackageInfo;
    }

    public static class ChannelInfo {
        public String agent_id = "1";
        public String from_id = "0";
        public String author = "0";
        public boolean is_show_privacy = true;
        public boolean is_show_ad = true;
    }
}
