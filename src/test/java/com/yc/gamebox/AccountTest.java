/*
 * Robolectric tests that drive the account screens as a user would. They start MainActivity, call
 * tab(3), and click through to login, settings and the about page. They then check the views and
 * the form fields the stub server recorded. mainOnMyTab stores the activity in mMain, which
 * myPage, myName, openSettings and openAbout read, so a test reaches mainOnMyTab first, directly
 * or through an open helper. withReply swaps one path's reply for a single step. Static switches a
 * test changes (AppConfig.WIFI_AUTO_UPDATE, JVerificationInterface.sResultCode) are reset in
 * finally blocks.
 */
package com.yc.gamebox;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.liulishuo.okdownload.OkDownload;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.constant.AppConfig;
import com.yc.gamebox.controller.activitys.AboutActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.RetrievePasswordActivity;
import com.yc.gamebox.controller.activitys.SettingActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.controller.dialogs.LoginDialog;
import com.yc.gamebox.controller.dialogs.UpdateDialog;
import com.yc.gamebox.controller.fragments.MyFragment;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.MyAdapter;
import com.yc.gamebox.view.wdigets.BackNavBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class AccountTest extends TestSupport {
    private MainActivity mMain;

    private MainActivity mainOnMyTab() {
        // setup() takes the activity through create, start, resume and visible. The test then
        // waits until App has its init info, because later steps read URLs from it.
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> App.getApp().getInitInfo() != null);
        mMain.tab(3);
        // Idling runs whatever the tab switch posted to the main looper before the caller looks at
        // the page.
        shadowOf(Looper.getMainLooper()).idle();
        return mMain;
    }

    private static void logIn(String nickName) {
        // The nickname is pasted into the JSON unescaped, so it must not contain quotes. The sign
        // s1001 is what refreshAccount expects checkUser to receive. Tests call this before
        // building MainActivity, so the page starts logged in.
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"1001\",\"sign\":\"s1001\",\"point\":\"100\",\"nick_name\":\""
                + nickName + "\"}", UserInfo.class));
    }

    private View myPage() {
        // Searches the activity's fragments for MyFragment and fails with an AssertionError if the
        // tab has not created it.
        for (Fragment f : mMain.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 page");
    }

    private String myName() {
        // tv_login_now shows the nickname when logged in and the login_now string otherwise, so
        // tests read it for both states.
        return ((TextView) mMain.findViewById(R.id.tv_login_now)).getText().toString();
    }

    interface Step {
        void run() throws Exception;
    }

    /** Runs the step while the server answers path with json, then restores the data folder's reply. */
    private static void withReply(String path, String json, Step step) throws Exception {
        TestSupport.server().reply(path, json);
        try {
            step.run();
        } finally {
            // Restored even when the step throws, so a failing assertion does not leave the
            // override in place for later requests.
            TestSupport.server().reply(path, dataReply(path));
        }
    }

    private void pullToRefresh() throws Exception {
        pullToRefresh((SwipeRefreshLayout) myPage().findViewById(R.id.srl_refresh));
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the recorded intent, so each call sees the next start.
        // The activity is built from that intent so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private LoginActivity openLogin() {
        MainActivity main = mainOnMyTab();
        main.findViewById(R.id.tv_login_now).performClick();
        return next(main, LoginActivity.class);
    }

    private View openAccountPage(LoginActivity login) {
        // fragments[0] is the phone page, and tv_login_type switches to fragments[1]. The idle
        // lets the switch run before the account page's view is returned.
        login.fragments[0].getView().findViewById(R.id.tv_login_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login.fragments[1].getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Account + password from 我的's login prompt (short account refused); the page closes, 我的 shows the user. */
    @Test
    public void accountLogin() {
        LoginActivity login = openLogin();
        View account = openAccountPage(login);
        // Four characters, below the six the toast asks for, so the first attempt is refused.
        type(account, R.id.et_phone_number, "play");
        account.findViewById(R.id.tv_create).performClick();
        assertEquals("账号长度至少六位", ShadowToast.getTextOfLatestToast());
        // Lets the refused attempt's posted work finish before the real input is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(account, R.id.et_phone_number, "player01");
        type(account, R.id.et_psw, "secret1");
        account.findViewById(R.id.tv_create).performClick();
        TestSupport.waitFor(login::isFinishing);
        // The request must carry type 1 and the account in the mobile field. The expected name
        // comes from the server's replies, because nothing typed contains it.
        assertEquals("1", TestSupport.server().lastRequest("/v1/User/login").fields.get("type"));
        assertEquals("player01", TestSupport.server().lastRequest("/v1/User/login").fields.get("mobile"));
        assertTrue(App.getApp().isLogin());
        assertEquals("乐乐玩家", myName());
    }

    /** 11 digits enable "下一步"; the code dialog's 4th digit logs in and closes the page. */
    @Test
    public void smsLogin() {
        LoginActivity login = openLogin();
        View page = login.fragments[0].getView();
        EditText phone = page.findViewById(R.id.et_phone);
        // Ten digits must leave tv_next unclickable; the eleven-digit number that follows is
        // accepted.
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
        assertEquals("乐乐玩家", myName());
    }

    /** Settings' "退出登录" asks first ("取消" keeps the user), then signs out and 我的 shows the login prompt. */
    @Test
    public void logout() {
        logIn("老玩家");
        // openSettings goes through mainOnMyTab, so mMain stays behind the settings page and its
        // name is checked once settings finishes.
        SettingActivity setting = openSettings();
        View logout = setting.findViewById(R.id.tv_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        AlertDialog ask = (AlertDialog) waitDialog(AlertDialog.class);
        // The negative button closes the dialog and the user stays logged in.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(App.getApp().isLogin());
        logout.performClick();
        ((AlertDialog) waitDialog(AlertDialog.class)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(setting::isFinishing);
        assertFalse(App.getApp().isLogin());
        // Compared with the resource string, so the check does not depend on the prompt's wording.
        assertEquals(mMain.getString(R.string.login_now), myName());
    }

    /** Pulling 我的 down asks checkUser with the sign and shows the server's account state. */
    @Test
    public void refreshAccount() throws Exception {
        logIn("旧昵称");
        mainOnMyTab();
        // logIn ran first, so the page opens with the cached nickname before any refresh.
        assertEquals("旧昵称", myName());
        pullToRefresh();
        TestSupport.waitFor(() -> "乐乐玩家".equals(myName()));
        assertEquals("s1001", TestSupport.server().lastRequest("/v1/User/checkUser").fields.get("sign"));
        // The cached user has 100 points, so the 1500 here must come from the checkUser reply. It
        // is shown beside 1.50, i.e. 1000 points per unit.
        assertEquals("1500积分 ≈ 1.50元", ((TextView) myPage().findViewById(R.id.tv_black)).getText().toString());
    }

    /** Checks: a checkUser request that fails keeps the user and stops the spinner; code 0 signs the user out. */
    @Test
    public void invalidSessionSignsOut() throws Exception {
        logIn("旧昵称");
        mainOnMyTab();
        SwipeRefreshLayout refresh = myPage().findViewById(R.id.srl_refresh);
        // x is not JSON, so this refresh fails. The test only needs the spinner to stop and the
        // user to stay logged in.
        withReply("/v1/User/checkUser", "x", () -> {
            pullToRefresh();
            TestSupport.waitFor(() -> !refresh.isRefreshing());
        });
        assertTrue(App.getApp().isLogin());
        // A reply with code 0 is what signs the user out. The idle afterwards lets the page switch
        // back to the login prompt.
        withReply("/v1/User/checkUser", "{\"code\":0,\"msg\":\"强制下线\"}", () -> {
            pullToRefresh();
            TestSupport.waitFor(() -> !App.getApp().isLogin());
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mMain.getString(R.string.login_now), myName());
    }

    /** The login page's "用户协议" link opens the agreement page from the init reply. */
    @Test
    public void readAgreement() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_user_agreement).performClick();
        WebActivity web = next(login, WebActivity.class);
        TestSupport.waitFor(() -> shadowOf(web.mWebView).getLastLoadedUrl() != null);
        // A prefix check, so anything appended after the agreement URL still passes.
        assertTrue(shadowOf(web.mWebView).getLastLoadedUrl().startsWith(App.getApp().getInitInfo().getAgreementUrl()));
        assertEquals("用户协议", web.mBackNavBarAlways.mTitleTV.getText().toString());
    }

    /** Check: a page that fails to load shows the no-network view; tapping it loads the page again. */
    @Test
    public void agreementLoadError() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_policy).performClick();
        WebActivity web = next(login, WebActivity.class);
        String url = App.getApp().getInitInfo().getPolicyUrl();
        TestSupport.waitFor(() -> shadowOf(web.mWebView).getLastLoadedUrl() != null);
        // Calls the activity's own WebViewClient directly with a main-frame GET of the policy URL
        // and ERROR_CONNECT, as a refused connection would.
        shadowOf(web.mWebView).getWebViewClient().onReceivedError(web.mWebView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        assertEquals(View.VISIBLE, web.mViewNowifi.getVisibility());
        // Tapping the no-network view must hide it again and load the policy URL once more.
        web.mViewNowifi.performClick();
        TestSupport.waitFor(() -> web.mViewNowifi.getVisibility() == View.GONE);
        assertTrue(shadowOf(web.mWebView).getLastLoadedUrl().startsWith(url));
    }

    private SettingActivity openSettings() {
        mainOnMyTab().findViewById(R.id.iv_setting).performClick();
        return next(mMain, SettingActivity.class);
    }

    /** Pressing "Wi-Fi auto update" keeps the choice; a programmatic setChecked is not a press. */
    @Test
    public void downloadSettings() {
        SettingActivity setting = openSettings();
        Switch update = setting.findViewById(R.id.switch_wifi_update);
        // Auto update starts off, and the download folder shown ends in /apks.
        assertFalse(update.isChecked());
        assertTrue(((TextView) setting.findViewById(R.id.tv_file_path)).getText().toString().endsWith("/apks"));
        try {
            // Setting the pressed state around performClick makes the click count as a user's
            // press. The choice must land in MMKV under wifi_auto_update.
            update.setPressed(true);
            update.performClick();
            update.setPressed(false);
            assertTrue(MMKV.defaultMMKV().getBoolean("wifi_auto_update", false));
            Switch tip = setting.findViewById(R.id.switch_wifi_download);
            // setChecked without a press must leave NO_WIFI_DOWNLOAD_TIP true.
            tip.setChecked(false);
            assertTrue(AppConfig.NO_WIFI_DOWNLOAD_TIP);
        } finally {
            // The static flag is reset so later tests start with auto update off.
            AppConfig.WIFI_AUTO_UPDATE = false;
        }
    }

    /** "清除缓存" empties Glide's disk cache and shows the new size. */
    @Test
    public void clearImageCache() throws Exception {
        Glide.tearDown(); // the singleton outlives the test that made it, with that test's cache folder
        // image_manager_disk_cache is Glide's default disk cache folder inside the cache
        // directory.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        // 2048 bytes, which the page shows as 2048 / 1024 = 2.0K; after clearing, the same format
        // gives 0.0K.
        Files.write(new File(dir, "a.0").toPath(), new byte[2048]);
        SettingActivity setting = openSettings();
        TextView size = setting.findViewById(R.id.tv_cache);
        assertEquals("2.0K", size.getText().toString());
        setting.findViewById(R.id.cl_clear_cache).performClick();
        TestSupport.waitFor(() -> "0.0K".equals(size.getText().toString()));
    }

    private void tapMyGridItem(String name) {
        // Finds the row by name in the adapter's data and scrolls to it so its holder exists,
        // since findViewHolderForAdapterPosition returns null for rows not laid out. It then idles
        // for the layout pass and clicks the row. A missing name fails with that name.
        RecyclerView grid = myPage().findViewById(R.id.rv_personal);
        MyAdapter adapter = (MyAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getData().get(i).getName())) {
                grid.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError(name);
    }

    private AboutActivity openAbout() {
        mainOnMyTab();
        tapMyGridItem("关于我们");
        return next(mMain, AboutActivity.class);
    }

    /** "关于我们" shows the contact channels from aboutme; tapping the e-mail row copies it. */
    @Test
    public void aboutUs() {
        AboutActivity about = openAbout();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        TextView email = about.findViewById(R.id.tv_email);
        // The contact text arrives with the aboutme reply, so the test waits for it before
        // checking the group number and copying.
        TestSupport.waitFor(() -> "kf@gamebox.example".equals(email.getText().toString()));
        assertEquals("123456", ((TextView) about.findViewById(R.id.tv_qq_group)).getText().toString());
        about.findViewById(R.id.cl_email).performClick();
        // The e-mail row must put the address into the clipboard's primary clip and confirm with a
        // toast.
        assertEquals("kf@gamebox.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邮箱已复制", ShadowToast.getTextOfLatestToast());
    }

    /** Check: the page shows the app's version and channel. */
    @Test
    public void aboutUsVersion() {
        AboutActivity about = openAbout();
        // The version text is read only after updateInfo is set.
        TestSupport.waitFor(() -> about.updateInfo != null);
        assertEquals("v1.0.0-1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    /** "检查版本更新" offers 2.0.0; updating downloads it from the server, and an unsigned file is fetched again. */
    @Test
    public void checkUpdate() {
        // Both storage permissions are granted before the about page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AboutActivity about = openAbout();
        TestSupport.waitFor(() -> about.updateInfo != null);
        about.findViewById(R.id.tv_check).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("乐乐游戏-2.0.0", dialog.mTitleTV.getText().toString());
        assertEquals(View.VISIBLE, dialog.mCloseIV.getVisibility());
        dialog.mUpdateFL.performClick();
        // The wait ends once the server has seen at least two GET requests for the APK path.
        // cancelAll and dismiss then stop the downloads and close the dialog.
        TestSupport.waitFor(() -> TestSupport.server().requests().stream()
                .filter(r -> r.path.equals("/apk/lelegamebox200.apk") && r.method.equals("GET")).count() >= 2);
        OkDownload.with().downloadDispatcher().cancelAll();
        dialog.dismiss();
    }

    /** 我的 "在线客服" asks for the contact and opens QQ chat with it. */
    @Test
    public void customerService() {
        mainOnMyTab();
        tapMyGridItem("在线客服");
        // The test waits until some activity has been started before taking its intent.
        TestSupport.waitFor(() -> shadowOf(mMain).peekNextStartedActivity() != null);
        Intent qq = shadowOf(mMain).getNextStartedActivity();
        // The chat URI must carry the number from the contact reply.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", qq.getDataString());
        assertNotNull(TestSupport.server().lastRequest("/v1/index/contact"));
    }

    /** Check: a refused contact request says "获取失败". */
    @Test
    public void customerServiceUnavailable() throws Exception {
        mainOnMyTab();
        // code 0 with an empty msg is a refused reply; withReply restores the normal reply after
        // the toast appears.
        withReply("/v1/index/contact", "{\"code\":0,\"msg\":\"\"}", () -> {
            tapMyGridItem("在线客服");
            TestSupport.waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /** "忘记密码" → SMS code (countdown starts) → checked code (the title bar's back returns to it) → new password twice ("两次密码不一样" first). */
    @Test
    public void resetPassword() {
        LoginActivity login = openLogin();
        openAccountPage(login).findViewById(R.id.tv_forget_pwd).performClick();
        RetrievePasswordActivity retrieve = next(login, RetrievePasswordActivity.class);
        View step1 = retrieve.fragments[0].getView();
        type(step1, R.id.et_phone_number, "13800000000");
        step1.findViewById(R.id.tv_send_sms).performClick();
        TextView send = step1.findViewById(R.id.tv_send_sms);
        // Once the code is sent, the send button's text becomes a countdown ending in s后重发.
        TestSupport.waitFor(() -> send.getText().toString().endsWith("s后重发"));
        type(step1, R.id.et_sms_code, "5678");
        step1.findViewById(R.id.tv_next).performClick();
        // currentIndex 1 is the new-password step, and the test also waits for that step's view to
        // exist.
        TestSupport.waitFor(() -> retrieve.currentIndex == 1 && retrieve.fragments[1].getView() != null);
        assertEquals("修改密码", retrieve.mRetrieveTitleTv.getText().toString());
        ((BackNavBar) retrieve.findViewById(R.id.nav_bar)).mBackIv.performClick();
        assertEquals("找回密码", retrieve.mRetrieveTitleTv.getText().toString());
        step1.findViewById(R.id.tv_next).performClick();
        TestSupport.waitFor(() -> retrieve.currentIndex == 1);
        View step2 = retrieve.fragments[1].getView();
        type(step2, R.id.et_first_psw, "newpass1");
        type(step2, R.id.et_second_psw, "newpass2");
        step2.findViewById(R.id.tv_complete).performClick();
        // Mismatched passwords are refused with a toast, and the idle clears it before the
        // matching retry.
        assertEquals("两次密码不一样", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        type(step2, R.id.et_second_psw, "newpass1");
        step2.findViewById(R.id.tv_complete).performClick();
        TestSupport.waitFor(retrieve::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        StubServer.Request sent = TestSupport.server().lastRequest("/v1/User/forget_pwd");
        // forget_pwd must carry the code from step one and the new password, while the mobile is
        // checked on the check_forget_code request.
        assertEquals("5678", sent.fields.get("code"));
        assertEquals("newpass1", sent.fields.get("pwd"));
        assertEquals("13800000000", TestSupport.server().lastRequest("/v1/User/check_forget_code").fields.get("mobile"));
    }

    /** One-tap SIM login; a cancelled auth page says "登录取消", a granted one logs in with its token. */
    @Test
    public void oneTapLogin() {
        LoginActivity login = openLogin();
        View sim = login.fragments[0].getView().findViewById(R.id.tv_sim_login);
        // A result code other than CODE_LOGIN_SUCCESS must end the click with the 登录取消 toast.
        // finally restores success so the second click, and later tests, can log in.
        JVerificationInterface.sResultCode = 6002;
        try {
            sim.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        } finally {
            JVerificationInterface.sResultCode = JVerificationInterface.CODE_LOGIN_SUCCESS;
        }
        sim.performClick();
        TestSupport.waitFor(login::isFinishing);
        // The login request must carry the token the SIM authorization returned.
        assertNotNull(TestSupport.server().lastRequest("/v1/User/jiGuangLogin").fields.get("loginToken"));
        assertEquals("乐乐玩家", myName());
    }

    /** The WeChat icon authorizes through Umeng and logs in with the platform's ids. */
    @Test
    public void weChatLogin() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.iv_wx).performClick();
        TestSupport.waitFor(login::isFinishing);
        StubServer.Request sent = TestSupport.server().lastRequest("/v1/User/wx_login");
        // An unionid starting with stub_ shows the id came from the authorization result, not from
        // anything typed.
        assertTrue(sent.fields.get("unionid").startsWith("stub_"));
        assertTrue(App.getApp().isLogin());
        assertEquals("乐乐玩家", myName());
    }
}
