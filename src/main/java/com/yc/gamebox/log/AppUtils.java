package com.yc.gamebox.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    public static AppInfo buildAppInfo(ApplicationInfo applicationInfo, PackageManager packageManager) {
        AppInfo appInfo = new AppInfo();
        try {
            // loadLabel returns a CharSequence, which is converted to its plain text.
            String appName = applicationInfo.loadLabel(packageManager).toString();
            appInfo.setAppName(appName);
            String packageName = applicationInfo.packageName;
            appInfo.setPackageName(packageName);
            if (!TextUtils.isEmpty(applicationInfo.sourceDir)) {
                File sourceFile = new File(applicationInfo.sourceDir);
                appInfo.setSize(sourceFile.length());

                // Milliseconds to seconds.
                appInfo.setInstallTapm(sourceFile.lastModified() / 1000L);
            }

            // If this fails, name, package and size are kept, and the version stays null or 0.
            PackageInfo packageInfo = packageManager.getPackageInfo(applicationInfo.packageName, PackageManager.GET_SIGNATURES);
            String version = packageInfo.versionName;
            appInfo.setVersionName(version);
            appInfo.setVersionCode(packageInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    public static ApplicationInfo findApplicationInfo(Context context, String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return applicationInfo;
    }


    public static List<String> listThirdPartyPackages() {
        List<String> packages = new ArrayList<>();
        Process process = null;
        try {
            // Shell fallback. Each output line reads "package:<name>".
            process = Runtime.getRuntime().exec("pm list package -3");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                packages.add(line.replace("package:", ""));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) process.destroy();
        }
        return packages;
    }


    public static List<AppInfo> getAppInfos(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) return new ArrayList<>();
        List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<AppInfo> appInfos = new ArrayList<>();
        for (ApplicationInfo info : applicationInfos) {
            // Non-system apps are included.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                appInfos.add(buildAppInfo(info, packageManager));
            }
            // External-storage apps are added as well, each app only once.
            else if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                appInfos.add(buildAppInfo(info, packageManager));
            }
        }

        // The shell listing is used only when PackageManager returned nothing matching.
        if (appInfos.size() == 0) {
            for (String packageName : listThirdPartyPackages()) {
                ApplicationInfo applicationInfo = findApplicationInfo(context, packageName);
                if (applicationInfo == null) continue;
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    appInfos.add(buildAppInfo(applicationInfo, packageManager));
                } else if ((applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                    appInfos.add(buildAppInfo(applicationInfo, packageManager));
                }
            }
        }


        return appInfos;
    }
}
