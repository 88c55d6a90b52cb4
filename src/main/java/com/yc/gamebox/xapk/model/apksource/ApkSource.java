package com.yc.gamebox.xapk.model.apksource;

import com.yc.gamebox.xapk.installerx.resolver.meta.ApkSourceFile;

import app.install.apk.ApkSourceDefaults;

/**
 * The APKs that one install session writes, handed out one at a time.
 */
public interface ApkSource {

    /** The next APK, or null when none is left. */
    ApkSourceFile nextApk() throws Exception;

    default void close() throws Exception {
        ApkSourceDefaults.close(this);
    }
}
