/*
 * Static fallbacks for an ApkSource. close does nothing, and getAppName always returns null, so
 * callers must handle a missing name.
 */
package app.install.apk;

import androidx.annotation.Nullable;

import com.yc.gamebox.xapk.model.apksource.ApkSource;

public final class ApkSourceDefaults {
    public static void close(ApkSource apkSource) throws Exception {
    }

    @Nullable
    public static String getAppName(ApkSource apkSource) {
        return null;
    }
}
