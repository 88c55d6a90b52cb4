/*
 * Drives the download, install, my-games, play-time and upload flows end to end under Robolectric,
 * with assertions on both the screens and the form fields the test server recorded for each API
 * path. Most tests start the app at SplashActivity, follow the intent it starts into MainActivity,
 * then seed the app's "downloading" or "downloaded" caches or installed packages before tapping
 * through the download manager, 我的游戏 or the upload page. Game state is shared through the app's
 * statics and MMKV: DownloadManager's folder and task map are cleared before each test, and the
 * G101 JSON ties the seeded caches to the APK under stubs/server-data. Seeding a downloaded game
 * needs the folder SplashActivity sets up, so startMain comes first.
 */
package com.yc.gamebox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.controller.activitys.GameUploadActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.MyGameActivity;
import com.yc.gamebox.controller.activitys.SplashActivity;
import com.yc.gamebox.controller.dialogs.CloseUsageDialog;
import com.yc.gamebox.controller.dialogs.OpenUsageDialog;
import com.yc.gamebox.controller.services.BadgeIntentService;
import com.yc.gamebox.controller.services.KeepAliveService;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.MyAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads, installs and my games, from MainActivity, against the server stand-in's APK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class DownloadTest extends TestSupport {
    @Before
    public void setUp() {
        // A new process: DownloadManager keeps its folder (set up again by SplashActivity) and tasks in statics.
        DownloadManager.apkDir = null;
        // Clearing the task map means no download started in an earlier test is still listed or
        // running when this one begins.
        DownloadManager.taskMap.clear();
    }

    private static MainActivity startMain() {
        // The protocol flag is written before the splash is built. The intent the splash starts is
        // then reused as is to build MainActivity, so any extras the splash adds reach it.
        MMKV.defaultMMKV().putBoolean("protocol", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts MainActivity only after some work, so the test waits until a started
        // intent is queued, and only then takes it.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
    }

    private static RecyclerView.ViewHolder featuredGame(MainActivity main) {
        // findViewHolderForAdapterPosition returns null for unbound rows. Position 0 is asked for
        // only after the adapter holds at least one item and the freshly built list has laid it
        // out.
        RecyclerView list = main.findViewById(R.id.rv_selected);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.findViewHolderForAdapterPosition(0);
    }

    /**
     * The game every seeded row refers to: game_id 101, package com.example.g101 and an APK path
     * g101.apk. Replacing "101" with "102" yields a second game that differs in id, file name and
     * package.
     */
    private static final String G101 = "{\"game_id\":\"101\",\"name\":\"星际远航\",\"down_url\":\"http://api.release.example/apk/g101.apk\",\"package\":\"com.example.g101\",\"size\":2048}";

    /** A game in the app's download lists ("downloading" or "downloaded"), its APK on disk when downloaded. */
    private static GameInfo seed(String list) throws IOException {
        // The game is parsed from the fixture JSON on each call, so each seed gets a fresh
        // GameInfo.
        GameInfo game = JSON.parseObject(G101, GameInfo.class);
        if ("downloaded".equals(list)) {
            // Only "downloaded" places the APK where DownloadManager.getGameFile looks, so a
            // "downloading" seed has no file and stays unfinished. The path depends on the folder
            // SplashActivity sets up again, so callers seed after startMain. Files.copy throws if
            // the target already exists.
            Files.copy(new File("stubs/server-data/apk/g101.apk").toPath(), DownloadManager.getGameFile(game).toPath());
        }
        // The game is written into the app's cache under the list name, which is where the
        // download manager and 我的游戏 read their rows.
        GameUtils.setGameInfoCache(list, game);
        return game;
    }

    private static void login() {
        // User 7 with sign s7; openAnInstalledGame checks that s7 reaches the start-game report.
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"7\",\"sign\":\"s7\"}", UserInfo.class));
    }

    /** The app's usage access as set in the system settings. */
    private static void usageAccess(int mode) {
        // The mode is stored for this process's uid and the app's package, which are what the app
        // checks. MODE_ALLOWED grants access and MODE_IGNORED refuses it.
        shadowOf((AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), "com.yc.gamebox", mode);
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 我的 tab, then the entry with the given view id, or (id 0) the grid item with the given name: the started activity. */
    private static Intent openFromMyTab(MainActivity main, int id, String name) {
        // Tab index 3 is the 我的 tab. Its grid is inflated lazily, so the next line waits for it.
        main.tab(3);
        TestSupport.waitFor(() -> main.findViewById(R.id.rv_personal) != null);
        // A nonzero id is clicked directly. With id 0 the grid is searched by item name, and a
        // name not in the data ends in IndexOutOfBoundsException.
        if (id != 0) {
            main.findViewById(id).performClick();
        } else {
            RecyclerView grid = main.findViewById(R.id.rv_personal);
            MyAdapter adapter = (MyAdapter) grid.getAdapter();
            int position = 0;
            while (!name.equals(adapter.getData().get(position).getName())) {
                position++;
            }
            // Scrolling binds the target row. The position is copied into an effectively final
            // local because the lambda can't capture the changing loop variable.
            grid.scrollToPosition(position);
            int at = position;
            TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(at) != null);
            grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        }
        // getNextStartedActivity consumes the queued intent, or returns null if the click started
        // nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static ActivityController<MyGameActivity> openMyGames(MainActivity main) {
        // The name is unused because R.id.ll_game is a view id.
        return Robolectric.buildActivity(MyGameActivity.class, openFromMyTab(main, R.id.ll_game, null)).setup().visible();
    }

    /** The child of a list that holds the given view id. */
    private static View child(Activity activity, int listId, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // A one-element array lets the lambda store the row it finds, since a lambda can't assign
        // a local variable.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            // Only attached children are searched. The loop stops at the first child containing
            // the view, so the first matching row on screen wins.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = list.getChildAt(i).findViewById(viewId) != null ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static long requests(String path) {
        // Counts every recorded request whose path matches exactly, regardless of its fields.
        // Comparing counts before and after an action shows whether a new request went out.
        return TestSupport.server().requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** The home bar's download icon opens the download manager. */
    private static ActivityController<DownloadManagerActivity> openDownloadManager(MainActivity main) {
        main.findViewById(R.id.fl_download).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The click must start the download manager itself; any other queued activity fails here
        // before it is built.
        assertEquals(DownloadManagerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup().visible();
    }

    /** The first shown row of the given type (321 downloading, 322 downloaded) in the download list, or null. */
    private static View findRow(Activity activity, int type) {
        // Only rows on screen are checked, so a row scrolled away also yields null. Types 321 and
        // 322 are the adapter's item view types.
        RecyclerView list = activity.findViewById(R.id.rv_download_game);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == type) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View row(Activity activity, int type) {
        // The list fills asynchronously, so the row is awaited first and then looked up again to
        // return it.
        TestSupport.waitFor(() -> findRow(activity, type) != null);
        return findRow(activity, type);
    }

    /** Checks the latest AlertDialog's message and taps its positive button. */
    private static void confirm(String message) {
        // The latest dialog must be an AlertDialog, or the cast throws. Its message is compared
        // exactly before the positive button is pressed through tap so the click's follow-up runs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String buttonText(View row) {
        // The button's label sits in a tv_title nested inside the db_download view, not on
        // db_download itself.
        return ((TextView) row.findViewById(R.id.db_download).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * 下载 on a featured game, off Wi-Fi: the data-traffic prompt, then the download, reported and announced; the
     * ongoing "downloading" notification's service runs while it downloads.
     */
    @Test
    public void downloadAGame() {
        MainActivity main = startMain();
        // Without Wi-Fi, tapping 下载 shows a confirmation rather than starting the download at
        // once.
        featuredGame(main).itemView.findViewById(R.id.db_download).performClick();
        confirm("立即下载会消耗您的数据流量，是否继续?");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The first service started after confirming must be KeepAliveService; any other service
        // started first fails the assertion.
        TestSupport.waitFor(() -> app.peekNextStartedService() != null);
        Intent keepAlive = app.getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), keepAlive.getComponent().getClassName());
        // The service is only created, not started with a command, which is enough to read the
        // notification it built.
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, keepAlive).create().get();
        assertEquals("您有游戏正在下载中", shadowOf(service.notification).getContentText().toString());
        // The completion toast carries the game name, 星际远航, so it also proves which download
        // finished.
        TestSupport.waitFor(() -> "星际远航已下载完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Once the download ends the keep-alive service is stopped, so its intent shows up as the
        // next stopped service.
        assertEquals(KeepAliveService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // The download task report must carry the game's id, 101.
        assertEquals("101", TestSupport.server().lastRequest("/v1/Task/doDownGameTask").fields.get("game_id"));
        // The first downloaded game now has its APK on disk under DownloadManager's folder.
        assertTrue(DownloadManager.getGameFile(DownloadManager.getDownloaedGames().get(0)).isFile());
    }

    /** 安装 on a downloaded game opens the system installer on the APK; once installed the row shows 打开 and the install is reported. */
    @Test
    public void installADownloadedGame() throws IOException {
        MainActivity main = startMain();
        seed("downloaded");
        ActivityController<DownloadManagerActivity> dm = openDownloadManager(main);
        View row = row(dm.get(), 322);
        assertEquals("安装", buttonText(row));
        // For a downloaded game that is not installed, the row button opens the installer instead
        // of starting a download.
        row.findViewById(R.id.db_download).performClick();
        Intent installer = shadowOf(dm.get()).getNextStartedActivity();
        // The installer intent carries the APK MIME type, and its data URI uses the app's own
        // content provider authority rather than a file URI.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.yc.gamebox.DownloadProvider", installer.getData().getAuthority());
        install("com.example.g101");
        // Installing happens outside the activity, so a pause and resume runs its resume path
        // again. After that the install report and the 打开 label are expected.
        dm.pause().resume();
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Task/doInstallGameTask") != null);
        assertEquals("101", TestSupport.server().lastRequest("/v1/Task/doInstallGameTask").fields.get("game_id"));
        assertEquals("打开", buttonText(row(dm.get(), 322)));
        // titles[1] is the second tab's title. It counts updates, here one for the game just
        // installed.
        TestSupport.waitFor(() -> "可更新(1)".equals(dm.get().titles[1]));
    }

    /** Check: 安装 when the APK has gone from the disk launches no installer. */
    @Test
    public void installWithoutTheApkDoesNothing() throws IOException {
        MainActivity main = startMain();
        GameInfo game = seed("downloaded");
        ActivityController<DownloadManagerActivity> dm = openDownloadManager(main);
        View row = row(dm.get(), 322);
        // delete returns true only if the file existed, so this also proves the seed placed the
        // APK.
        assertTrue(DownloadManager.getGameFile(game).delete());
        row.findViewById(R.id.db_download).performClick();
        // null means the click started no activity at all, so no installer was launched.
        assertNull(shadowOf(dm.get()).getNextStartedActivity());
    }

    /** 打开 on an installed game launches it and, logged in, reports the game start; its featured card shows 打开 too. */
    @Test
    public void openAnInstalledGame() throws IOException {
        login();
        // The package is installed before MainActivity is built, so the featured card already
        // binds with 打开.
        install("com.example.g101");
        MainActivity main = startMain();
        assertEquals("打开", buttonText(featuredGame(main).itemView));
        seed("downloaded");
        ActivityController<DownloadManagerActivity> dm = openDownloadManager(main);
        View row = row(dm.get(), 322);
        assertEquals("打开", buttonText(row));
        row.findViewById(R.id.db_download).performClick();
        // Launching targets the game's package, com.example.g101.
        assertEquals("com.example.g101", shadowOf(dm.get()).getNextStartedActivity().getComponent().getPackageName());
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Task/doStartGameTask") != null);
        // The start report carries the logged-in user's sign, s7.
        assertEquals("s7", TestSupport.server().lastRequest("/v1/Task/doStartGameTask").fields.get("sign"));
    }

    /** Check: in 我的游戏 → 正在玩, 去玩 with play-time tracking off asks to turn it on first. */
    @Test
    public void playWithTrackingOffAsksToTurnItOn() throws IOException {
        login();
        // System usage access is granted here, so the toast comes from the app's own play-time
        // switch, which this test never turns on.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        MainActivity main = startMain();
        seed("downloaded");
        install("com.example.g101");
        ActivityController<MyGameActivity> my = openMyGames(main);
        // child returns the whole row, so the button is looked up again inside it.
        child(my.get(), R.id.rv_my_game, R.id.tv_to_play).findViewById(R.id.tv_to_play).performClick();
        assertEquals("请先打开游戏时长统计开关", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(my.get()).getNextStartedActivity());
    }

    /** An unfinished download shows 继续 and finishes when continued; 删除 asks first, then removes it and its file. */
    @Test
    public void continueAndDeleteADownload() throws IOException {
        MainActivity main = startMain();
        GameInfo game = seed("downloading");
        ActivityController<DownloadManagerActivity> dm = openDownloadManager(main);
        View row = row(dm.get(), 321);
        // A seeded "downloading" game with no file on disk shows 继续.
        assertEquals("继续", buttonText(row));
        row.findViewById(R.id.db_download).performClick();
        // Continuing asks the same data-traffic question as a fresh download.
        confirm("立即下载会消耗您的数据流量，是否继续?");
                // The row is awaited as type 322, so the continued download has finished before 删除
                // is tapped.
                row(dm.get(), 322).findViewById(R.id.tv_del).performClick();
        confirm("是否确认删除?");
        // The downloaded row disappears only after the deletion goes through, so the test waits
        // for it before checking the cache and the file.
        TestSupport.waitFor(() -> findRow(dm.get(), 322) == null);
        assertTrue(DownloadManager.getDownloaedGames().isEmpty());
        assertTrue(!DownloadManager.getGameFile(game).exists());
    }

    /** From 我的游戏: its 下载管理 tab lists the unfinished download too, with 继续. */
    @Test
    public void myGamesListsDownloads() throws IOException {
        login();
        MainActivity main = startMain();
        seed("downloading");
        ActivityController<MyGameActivity> my = openMyGames(main);
        ((ViewPager) my.get().findViewById(R.id.vp_dm)).setCurrentItem(2);
        View row = row(my.get(), 321);
        assertEquals("星际远航", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("继续", buttonText(row));
    }

    /** 我的游戏 → 可更新 lists the server's update for the installed game; 全部更新 downloads it. */
    @Test
    public void updateInstalledGames() {
        login();
        MainActivity main = startMain();
        ActivityController<MyGameActivity> my = openMyGames(main);
        TextView title = my.get().findViewById(R.id.tv_updata_all_title);
        // The count comes from the server's update list, which holds one game.
        TestSupport.waitFor(() -> "共1个游戏可更新".equals(title.getText().toString()));
        // The update query must send a package field, whatever its value.
        assertTrue(TestSupport.server().lastRequest("/v1/Game/game_update").fields.containsKey("package"));
        my.get().findViewById(R.id.tv_download_all).performClick();
        // 全部更新 goes through the same data-traffic confirmation as a single download.
        confirm("立即下载会消耗您的数据流量，是否继续?");
        TestSupport.waitFor(() -> "星际远航已下载完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** 忽略 on an update tells the server which package to ignore and reloads the updates. */
    @Test
    public void ignoreAnUpdate() {
        login();
        MainActivity main = startMain();
        ActivityController<MyGameActivity> my = openMyGames(main);
        View row = child(my.get(), R.id.rv_updata_game, R.id.tv_overlook);
        // The load count is taken before the tap, so a reload after 忽略 shows as an increase.
        long loads = requests("/v1/Game/game_update");
        row.findViewById(R.id.tv_overlook).performClick();
        TestSupport.waitFor(() -> requests("/v1/Game/game_update") > loads);
        assertEquals("com.example.g101", TestSupport.server().lastRequest("/v1/Game/game_update_ignore").fields.get("package"));
    }

    /** 我的游戏 → 正在玩 shows the installed game with its play time, and 猜你喜欢 below. */
    @Test
    public void seeMyGamesAndPlayTime() throws IOException {
        login();
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // OPENUSETIME is written here so the switch is on. turnPlayTimeTrackingOnAndOff expects 1
        // in it after the switch is turned off.
        MMKV.defaultMMKV().putInt("OPENUSETIME", 2);
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        // Foreground time 3725000 ms is 3725 s, that is 1 h 2 min 5 s. The row shows 1小时2分钟, so
        // the seconds are dropped.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_YEARLY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.g101").setFirstTimeStamp(1000).setLastTimeStamp(2000).setTotalTimeInForeground(3725000).build());
        MainActivity main = startMain();
        seed("downloaded");
        install("com.example.g101");
        ActivityController<MyGameActivity> my = openMyGames(main);
        View row = child(my.get(), R.id.rv_my_game, R.id.tv_time);
        assertEquals("星际远航", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("游戏时长：1小时2分钟", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // The 猜你喜欢 block loads from its own request, awaited here.
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Game/guess_like") != null);
    }

    /**
     * Without usage access 我的游戏 offers to open it; after granting it in the system settings the switch is on
     * (and the play time is reported); turning it off asks first.
     */
    @Test
    public void turnPlayTimeTrackingOnAndOff() throws IOException {
        login();
        // MODE_IGNORED means no usage access, so opening 我的游戏 offers OpenUsageDialog.
        usageAccess(AppOpsManager.MODE_IGNORED);
        MainActivity main = startMain();
        seed("downloaded");
        install("com.example.g101");
        ActivityController<MyGameActivity> my = openMyGames(main);
        // Other dialogs may be showing too, so the shown dialogs are searched by type instead of
        // taking the latest.
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof OpenUsageDialog));
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof OpenUsageDialog).findFirst().get()
                .findViewById(R.id.tv_open_btn_positive).performClick();
        Intent settings = shadowOf(my.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // Access is granted before the result is delivered, so the code handling the return reads
        // it as allowed.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // The result code is RESULT_CANCELED, as the settings screen returns. The switch state is
        // judged by the access granted just before.
        shadowOf(my.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ImageView onOff = child(my.get(), R.id.rv_my_game, R.id.iv_switch).findViewById(R.id.iv_switch);
        // getCreatedFromResId names the resource the drawable came from, which tells switch_on
        // from switch_off.
        assertEquals(R.mipmap.switch_on, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Play/addBoxTime") != null);
        onOff.performClick();
        // Turning the switch off asks first with CloseUsageDialog; its positive button confirms.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CloseUsageDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_btn_positive).performClick();
        assertEquals(R.mipmap.switch_off, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        // After closing, the stored OPENUSETIME reads 1; the 0 default would show it was never
        // written.
        assertEquals(1, MMKV.defaultMMKV().getInt("OPENUSETIME", 0));
    }

    /** 游戏上传 without a file says so; with an APK picked and a name it uploads both. */
    @Test
    public void uploadAGameApk() {
        login();
        MainActivity main = startMain();
        GameUploadActivity upload = Robolectric.buildActivity(GameUploadActivity.class, openFromMyTab(main, 0, "游戏上传")).setup().get();
        // Pressing 确定 before an APK is picked only shows a toast.
        tap(upload.findViewById(R.id.tv_sure));
        assertEquals("请先选择游戏apk文件", ShadowToast.getTextOfLatestToast());
        tap(upload.findViewById(R.id.iv_game_icon));
        Intent picker = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker result is an absolute file URI to the test APK, as if the user had chosen it.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/server-data/apk/g101.apk").getAbsoluteFile())));
        ((EditText) upload.findViewById(R.id.et_game_name)).setText("星际远航");
        // This is the last tap, so its click is not followed by idling; the upload result is
        // awaited through the toast.
        upload.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor(() -> "上传成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        StubServer.Request sent = TestSupport.server().lastRequest("/v1/Game/game_upload");
        assertEquals("星际远航", sent.fields.get("game_name"));
        // The uploaded file part must end with .apk.
        assertTrue(sent.files.get("game").endsWith(".apk"));
    }

    /**
     * Deleting one of two unfinished downloads leaves the badge service's notification "您还有1个未完成的下载任务";
     * tapping it (NotificationBadgeReceiver) opens the download manager.
     */
    @Test
    public void unfinishedDownloadsNotificationOpensTheDownloadManager() throws IOException {
        MainActivity main = startMain();
        seed("downloading");
        // Replacing "101" gives game_id 102, file g102.apk and package com.example.g102, a second
        // unfinished download.
        GameUtils.setGameInfoCache("downloading", JSON.parseObject(G101.replace("101", "102"), GameInfo.class));
        ActivityController<DownloadManagerActivity> dm = openDownloadManager(main);
        // ib_cancel on the first downloading row removes that download, leaving one of the two.
        row(dm.get(), 321).findViewById(R.id.ib_cancel).performClick();
        confirm("是否确认删除?");
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BadgeIntentService.class.getName(), badge.getComponent().getClassName());
        // handleIntent runs the intent service's work on the test thread, so the notification
        // exists right after.
        Robolectric.buildIntentService(BadgeIntentService.class, badge).create().handleIntent();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only notifications posted through NotificationManager are listed; the first one is the
        // badge notification.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您还有1个未完成的下载任务", shadowOf(notification).getContentText().toString());
        try {
            // Sending the content intent is what a tap on the notification does. The checked
            // CanceledException is rethrown as a test failure.
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        // Idling runs what the send queued, ending in the activity start checked next.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), opened.getComponent().getClassName());
    }
}
