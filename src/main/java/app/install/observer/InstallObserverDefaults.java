/*
 * Three static methods that take an EventObserver, an install id and a package name. The failure
 * variant also takes a message and an exception. All of them ignore every argument, so calling any
 * has no effect.
 */
package app.install.observer;

import com.yc.gamebox.xapk.installer2.impl.rootless.RootlessSaiPiBroadcastReceiver;

public final class InstallObserverDefaults {
    public static void onConfirmationPending(RootlessSaiPiBroadcastReceiver.EventObserver eventObserver, int installId, String packageName) {
    }

    public static void onInstallationFailed(RootlessSaiPiBroadcastReceiver.EventObserver eventObserver, int installId, String packageName, String errorMsg, Exception exception) {
    }

    public static void onInstallationSucceeded(RootlessSaiPiBroadcastReceiver.EventObserver eventObserver, int installId, String packageName) {
    }
}
