package com.yc.gamebox;

import android.os.Looper;
import android.webkit.WebView;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: one server stand-in for the run, a new process for each test, and waiting on the main looper. */
public abstract class TestSupport {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server();
    }

    @Before
    public void startEachProcess() {
        startProcess();
    }

    /** Lets replies still on their way reach this test's process rather than the next one's. */
    @After
    public void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 3; quiet = server.busy() == 0 ? quiet + 1 : 0) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The server stand-in, started before the first test's App sends its init request. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        // each Robolectric sandbox has its own server; the JVM-wide proxy must name this one
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /**
     * What the platform does at process start and Robolectric leaves to the test: create the
     * content providers of the libraries' manifests (okdownload's takes the context there).
     */
    public static void startProcess() {
        server();
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.yc.gamebox.com.liulishuo.okdownload");
        // A new process has no downloads running and sets DownloadManager up again.
        OkDownload.with().downloadDispatcher().cancelAll();
        DownloadManager.apkDir = null;
        DownloadManager.taskMap.clear();
        DownloadManager.init(new WeakReference<>(RuntimeEnvironment.getApplication()));
        // ButterKnife turns its clicks back on with a message that a test's end may drop; a new
        // process starts with them on.
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, letting background requests finish. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A WebView whose pages finish loading at once, as the platform's would after a load. */
    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
        }
    }
}
