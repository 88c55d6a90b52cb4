package com.yc.gamebox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.SplashActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UserInfoCache;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class DownloadTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void startProcess() {
        TestSupport.startProcess();
        DownloadManager.apkDir = null;
        DownloadManager.taskMap.clear();
    }

    private static MainActivity startMain() {
        MMKV.defaultMMKV().putBoolean("protocol", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
    }

    private static RecyclerView.ViewHolder featuredGame(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_selected);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.findViewHolderForAdapterPosition(0);
    }


    private static final String G101 = "{\"game_id\":\"101\",\"name\":\"星际远航\",\"down_url\":\"http://api.release.example/apk/g101.apk\",\"package\":\"com.example.g101\",\"size\":2048}";

    /** A game in the app's download lists ("downloading" or "downloaded"), its APK on disk when downloaded. */
    private static GameInfo seed(String list) throws IOException {
        GameInfo game = JSON.parseObject(G101, GameInfo.class);
        if ("downloaded".equals(list)) {
            Files.copy(new File("stubs/server-data/apk/g101.apk").toPath(), DownloadManager.getGameFile(game).toPath());
        }
        GameUtils.setGameInfoCache(list, game);
        return game;
    }

    /** The system installs the game (with a launcher activity). */
    private static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.g101";
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(info.packageName, info.packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** The home bar's download icon opens the download manager. */
    private static ActivityController<DownloadManagerActivity> openDownloadManager(MainActivity main) {
        main.findViewById(R.id.fl_download).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup().visible();
    }

    /** The first shown row of the given type (321 downloading, 322 downloaded) in the download list, or null. */
    private static View findRow(Activity activity, int type) {
        RecyclerView list = activity.findViewById(R.id.rv_download_game);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == type) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View row(Activity activity, int type) {
        TestSupport.waitFor(() -> findRow(activity, type) != null);
        return findRow(activity, type);
    }

    /** Checks the latest AlertDialog's message and taps its positive button. */
    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String buttonText(View row) {
        return ((TextView) row.findViewById(R.id.db_download).findViewById(R.id.tv_title)).getText().toString();
    }

    /** J67: 下载 on a featured game, off Wi-Fi: the data-traffic prompt, then the download, reported and announced. */
    @Test
    public void downloadAGame() {
        MainActivity main = startMain();
        featuredGame(main).itemView.findViewById(R.id.db_download).performClick();
        confirm("立即下载会消耗您的数据流量，是否继续?");
        TestSupport.waitFor(() -> "星际远航已下载完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("101", TestSupport.server().lastRequest("/v1/Task/doDownGameTask").fields.get("game_id"));
        assertTrue(DownloadManager.getGameFile(DownloadManager.getDownloaedGames().get(0)).isFile());
    }

    /** J68: 安装 on a downloaded game opens the system installer on the APK; once installed the row shows 打开 and the install is reported. */
    @Test
    public void installADownloadedGame() throws IOException {
        MainActivity main = startMain();
        seed("downloaded");
        ActivityController<DownloadManagerActivity> dm = openDownloadManager(main);
        View row = row(dm.get(), 322);
        assertEquals("安装", buttonText(row));
        row.findViewById(R.id.db_download).performClick();
        Intent installer = shadowOf(dm.get()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.yc.gamebox.DownloadProvider", installer.getData().getAuthority());
        install();
        dm.pause().resume();
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Task/doInstallGameTask") != null);
        assertEquals("101", TestSupport.server().lastRequest("/v1/Task/doInstallGameTask").fields.get("game_id"));
        assertEquals("打开", buttonText(row(dm.get(), 322)));
    }

    /** J69: 打开 on an installed game launches it and, logged in, reports the game start. */
    @Test
    public void openAnInstalledGame() throws IOException {
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"7\",\"sign\":\"s7\"}", UserInfo.class));
        MainActivity main = startMain();
        seed("downloaded");
        install();
        ActivityController<DownloadManagerActivity> dm = openDownloadManager(main);
        View row = row(dm.get(), 322);
        assertEquals("打开", buttonText(row));
        row.findViewById(R.id.db_download).performClick();
        assertEquals("com.example.g101", shadowOf(dm.get()).getNextStartedActivity().getComponent().getPackageName());
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Task/doStartGameTask") != null);
        assertEquals("s7", TestSupport.server().lastRequest("/v1/Task/doStartGameTask").fields.get("sign"));
    }

    /** J70: an unfinished download shows 继续 and finishes when continued; 删除 asks first, then removes it and its file. */
    @Test
    public void continueAndDeleteADownload() throws IOException {
        MainActivity main = startMain();
        GameInfo game = seed("downloading");
        ActivityController<DownloadManagerActivity> dm = openDownloadManager(main);
        View row = row(dm.get(), 321);
        assertEquals("继续", buttonText(row));
        row.findViewById(R.id.db_download).performClick();
        confirm("立即下载会消耗您的数据流量，是否继续?");
                row(dm.get(), 322).findViewById(R.id.tv_del).performClick();
        confirm("是否确认删除?");
        TestSupport.waitFor(() -> findRow(dm.get(), 322) == null);
        assertTrue(DownloadManager.getDownloaedGames().isEmpty());
        assertTrue(!DownloadManager.getGameFile(game).exists());
    }
}
