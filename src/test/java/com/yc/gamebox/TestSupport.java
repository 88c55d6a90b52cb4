package com.yc.gamebox;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.yc.gamebox.controller.fragments.CommunityFragment;
import com.yc.gamebox.controller.fragments.DynamicFragment;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: one server stand-in for the run, a new process for each test, and waiting on the main looper. */
public abstract class TestSupport {
    private static StubServer server;
    /** How many requests the server had when this test began. */
    private int mMark;

    @BeforeClass
    public static void startServer() {
        server();
    }

    @Before
    public void startEachProcess() {
        startProcess();
        mMark = server().requests().size();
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

    /** The last request for the path sent during this test, or null. */
    protected StubServer.Request sent(String path) {
        List<StubServer.Request> all = server().requests();
        for (int i = all.size() - 1; i >= mMark; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The last request for the path sent during this test, once it has come. */
    protected StubServer.Request waitRequest(String path) {
        waitFor(() -> sent(path) != null);
        return sent(path);
    }

    /** How many requests for the path the server has had. */
    protected static int count(String path) {
        return (int) server().requests().stream().filter(r -> r.path.equals(path)).count();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The data folder's reply for a URL path, as the server stand-in serves it when no test replaces it. */
    protected static String dataReply(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server-data" + path + ".json")),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A pull on the layout, as its gesture ends: the layout's refresh listener runs. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The shown or hidden text view under view whose text is text, or null. */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The 社区 tab's first page, the feed. */
    protected static DynamicFragment feed(CommunityFragment community) {
        return (DynamicFragment) ((ListFragmentAdapter) community.mViewPager.getAdapter()).getData().get(0);
    }

    /** The list laid out, and its row at the adapter position. */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The newest dialog of the type that is showing, once there is one. */
    protected static Dialog waitDialog(Class<?> type) {
        waitFor(() -> shown(type) != null);
        return shown(type);
    }

    private static Dialog shown(Class<?> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The system has the package installed, with a launcher activity. */
    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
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
