/*
 * A single static close that takes an ApkSourceFile and does nothing.
 */
package app.install.source;

import com.yc.gamebox.xapk.installerx.resolver.meta.ApkSourceFile;

public final class ApkSourceFileDefaults {
    public static void close(ApkSourceFile apkSourceFile) {
    }
}
