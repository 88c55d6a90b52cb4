package com.yc.gamebox;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.SplashActivity;
import com.yc.gamebox.core.DownloadManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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

    /** J67: 下载 on a featured game, off Wi-Fi: the data-traffic prompt, then the download, reported and announced. */
    @Test
    public void downloadAGame() {
        MainActivity main = startMain();
        featuredGame(main).itemView.findViewById(R.id.db_download).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("立即下载会消耗您的数据流量，是否继续?", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "星际远航已下载完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("101", TestSupport.server().lastRequest("/v1/Task/doDownGameTask").fields.get("game_id"));
        assertTrue(DownloadManager.getGameFile(DownloadManager.getDownloaedGames().get(0)).isFile());
    }
}
