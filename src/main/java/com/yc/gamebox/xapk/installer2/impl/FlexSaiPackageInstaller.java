/*
 * Runs each install in three steps. createSessionOnInstaller files the params under a fresh UUID,
 * enqueueSession hands them to one worker thread, and RootlessSaiPiBroadcastReceiver reports the
 * platform's result back through this object's EventObserver methods. Two maps carry state between
 * the steps: session id to params until the worker starts, and platform session id to session id
 * until the result arrives. Every state change goes through post, which builds a SaiPiSessionState
 * and delivers it from the main looper.
 */
package com.yc.gamebox.xapk.installer2.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.yc.gamebox.xapk.installer2.base.SaiPiSessionObserver;
import com.yc.gamebox.xapk.installer2.base.model.SaiPiSessionParams;
import com.yc.gamebox.xapk.installer2.base.model.SaiPiSessionState;
import com.yc.gamebox.xapk.installer2.impl.rootless.RootlessSaiPiBroadcastReceiver;
import com.yc.gamebox.xapk.installerx.resolver.meta.ApkSourceFile;
import com.yc.gamebox.xapk.model.apksource.ApkSource;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.Okio;

import static com.yc.gamebox.xapk.installer2.base.model.SaiPiSessionState.Status.*;

/**
 * Installs the APKs of a session's ApkSource together in one platform PackageInstaller session (the rootless
 * installer, the only one here), one session at a time, and tells the observers each state on the main thread.
 */
public class FlexSaiPackageInstaller implements RootlessSaiPiBroadcastReceiver.EventObserver {

    private static FlexSaiPackageInstaller sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so installs run one after another in the order enqueueSession was called.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write, so an observer can register while post is iterating over the list.
     */
    private final List<SaiPiSessionObserver> mObservers = new CopyOnWriteArrayList<>();
    private final Map<String, SaiPiSessionParams> mSessions = new ConcurrentHashMap<>();
    /**
     * Filled before commit, so the broadcast's EXTRA_SESSION_ID can be mapped back to the id
     * observers know. Each result removes its entry.
     */
    private final Map<Integer, String> mInstallSessions = new ConcurrentHashMap<>();

    public static synchronized FlexSaiPackageInstaller getInstance(Context context) {
        if (sInstance == null) {
            // Only the application context is kept, so the singleton holds no activity.
            sInstance = new FlexSaiPackageInstaller(context.getApplicationContext());
        }
        return sInstance;
    }

    private FlexSaiPackageInstaller(Context context) {
        mContext = context;
        RootlessSaiPiBroadcastReceiver receiver = new RootlessSaiPiBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(RootlessSaiPiBroadcastReceiver.ACTION_DELIVER_PI_EVENT);
        // From API 33 the receiver is registered as not exported; the commit intent is also
        // addressed to this package.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void registerSessionObserver(SaiPiSessionObserver observer) {
        mObservers.add(observer);
    }

    /**
     * @param installerId 0, the rootless installer
     * @return the id that enqueueSession takes
     */
    public String createSessionOnInstaller(int installerId, SaiPiSessionParams params) {
        String sessionId = UUID.randomUUID().toString();
        mSessions.put(sessionId, params);
        post(sessionId, CREATED, null, null);
        return sessionId;
    }

    public void enqueueSession(String sessionId) {
        // The params are held only until the worker takes them. QUEUED is posted from the caller's
        // thread before the task that posts INSTALLING is submitted, so observers see the two
        // states in that order.
        SaiPiSessionParams params = mSessions.remove(sessionId);
        post(sessionId, QUEUED, null, null);
        mExecutor.execute(() -> install(sessionId, params.apkSource()));
    }

    private void install(String sessionId, ApkSource apkSource) {
        post(sessionId, INSTALLING, null, null);
        PackageInstaller packageInstaller = mContext.getPackageManager().getPackageInstaller();
        // -1 means no platform session exists yet, which tells the catch block whether there is
        // one to abandon.
        int installId = -1;
        try {
            installId = packageInstaller.createSession(
                    new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            mInstallSessions.put(installId, sessionId);
            try (PackageInstaller.Session session = packageInstaller.openSession(installId)) {
                ApkSourceFile apk;
                while ((apk = apkSource.nextApk()) != null) {
                    // The length from ApkSourceFile lets the platform reserve space; the platform
                    // accepts -1 as unknown.
                    try (OutputStream out = session.openWrite(apk.getName(), 0, apk.getLength())) {
                        Okio.buffer(Okio.source(apk.getInputStream())).readAll(Okio.sink(out));
                        // fsync makes the written bytes durable before the stream closes and the
                        // session is committed.
                        session.fsync(out);
                    } finally {
                        // Closing each APK right after it is written also deletes an extracted
                        // copy, even when the write failed.
                        apk.close();
                    }
                }
                Intent intent = new Intent(RootlessSaiPiBroadcastReceiver.ACTION_DELIVER_PI_EVENT)
                        .setPackage(mContext.getPackageName());
                // The request code is the platform session id, so each session gets its own
                // PendingIntent. The intent is mutable because the platform fills in the status
                // extras that the receiver reads.
                session.commit(PendingIntent.getBroadcast(mContext, installId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
        } catch (Exception e) {
            if (installId != -1) {
                packageInstaller.abandonSession(installId);
            }
            mInstallSessions.remove(installId);
            post(sessionId, INSTALLATION_FAILED, null, e.getMessage());
        } finally {
            try {
                // Errors from close are dropped so they cannot replace the state already posted.
                apkSource.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Only success and failure are overridden here, so a pending confirmation goes to the
     * interface default and this class posts nothing for it.
     */
    @Override
    public void onInstallationSucceeded(int installId, String packageName) {
        post(mInstallSessions.remove(installId), INSTALLATION_SUCCEED, packageName, null);
    }

    @Override
    public void onInstallationFailed(int installId, String packageName, String errorMsg, Exception exception) {
        post(mInstallSessions.remove(installId), INSTALLATION_FAILED, packageName, errorMsg);
    }

    private void post(String sessionId, SaiPiSessionState.Status status, String packageName, String shortError) {
        SaiPiSessionState state = new SaiPiSessionState(sessionId, status, packageName, shortError);
        // One message delivers the same state object to all observers in registration order.
        mHandler.post(() -> {
            for (SaiPiSessionObserver observer : mObservers) {
                observer.onSessionStateChanged(state);
            }
        });
    }
}
