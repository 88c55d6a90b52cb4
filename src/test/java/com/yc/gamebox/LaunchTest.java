/*
 * Robolectric tests that start the app from the splash activity and follow where it leads. They
 * check the splash ad, the first-open game picker and its download, the red-packet dialog logged
 * in and out, and a deep link. Each test takes the intent the splash started and builds
 * MainActivity from it, then drives views and checks the activities started, the toasts, the
 * dialogs, the cached user and the requests the test server received. Waits go through
 * TestSupport.waitFor, because replies and launches arrive after the call that triggers them.
 */
package com.yc.gamebox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.ad.ttad.TTAdManagerHolder;
import com.yc.gamebox.controller.activitys.GameDetailActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.SplashActivity;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.UserInfoCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch jobs and the open?game_id deep link, each from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends TestSupport {
    @Before
    public void setUp() {
        // Stored in the default MMKV before any activity is built, so every test's launch reads it
        // as true.
        MMKV.defaultMMKV().putBoolean("protocol", true);
        // The tests below change the init info, so each one waits until it exists.
        TestSupport.waitFor(() -> App.getApp().getInitInfo() != null);
    }

    @After
    public void reset() {
        // sNoAd is static and noAdOpensMainAtOnce sets it to true, so it is put back to false
        // after each test.
        TTAdManagerHolder.sNoAd = false;
    }

    /** The server asks for the splash ad; it shows in the splash's container, then MainActivity opens. */
    @Test
    public void splashAdShownThenMain() {
        // Set before the splash is built, so the value is already in place when the splash starts.
        App.getApp().getInitInfo().setOpenSplash(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The launch goes on to MainActivity whether or not the ad is shown; the ad view is then
        // checked separately below.
        Intent next = next(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The ad is the first child of the container, and its own first child is the label checked
        // next.
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.fl_ad_container)).getChildAt(0);
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    /** Check: no ad to show, MainActivity opens at once. */
    @Test
    public void noAdOpensMainAtOnce() {
        App.getApp().getInitInfo().setOpenSplash(0);
        // Set before the splash is built, so the splash gets no ad from its first load.
        TTAdManagerHolder.sNoAd = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        // The empty container shows that nothing was added before MainActivity started.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.fl_ad_container)).getChildCount());
    }

    /**
     * On first open the picker lists the server's games; the ticked one downloads from the server,
     * after the mobile-data prompt (its check: off Wi-Fi, as Robolectric's network is, it asks first).
     */
    @Test
    public void firstOpenPickedGameDownloads() {
        // No first_open flag is stored here, so the picker fragment with that tag appears.
        MainActivity main = launchMain(null);
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("first_open") != null);
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first_open");
        // Waits for two laid-out rows rather than for the adapter count, because child 0 is
        // clicked next and must exist as a view.
        TestSupport.waitFor(() -> ((RecyclerView) picker.requireView().findViewById(R.id.rv_first)).getChildCount() == 2);
        TextView sure = picker.requireView().findViewById(R.id.tv_sure);
        assertEquals("进入应用", sure.getText().toString());
        ((RecyclerView) picker.requireView().findViewById(R.id.rv_first)).getChildAt(0).performClick();
        // Ticking one row moves the button label from the plain one to a count, here 1.
        assertEquals("获取 (1款游戏)", sure.getText().toString());
        sure.performClick();
        // The latest dialog is the one the tap just opened; its positive button agrees to
        // download.
        AlertDialog mobileData = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("流量保护提醒", shadowOf(mobileData).getTitle().toString());
        mobileData.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubServer server = TestSupport.server();
        // Both requests must arrive: the apk fetch and the start report for the same game.
        TestSupport.waitFor(() -> server.lastRequest("/apk/g101.apk") != null
                && server.lastRequest("/v2/Game/downAppOpenGame") != null);
        // Takes the first start report in request order, so a later repeat would not change what
        // is checked.
        StubServer.Request started = server.requests().stream()
                .filter(r -> r.path.equals("/v2/Game/downAppOpenGame")).findFirst().get();
        // 101 matches the apk path g101 waited on above.
        assertEquals("101", started.fields.get("game_id"));
        assertEquals("1", started.fields.get("down_type"));
    }

    /** Check: not logged in, the red packet's button asks to log in first. */
    @Test
    public void redPacketAsksToLogIn() {
        MainActivity main = openRedPacket();
        // The button lives in the dialog that openRedPacket waited for.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_to_cash).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so a later call would see the next
        // one.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The extra marks the login as started from this button.
        assertTrue(login.getBooleanExtra("isFromCash", false));
    }

    /** Logged in, the button goes to the task tab and claims the packet. */
    @Test
    public void redPacketClaimedWhenLoggedIn() {
        // The user is cached before MainActivity is built, with new_user_hongbao 0 so the wait
        // below can see it turn to 1.
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"7\",\"sign\":\"s7\",\"new_user_hongbao\":0}", UserInfo.class));
        MainActivity main = openRedPacket();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sign_to_cash).performClick();
        // The tab switch and the dialog closing happen at once on the click; the claim reply is
        // awaited afterwards.
        assertEquals(2, main.getSelectedIndex());
        assertFalse(dialog.isShowing());
        TestSupport.waitFor(() -> UserInfoCache.getUserInfo().getNew_user_hongbao() == 1);
        StubServer.Request claim = TestSupport.server().lastRequest("/v1/Task/receiveNewUserHongBao");
        // user_id 7 is the one cached above.
        assertEquals("7", claim.fields.get("user_id"));
        assertEquals("1", claim.fields.get("see_ad"));
    }

    /** The deep link gamebox://open?game_id=101 opens that game's detail. */
    @Test
    public void deepLinkOpensGameDetail() {
        // Marks first open as passed before launching, as openRedPacket does.
        MMKV.defaultMMKV().putBoolean("first_open", true);
        // The deep link goes to the splash; launchMain hands on whatever intent the splash starts.
        MainActivity main = launchMain(new Intent(Intent.ACTION_VIEW, Uri.parse("gamebox://open?game_id=101")));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("game_id"));
    }

    /**
     * Waits until the splash has started something, then takes that intent; peek leaves it in
     * place, get removes it.
     */
    private static Intent next(SplashActivity splash) {
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Builds the splash with the given launch intent, or with none when it is null.
     */
    private static MainActivity launchMain(Intent launch) {
        SplashActivity splash = launch == null ? Robolectric.buildActivity(SplashActivity.class).setup().get()
                : Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // MainActivity is built from the intent the splash started, so any data the splash puts
        // there reaches it; visible() attaches the window so its views can take clicks.
        return Robolectric.buildActivity(MainActivity.class, next(splash)).setup().visible().get();
    }

    /** MainActivity after a start past first open; the red-packet icon of tab 0's top bar tapped. */
    private static MainActivity openRedPacket() {
        // Without this flag the first-open picker appears, as in firstOpenPickedGameDownloads.
        MMKV.defaultMMKV().putBoolean("first_open", true);
        MainActivity main = launchMain(null);
        main.findViewById(R.id.ib_hongbao).performClick();
        // Waits for a dialog that is on screen, not only created, before the caller taps inside
        // it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return main;
    }
}
