/*
 * Compresses images with Luban into folders under the app's external cache and reports the result
 * through a Callback. The list variant first copies each Uri to a numbered png in a dynamic
 * folder, then hands those copied paths to Luban. The single-file variant compresses one File into
 * a userIcon folder. Both keep GIFs and empty paths out of compression, and the list variant
 * reports at most one failure.
 */
package com.yc.gamebox.utils;

import android.content.Context;
import android.net.Uri;

import com.kk.securityhttp.listeners.Callback;
import com.kk.securityhttp.net.entry.Response;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PictureUtils {
    /**
     * 对图片进行打缩
     *
     * @param ctx 上下文
     * @param uri 图片的uri路径集
     * @param t   回调
     */
    public static void zipPic(Context ctx, List<Uri> uri, Callback<List<File>> t) {
        // An empty list fails at once, before any folder is made or any file copied.
        if (uri.size() <= 0) {
            t.onFailure(new Response());
            return;
        }
        String path = ctx.getExternalCacheDir() + "/dynamic";
        File folder = new File(path);
        // mkdir creates only the last folder level, so the external cache directory itself must
        // already exist.
        if (!folder.exists()) {
            new File(path).mkdir();
        }
        final List<File> compress = new ArrayList<>();
        final List<String> pathFiles = new ArrayList<>();
        // A one-element array lets the anonymous listener change the flag, since captured locals
        // must be effectively final; it limits onFailure to one call however many files fail.
        final boolean[] failed = {false};
        for (int i = 0; i < uri.size(); i++) {
            // The index keeps copy names distinct, so three Uris become pic_0.png, pic_1.png and
            // pic_2.png in the same folder.
            pathFiles.add(PathUtil.copyFileToPath(ctx, uri.get(i), path + "/pic_" + i + ".png"));
        }
        // ignoreBy(100) leaves files under 100 KB uncompressed; the filter excludes empty paths
        // and any path ending in .gif, whatever its case.
        Luban.with(ctx)
                .ignoreBy(100)
                .setTargetDir(path)
                .filter(filePath -> !(TextUtils.isEmpty(filePath) || (filePath.toLowerCase().endsWith(".gif"))))
                .load(pathFiles)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Results are collected one by one, and success fires only when the count
                        // reaches the number of copied paths, for example on the third result for
                        // three Uris.
                        compress.add(file);
                        if (compress.size() == pathFiles.size()) {
                            t.onSuccess(compress);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!failed[0]) {
                            failed[0] = true;
                            t.onFailure(new Response());
                        }
                    }
                }).launch();

    }

    public static void zipPic(Context ctx, File uri, Callback<File> t) {
        // File.length() is 0 for both a missing file and an empty one, so either case fails before
        // compression.
        if (uri.length() <= 0) {
            t.onFailure(new Response());
            return;
        }
        String path = ctx.getExternalCacheDir() + "/userIcon";
        File folder = new File(path);
        if (!folder.exists()) {
            new File(path).mkdir();
        }
        Luban.with(ctx)
                .ignoreBy(100)
                .setTargetDir(path)
                .filter(filePath -> !(TextUtils.isEmpty(filePath) || (filePath.toLowerCase().endsWith(".gif"))))
                .load(uri)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each result or error from Luban is passed straight to the caller.
                        t.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        t.onFailure(new Response());
                    }
                }).launch();

    }
}
