/*
 * Carries the ApkSource given at construction; FlexSaiPackageInstaller keeps it by session id
 * until enqueueSession takes it.
 */
package com.yc.gamebox.xapk.installer2.base.model;

import com.yc.gamebox.xapk.model.apksource.ApkSource;

/**
 * What an install session installs.
 */
public class SaiPiSessionParams {
    private final ApkSource mApkSource;

    public SaiPiSessionParams(ApkSource apkSource) {
        mApkSource = apkSource;
    }

    public ApkSource apkSource() {
        return mApkSource;
    }
}
