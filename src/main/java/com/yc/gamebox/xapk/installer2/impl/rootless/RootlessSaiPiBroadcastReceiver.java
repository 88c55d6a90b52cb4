/*
 * Turns the platform's commit result into EventObserver calls. onReceive reads the status, the
 * platform session id and the package name. A pending user action starts the platform's
 * confirmation intent; success and every other status go to the matching callback. Each
 * EventObserver method has a default, so an implementer overrides only the results it handles.
 */
package com.yc.gamebox.xapk.installer2.impl.rootless;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import app.install.observer.InstallObserverDefaults;

/**
 * Receives the result of a committed PackageInstaller session. When the platform asks the user to confirm, it opens
 * the confirmation screen; success and failure go to the observer.
 */
public class RootlessSaiPiBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_DELIVER_PI_EVENT = "com.yc.gamebox.xapk.action.DELIVER_PI_EVENT";

    private final EventObserver mObserver;

    public RootlessSaiPiBroadcastReceiver(EventObserver observer) {
        mObserver = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status counts as failure, and a missing session id reads as -1.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        int installId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);
        String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            try {
                // NEW_TASK is required because a receiver's context is not an activity.
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                mObserver.onConfirmationPending(installId, packageName);
            } catch (Exception e) {
                mObserver.onInstallationFailed(installId, packageName, "无法打开安装确认", e);
            }
        } else if (status == PackageInstaller.STATUS_SUCCESS) {
            mObserver.onInstallationSucceeded(installId, packageName);
        } else {
            // Covers every failure code; the platform's message may be null.
            mObserver.onInstallationFailed(installId, packageName,
                    intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE), null);
        }
    }

    public interface EventObserver {
        default void onConfirmationPending(int installId, String packageName) {
            InstallObserverDefaults.onConfirmationPending(this, installId, packageName);
        }

        default void onInstallationFailed(int installId, String packageName, String errorMsg, Exception exception) {
            InstallObserverDefaults.onInstallationFailed(this, installId, packageName, errorMsg, exception);
        }

        default void onInstallationSucceeded(int installId, String packageName) {
            InstallObserverDefaults.onInstallationSucceeded(this, installId, packageName);
        }
    }
}
