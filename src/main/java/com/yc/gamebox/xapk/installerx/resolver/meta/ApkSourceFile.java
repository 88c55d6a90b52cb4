package com.yc.gamebox.xapk.installerx.resolver.meta;

import java.io.IOException;
import java.io.InputStream;

import app.install.source.ApkSourceFileDefaults;

/**
 * One APK of an ApkSource: its file name, its length (-1 when unknown) and its content.
 */
public interface ApkSourceFile {

    String getName();

    long getLength();

    InputStream getInputStream() throws IOException;

    default void close() throws IOException {
        ApkSourceFileDefaults.close(this);
    }
}
