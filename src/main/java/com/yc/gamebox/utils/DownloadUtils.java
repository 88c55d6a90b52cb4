/*
 * Helpers around downloading and installing game packages. They build content or file URIs for an
 * APK, read package data from the system or from an archive, format download counts, sizes and
 * progress for display, and map download states to button labels. Further helpers launch, install
 * or uninstall apps through intents and detect whether the active network is Wi-Fi. Two
 * confirmation dialogs run a caller-supplied Runnable on confirm. Most entry points first check
 * CommonUtils.isActivityDestory and return early or return null/0 for a finished context.
 * Launching a GameInfo also starts the cash task and, when a user is logged in, reports the game
 * start through TaskEngin.
 */
package com.yc.gamebox.utils;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.core.DownloadStatusColor;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.TaskEngin;

import java.io.File;
import java.text.DecimalFormat;

public class DownloadUtils {

    public static Uri getUri(Context context, File mFile) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return getFileProviderUri(context, mFile);
        } else {
            return Uri.fromFile(mFile);
        }
    }

    public static Uri getFileProviderUri(Context context, File mFile) {
        // The authority is the app's package name plus ".DownloadProvider". It must match a
        // FileProvider declared in the manifest whose paths cover mFile, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".DownloadProvider", mFile);
    }

    public static String getDownNum(long downNum) {
        // Each tier divides by its unit and pads zeros back as text. For example, 35,000,000 gives
        // "3000万+下载" and 350,000 gives "30万+下载". The comparisons are strict, so exactly 10,000
        // gives "10000次下载".
        if (downNum > 100000000) {      // 1亿+
            return downNum / 100000000 + "亿+下载";
        } else if (downNum > 10000000) {    // 1000万+
            return downNum / 10000000 + "000万+下载";
        } else if (downNum > 1000000) {     // 100万+
            return downNum / 1000000 + "00万+下载";
        } else if (downNum > 100000) {    // 10万+
            return downNum / 100000 + "0万+下载";
        } else if (downNum > 10000) {  // 1万+
            return downNum / 10000 + "万+下载";
        }
        return downNum + "次下载";
    }

    /**
     * Returns -1 for an error, 0 for not downloaded, and 1 for downloaded or installed. Any other
     * state gives the fraction of bytes fetched. The zero-total guard avoids a NaN or Infinity
     * from the floating division.
     */
    public static double getDownloadProcess(GameInfo detail) {
        if (detail.getDownloadStatus() == DownloadStatus.Error) {
            return -1;
        } else if (detail.getDownloadStatus() == DownloadStatus.UNDOWNLOAD) {
            return 0;
        } else if (detail.getDownloadStatus() == DownloadStatus.DOWNLOADED || detail.getDownloadStatus() == DownloadStatus.INSTALLED) {
            return 1;
        } else {
            if (detail.getTotalSize() == 0) {
                return 0;
            }
            return 1.0 * detail.getOffsetSize() / detail.getTotalSize();
        }
    }

    public static String getDownloadSizeProcess(GameInfo detail) {
        // This mutates the passed GameInfo by clamping the received size to the total, so the text
        // never shows more than 100%.
        if (detail.getOffsetSize() > detail.getTotalSize())
            detail.setOffsetSize(detail.getTotalSize());
        return getHrSize(detail.getOffsetSize()) + "/" + getHrSize(detail.getTotalSize());
    }

    public static String getHrSize(long size) {
        // Sizes are in bytes, and units step by 1024 with one decimal. For example, 1,572,864
        // bytes is 1536.0K, which is above 1024, so it gives "1.5M". The boundaries are strict, so
        // exactly 1 MiB prints "1024.0K".
        double sizeInK = 1.0 * size / 1024;
        DecimalFormat format = new DecimalFormat("0.0");
        String result;
        double temp;
        if (sizeInK > 1024 * 1024) {
            temp = sizeInK / (1024 * 1024);
            result = format.format(temp) + "G";
        } else if (sizeInK > 1024) {
            temp = sizeInK / 1024;
            result = format.format(temp) + "M";
        } else {
            result = format.format(sizeInK) + "K";
        }

        return result;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (CommonUtils.isActivityDestory(context) || TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageInfo pi = null;
        // The class-level lock makes concurrent callers of this method query the PackageManager
        // one at a time.
        synchronized (DownloadUtils.class) {
            try {
                // NameNotFoundException means the package is not installed. It is swallowed, and
                // the method returns null.
                pi = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装
            }
        }
        return pi;
    }

    /**
     * 根据安装包获取 PackageInfo 对象.
     * 该对象可以获取到包里面的包名、版本号等
     * @param context The context.
     * @param file The APK file.
     * @return <a href="http://d.android.com/reference/android/content/pm/PackageInfo.html">PackageInfo</a>
     */
    public static PackageInfo getPackageInfoByFile(Context context, File file) {
        if (CommonUtils.isActivityDestory(context)) {
            return null;
        }
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo returns null for an unparsable archive. Any exception,
            // including one from a null file, is caught and also leaves pi null.
            pi = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static String getPackageNameByFile(Context context, File file) {
        PackageInfo packageInfo = getPackageInfoByFile(context, file);
        if (packageInfo != null && packageInfo.packageName != null) {
            return packageInfo.packageName;
        }
        // An empty string, never null, is returned when the archive can't be read.
        return "";
    }

    public static DownloadStatusColor getStatusColor(int status) {
        return new DownloadStatusColor();
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo pi = getPackageInfo(context, packageName);
        if (pi != null) {
            return pi.versionCode;
        }
        // 0 stands for "not installed or unreadable", so callers comparing versions treat it as
        // older than any real build.
        return 0;
    }

    public static int getVersionCodeByFile(Context context, File file) {
        PackageInfo pi = getPackageInfoByFile(context, file);
        if (pi != null) {
            return pi.versionCode;
        }
        return 0;
    }

    public static void installApp(Context context, File file) {
        if (CommonUtils.isActivityDestory(context)) {
            return;
        }
        Uri uri = getUri(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed when the context is not an Activity. The read grant lets the package
        // installer open the content URI made for Android N and later.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static boolean isWifi(Context context) {
        // A null or finished context is reported as Wi-Fi, so callers take the no-warning path.
        if (context == null || CommonUtils.isActivityDestory(context)) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later, the active network's capabilities are checked. If they are
            // null, execution falls through to the final return true.
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (networkCapabilities != null) {
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }
            int nType = networkInfo.getType();
            // Below API 29, no active network means false, and only the mobile type is excluded.
            // Any other connected type, such as Ethernet, counts as Wi-Fi.
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                return false;
            }
        }
        return true;
    }

    public static void onDel(Context context, Runnable onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage("是否确认删除?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onConfirm != null)
                    onConfirm.run();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Button colours are set after show() because AlertDialog.getButton returns null until the
        // dialog has been shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.black));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.orange));
    }

    public static void onDownload(Context context, Runnable onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("流量保护提醒");
        builder.setMessage("立即下载会消耗您的数据流量，是否继续?");
        builder.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The caller's action runs before the dialog is dismissed. A null Runnable just
                // closes the dialog.
                if (onConfirm != null)
                    onConfirm.run();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("稍后", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.black));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.orange));
    }

    public static void openApp(Context context, GameInfo app) {
        // The app is launched first. The cash task is started for redeemable games not yet in cash
        // status 1. Then, only for a logged-in user, the game start is reported; subscribe() is
        // given no handlers.
        openApp(context, app.getPackageName());

        // 可兑换的游戏启动兑换任务
        if (app.isCash == 1 && app.getCashStatus() != 1) {
            GameUtils.startCashTask2(app.getId());
        }
        if (App.getApp().isLogin()) {
            new TaskEngin(context).startGame(app.getGame_id(), app.getType()).subscribe();
        }
    }

    public static void uninstallApp(Context context, String packageName) {
        // ACTION_DELETE with a "package:" URI opens the system uninstall prompt for that package.
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openApp(Context context, String packageName) {
        if (CommonUtils.isActivityDestory(context)) {
            return;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Intent launchIntentForPackage = pm.getLaunchIntentForPackage(packageName);
            // A package with no launcher activity gets a null intent here, and nothing happens.
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntentForPackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            ComponentName cn = null;
            // If launching throws, on nubia or vivo devices the intent targets their
            // startup-management screen. On other brands the component stays null. A failure of
            // this second start is caught as well.
            if (Build.BRAND.contains("nubia")) {
                cn = new ComponentName("cn.nubia.security2", "cn.nubia.security.appmanage.selfstart.ui.SelfStartActivity");
            } else if (Build.BRAND.contains("vivo")) {
                cn = new ComponentName("com.vivo.appfilter", "com.vivo.appfilter.activity.StartupManagerActivityRom30");
            }
            intent.setComponent(cn);
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
                e.printStackTrace();
            }
        }
    }

    public static String getStatusString(int status) {
        // Every state at or above XAPK_CREATED is displayed like a finished download, so it shows
        // "安装". Unknown states fall to the default "下载".
        if (status >= DownloadStatus.XAPK_CREATED) {
            status = DownloadStatus.DOWNLOADED;
        }
        String action;
        switch (status) {
            case DownloadStatus.INSTALLED:
                action = "打开";
                break;
            case DownloadStatus.DOWNLOADED:
                action = "安装";
                break;
            case DownloadStatus.DOWNLOADING:
                action = "暂停";
                break;
            case DownloadStatus.WAITING:
                action = "等待中";
                break;
            case DownloadStatus.Error:
                action = "错误";
                break;
            case DownloadStatus.Stop:
                action = "继续";
                break;
            default:
                action = "下载";
        }
        return action;
    }
}
