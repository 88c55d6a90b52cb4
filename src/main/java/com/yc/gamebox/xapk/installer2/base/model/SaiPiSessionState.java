package com.yc.gamebox.xapk.installer2.base.model;

/**
 * A session's state: the package name is known once the platform reports the result, the error only on failure.
 */
public class SaiPiSessionState {

    public enum Status {
        CREATED, QUEUED, INSTALLING, INSTALLATION_FAILED, INSTALLATION_SUCCEED
    }

    private final Status mStatus;
    private final String mPackageName;
    private final String mShortError;

    public SaiPiSessionState(Status status, String packageName, String shortError) {
        mStatus = status;
        mPackageName = packageName;
        mShortError = shortError;
    }

    public Status status() {
        return mStatus;
    }

    public String packageName() {
        return mPackageName;
    }

    public String shortError() {
        return mShortError;
    }
}
