/*
 * Reads per-app foreground time from Android's UsageStatsManager and keeps a user on/off switch
 * for the feature in MMKV. Callers check access with checkUsagePermission and send the user to the
 * system usage-access settings with requestUsagePermission before querying. The three getUseTime
 * overloads differ in interval and unit. The yearly one returns milliseconds from one entry, the
 * ranged one sums entries and returns seconds, and the array one returns milliseconds per name.
 */
package com.yc.gamebox.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.compat.ToastCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UseTimeUtils {
    /**
     * Request code for the usage-access settings screen; the result comes back to the activity's
     * onActivityResult with this code.
     */
    public static final int REQUEST_CODE = 9099;

    /**
     * 检查是否授权
     */
    public static boolean checkUsagePermission(Context context) {
        boolean granted = false;
        try {
            // Below API 21 access counts as not granted and a toast is shown; any exception takes
            // the same path, so even getIsOpenUseTime can show a toast.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                AppOpsManager appOps = (AppOpsManager) context
                        .getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        android.os.Process.myUid(), context.getPackageName());
                // Only MODE_ALLOWED counts; every other mode reads as not granted.
                granted = (mode == AppOpsManager.MODE_ALLOWED);
            } else {
                granted = false;
                ToastCompat.showCenter(context, "您的设备不支持此项功能");
            }
            return granted;
        } catch (Exception e) {
            e.printStackTrace();
            ToastCompat.showCenter(context, "您的设备不支持此项功能");
            return false;
        }
    }

    /**
     * 是否开启使用时长
     */
    public static boolean getIsOpenUseTime(Context context) {
        if (!checkUsagePermission(context)) return false;
        // The stored value is 2 for on, 1 for off and 0 when never set, so only an explicit on,
        // with access granted, returns true.
        int use_time = MMKV.defaultMMKV().getInt("OPENUSETIME", 0);
        if (use_time == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取使用时长
     *
     * @param context      上下文
     * @param packageNames 包名
     * @return 时长，单位：ms
     */
    public static long getUseTime(Context context, String packageNames, long startTime) {
        String packageName = packageNames;
        long time = 0;
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context
                        .getSystemService(Context.USAGE_STATS_SERVICE);
                Calendar calendar = Calendar.getInstance();
                long endTime = calendar.getTimeInMillis();
                // The first entry found for the package is taken, and its time stays in
                // milliseconds.
                List<UsageStats> stats = usageStatsManager
                        .queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, startTime,
                                endTime);
                if (stats.size() != 0) {
                    for (UsageStats usageStats : stats) {
                        if (usageStats.getPackageName().equals(packageName)) {
                            time = usageStats.getTotalTimeInForeground();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays 0 when the package is not found, the API level is below 21, or the query throws.
        return time;
    }

    public static void requestUsagePermission(Activity activity) {
        // The user grants access by hand in system settings; call checkUsagePermission again when
        // the result arrives.
        activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_CODE);
    }

    public static void setIsOpenUseTime(Boolean isOpenUseTime) {
        // Writing 2 or 1 means a stored 0 can only mean never set; a null argument throws on
        // unboxing.
        MMKV.defaultMMKV().putInt("OPENUSETIME", isOpenUseTime ? 2 : 1);
    }

    public static long getUseTime(Context context, String packageNames, long startTime, long endTime) {
        String packageName = packageNames;
        long time = 0;
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context
                        .getSystemService(Context.USAGE_STATS_SERVICE);
                // INTERVAL_BEST can return several buckets for one package, so all matching
                // entries are summed rather than only the first taken.
                List<UsageStats> stats = usageStatsManager
                        .queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime,
                                endTime);
                // When the query returns anything, the sum is divided by 1000 with truncation, so
                // 1500 ms plus 1000 ms gives 2 seconds; an empty result returns 0.
                if (stats.size() != 0) {
                    for (UsageStats usageStats : stats) {
                        if (usageStats.getPackageName().equals(packageName)) {
                            time += usageStats.getTotalTimeInForeground();
                        }
                    }
                    //以秒为单位
                    time = time / 1000;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static long[] getUseTime(Context context, String[] packageName) {
        long[] time = new long[packageName.length];
        // Runs only on API 23 and above; otherwise every slot stays 0. Unlike the other overloads,
        // no exception is caught here.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context
                    .getSystemService(Context.USAGE_STATS_SERVICE);
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            // The window starts at the time CommonUtils.getStartTime gives for the current date
            // and ends now.
            long startTime = CommonUtils.getStartTime(date);
            long endTime = System.currentTimeMillis();
            // The aggregated map holds one UsageStats per package, so each slot gets one total in
            // milliseconds.
            Map<String, UsageStats> stats = usageStatsManager.queryAndAggregateUsageStats(startTime, endTime);
            Iterator<Map.Entry<String, UsageStats>> iterator = stats.entrySet().iterator();
            while (iterator.hasNext()) {
                UsageStats usageStats = iterator.next().getValue();
                for (int i = 0; i < packageName.length; i++) {
                    // Each time lands at the index of its matching name, and the break means a
                    // name listed twice fills only its first index: for {a, b, a}, index 2 stays
                    // 0.
                    if (usageStats.getPackageName().equals(packageName[i])) {
                        time[i] = usageStats.getTotalTimeInForeground();
                        break;
                    }
                }
            }
        }
        return time;
    }

}
