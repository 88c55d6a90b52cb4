package com.yc.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.dialogs.LoginDialog;
import com.yc.gamebox.server.StubServer;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class AccountTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void startProcess() {
        TestSupport.startProcess();
    }

    private static MainActivity mainOnMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static LoginActivity openLogin() {
        MainActivity main = mainOnMyTab();
        main.findViewById(R.id.tv_login_now).performClick();
        return next(main, LoginActivity.class);
    }

    /** J07: account + password from the 我的 tab's login prompt; the page closes and the user is kept. */
    @Test
    public void accountLogin() {
        LoginActivity login = openLogin();
        View mobile = login.fragments[0].getView();
        mobile.findViewById(R.id.tv_login_type).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View account = login.fragments[1].getView();
        ((EditText) account.findViewById(R.id.et_phone_number)).setText("player01");
        ((EditText) account.findViewById(R.id.et_psw)).setText("secret1");
        account.findViewById(R.id.tv_create).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertEquals("1", TestSupport.server().lastRequest("/v1/User/login").fields.get("type"));
        assertEquals("player01", TestSupport.server().lastRequest("/v1/User/login").fields.get("mobile"));
        assertTrue(App.getApp().isLogin());
    }

    /** J05: 11 digits enable "下一步"; the code dialog's 4th digit logs in and closes the page. */
    @Test
    public void smsLogin() {
        LoginActivity login = openLogin();
        View page = login.fragments[0].getView();
        EditText phone = page.findViewById(R.id.et_phone);
        phone.setText("1380000000");
        assertFalse(page.findViewById(R.id.tv_next).isClickable());
        phone.setText("13800000000");
        page.findViewById(R.id.tv_next).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13800000000", TestSupport.server().lastRequest("/v1/User/login_sendCode").fields.get("mobile"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_sms_code)).setText("1234");
        assertEquals("4", ((TextView) dialog.findViewById(R.id.tv_big_4)).getText().toString());
        TestSupport.waitFor(login::isFinishing);
        StubServer.Request sent = TestSupport.server().lastRequest("/v1/User/login");
        assertEquals("2", sent.fields.get("type"));
        assertEquals("1234", sent.fields.get("val"));
        assertTrue(App.getApp().isLogin());
    }
}
