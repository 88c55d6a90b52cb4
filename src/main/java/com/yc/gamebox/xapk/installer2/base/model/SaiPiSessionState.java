package com.yc.gamebox.xapk.installer2.base.model;

/**
 * A session's state, named by the id that createSessionOnInstaller gave: the package name is known once the platform reports the result, the error only on failure.
 */
public class SaiPiSessionState {

    public enum Status {
        CREATED, QUEUED, INSTALLING, INSTALLATION_FAILED, INSTALLATION_SUCCEED
    }

    private final String mSessionId;
    private final Status mStatus;
    private final String mPackageName;
    private final String mShortError;

    public SaiPiSessionState(String sessionId, Status status, String packageName, String shortError) {
        mSessionId = sessionId;
        mStatus = status;
        mPackageName = packageName;
        mShortError = shortError;
    }

    public String sessionId() {
        return mSessionId;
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
