package com.yc.gamebox.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Files of the app: its folders, copies of picked content into the external cache folder (found
 * again by file name for deletion), and the DCIM copy of saved pictures.
 */
public class PathUtil {

    /**
     * Makes (if needed) and returns the folder sub under the app's external files folder, e.g.
     * "/apks" gives ".../Android/data/com.yc.gamebox/files/apks".
     */
    public static String createDir(Context context, String sub) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Copies the content of uri to path. Returns path, or null if the copy failed.
     */
    public static String copyFileToPath(Context context, Uri uri, String path) {
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null || !copy(in, file)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies file into the public DCIM folder under fileName and returns the copy, or null if the
     * copy failed.
     */
    public static File copyFileToDCIM(File file, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, fileName);
        try (InputStream in = new FileInputStream(file)) {
            if (!copy(in, target)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return target;
    }

    /**
     * A file: uri gives its own path. Anything else is copied into the cache folder as fileName,
     * which deleteFile(activity, fileName) removes later.
     */
    public static String getRealPathFromUri(Activity activity, Uri uri, String fileName) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return copyFileToPath(activity, uri, new File(getCacheDir(activity), fileName).getAbsolutePath());
    }

    /**
     * The path of the file behind uri: a file: uri's own path, else a copy in the cache folder
     * named after the uri's last segment.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return copyFileToPath(context, uri, new File(getCacheDir(context), new File("" + uri.getLastPathSegment()).getName()).getAbsolutePath());
    }

    public static void deleteFile(Activity activity, String fileName) {
        new File(getCacheDir(activity), fileName).delete();
    }

    public static void deleteFile(Activity activity, List<String> fileNames) {
        for (String fileName : fileNames) {
            deleteFile(activity, fileName);
        }
    }

    /**
     * Deletes file, and for a folder everything in it as well.
     */
    public static void deleteAllFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAllFile(child);
            }
        }
        file.delete();
    }

    /**
     * The launcher icon of the APK at apkPath, or null if it cannot be read.
     */
    public static Drawable getApkIcon(Activity activity, String apkPath) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        appInfo.sourceDir = apkPath;
        appInfo.publicSourceDir = apkPath;
        try {
            return appInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    private static boolean copy(InputStream in, File target) {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
