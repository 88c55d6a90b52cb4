/*
 * Drives the first launch. SplashActivity shows the protocol dialog, and its agree button stores
 * the "protocol" flag in the default MMKV store and starts MainActivity. MainActivity is then
 * built from that same intent and checked to open on its first tab.
 */
package com.yc.gamebox;

import android.app.Dialog;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class StartTest extends TestSupport {
    /** The protocol shows on first start; agreeing keeps the flag and opens MainActivity. */
    @Test
    public void agreeingToTheProtocolOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog can appear after setup returns, so the test waits for it before reading the
        // latest dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog protocol = ShadowDialog.getLatestDialog();
        protocol.findViewById(R.id.tv_agree).performClick();
        assertTrue(MMKV.defaultMMKV().getBoolean("protocol", false));
        // The start of MainActivity can follow the agree tap later on the looper, so it is peeked
        // for before the intent is taken.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started intent hands MainActivity whatever extras the splash put in
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.main_tab_bar));
        assertEquals(0, main.getSelectedIndex());
    }
}
