package com.yc.gamebox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yc.gamebox.ad.ttad.TTAdManagerHolder;
import com.yc.gamebox.controller.BaseAndroidInterface;
import com.yc.gamebox.controller.activitys.DynamicDetailActivity;
import com.yc.gamebox.controller.activitys.GameDetailActivity;
import com.yc.gamebox.controller.activitys.H5WebActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.WalletActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.controller.dialogs.RewardTaskSuccessDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A web page drives the app through the bridge its screen installs as window.android. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class WebBridgeTest extends TestSupport {
    @After
    public void resetAd() {
        TTAdManagerHolder.sCloseEarly = false;
    }

    private MainActivity mMain;
    private WebActivity mWeb;

    private static void logIn() {
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"7\",\"sign\":\"s7\",\"nick_name\":\"小明\",\"point\":\"1200\"}", UserInfo.class));
    }

    /** MainActivity, then a web page over it; returns the page's window.android. */
    private BaseAndroidInterface page() {
        DownloadManager.init(new WeakReference<>(RuntimeEnvironment.getApplication())); // as SplashActivity does at start
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = new Intent(mMain, WebActivity.class).putExtra("url", "http://api.release.example/page.html").putExtra("title", "活动");
        mWeb = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        return (BaseAndroidInterface) webView().getJavascriptInterface("android");
    }

    private ShadowWebView webView() {
        return shadowOf(mWeb.mWebView);
    }

    private static String started(Activity from) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void waitToast(String text) {
        TestSupport.waitFor(() -> ShadowToast.showedToast(text));
    }

    private static <T> T shown(Class<T> cls) {
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(cls::isInstance));
        return cls.cast(ShadowDialog.getShownDialogs().stream().filter(cls::isInstance).findFirst().get());
    }

    /** Navigation: a page opens screens by class name, the wallet and a game's detail. */
    @Test
    public void pageOpensScreens() {
        BaseAndroidInterface android = page();
        android.startAc(WalletActivity.class.getName());
        assertEquals(WalletActivity.class.getName(), started(mWeb));
        android.goWallet();
        assertEquals(WalletActivity.class.getName(), started(mWeb));
        android.go2detail("101");
        Intent detail = shadowOf(mWeb).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("game_id"));
    }

    /** Navigation: onSelect closes the page and switches MainActivity's tab; goIndex goes back to tab 0. */
    @Test
    public void pageSwitchesMainTab() {
        page().onSelect(2);
        TestSupport.waitFor(() -> mWeb.isFinishing());
        assertEquals(2, mMain.getSelectedIndex());
        BaseAndroidInterface android = page();
        mMain.tab(3);
        android.goIndex();
        TestSupport.waitFor(() -> mWeb.isFinishing());
        assertEquals(0, mMain.getSelectedIndex());
    }

    /** Navigation: a topic or post the page describes opens its detail; a bad description gives "转换错误". */
    @Test
    public void pageOpensTopicAndPost() {
        BaseAndroidInterface android = page();
        android.toTopicDetail("{\"id\":\"3\",\"name\":\"攻略\"}");
        TestSupport.waitFor(() -> shadowOf(mWeb).peekNextStartedActivity() != null);
        assertEquals("3", ((TopicInfo) shadowOf(mWeb).getNextStartedActivity().getSerializableExtra("info")).getId());
        android.toDynamicDetail("{\"id\":\"9\"}");
        assertEquals(DynamicDetailActivity.class.getName(), started(mWeb));
        android.toTopicDetail("{not json");
        waitToast("转换错误");
        ShadowToast.reset();
        android.toDynamicDetail("[1,");
        waitToast("转换错误");
    }

    /** Tools: copying a link fills the clipboard; the page's image is saved, a missing one is reported. */
    @Test
    public void pageTools() {
        BaseAndroidInterface android = page();
        android.copyLink("http://api.release.example/apk/g101.apk");
        waitToast("复制下载链接成功！");
        ClipboardManager clipboard = (ClipboardManager) mWeb.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://api.release.example/apk/g101.apk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        android.saveImage("http://api.release.example/img/share.png");
        waitToast("图片保存成功");
        ShadowToast.reset();
        android.saveImage("http://api.release.example/img/missing.png");
        waitToast("图片链接获取失败！");
    }

    /** Tools: a page shows a dialog by its class name. */
    @Test
    public void pageShowsDialogByName() {
        page().showDialog(RewardTaskSuccessDialog.class.getName());
        shown(RewardTaskSuccessDialog.class);
    }

    /** Account: signed out, login opens the login screen. */
    @Test
    public void pageAsksToLogIn() {
        page().login();
        assertEquals(LoginActivity.class.getName(), started(mWeb));
    }

    /** Rewards: the page sets the user's points and 我的 shows them. */
    @Test
    public void pageSetsPoints() {
        logIn();
        BaseAndroidInterface android = page();
        mMain.tab(3);
        android.setUserPoint(2500);
        TextView points = mMain.findViewById(R.id.tv_black);
        TestSupport.waitFor(() -> "2500积分 ≈ 2.50元".contentEquals(points.getText()));
        assertEquals("2500", UserInfoCache.getUserInfo().getPoint());
    }

    /** Rewards: a video closed early leaves the task undone; a watched one reports it to the page. */
    @Test
    public void pageVideoTask() {
        logIn();
        BaseAndroidInterface android = page();
        TTAdManagerHolder.sCloseEarly = true;
        android.seeAd(6);
        waitToast("任务未完成");
        TTAdManagerHolder.sCloseEarly = false;
        android.seeAd(5);
        TestSupport.waitFor(() -> "window:receiveTask(5,2)".equals(webView().getLastEvaluatedJavascript()));
    }

    /** Rewards check: after a watched video, a later one closed early still leaves its task undone. */
    @Test
    public void pageVideoClosedEarlyAfterWatched() {
        logIn();
        BaseAndroidInterface android = page();
        android.seeAd(5);
        TestSupport.waitFor(() -> "window:receiveTask(5,2)".equals(webView().getLastEvaluatedJavascript()));
        TTAdManagerHolder.sCloseEarly = true;
        android.seeAd(6);
        waitToast("任务未完成");
    }

    /** Rewards: the success dialog shows the page's values and asks the page to reload its tasks. */
    @Test
    public void pageShowsRewardSuccess() {
        page().showSeeAdSuccess("30", "1230");
        RewardTaskSuccessDialog dialog = shown(RewardTaskSuccessDialog.class);
        assertEquals("1230≈1.23", ((TextView) dialog.findViewById(R.id.tv_my_score)).getText().toString());
        dialog.dismiss();
        TestSupport.waitFor(() -> "window:loadTask2()".equals(webView().getLastEvaluatedJavascript()));
    }

    /** Agrees to download off Wi-Fi (Robolectric's network) and waits for the APK's request. */
    private static void downloads(int before) {
        shown(AlertDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> count("/apk/g101.apk") > before);
    }

    /** Downloads: the page's game downloads from the server; CheckInstall answers the page. */
    @Test
    public void pageDownloadsGame() {
        BaseAndroidInterface android = page();
        int before = count("/apk/g101.apk");
        android.downloadGame("201", "http://api.release.example/img/share.png", "网页游戏", "http://api.release.example/apk/g101.apk");
        downloads(before);
        android.CheckInstall("com.example.g101");
        TestSupport.waitFor(() -> "javascript:CheckInstall_Return(0)".equals(webView().getLastLoadedUrl()));
    }

    /** Downloads: a partner game the page opens installs through its own page's InstallAPP. */
    @Test
    public void partnerGamePageInstalls() {
        page().startXW("{\"adid\":\"88\",\"adname\":\"合作游戏\",\"adnamecut\":\"合作\",\"adlink\":\"http://api.release.example/xw/88.html\"}");
        Intent intent = shadowOf(mWeb).getNextStartedActivity();
        WebXWActivity xw = Robolectric.buildActivity(WebXWActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> shadowOf(xw.mWebView).getLastLoadedUrl() != null);
        int before = count("/apk/g101.apk");
        ((WebXWActivity.WebJsInterface) shadowOf(xw.mWebView).getJavascriptInterface("android")).InstallAPP("http://api.release.example/apk/g101.apk");
        downloads(before);
    }

    /** Account: an ad page's own bridge opens the login screen. */
    @Test
    public void adPageAsksToLogIn() {
        page();
        Intent intent = new Intent(mMain, H5WebActivity.class).putExtra("url", "http://api.release.example/ad.html").putExtra("title", "活动");
        H5WebActivity h5 = Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
        ((H5WebActivity.WebJsBridge) shadowOf(h5.mWebView).getJavascriptInterface("android")).login();
        assertEquals(LoginActivity.class.getName(), started(h5));
    }

    /** Share: sharing a link to WeChat reports the share task to the server. */
    @Test
    public void pageSharesLink() {
        logIn();
        WebActivity.ShareJsInterface android = (WebActivity.ShareJsInterface) page();
        android.shareToWX("星际远航", "太空探索冒险", "http://api.release.example/img/ico.png", "http://api.release.example/page.html");
        waitToast("分享成功！");
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Task/doShareBoxTask") != null);
        assertEquals("s7", TestSupport.server().lastRequest("/v1/Task/doShareBoxTask").fields.get("sign"));
    }
}
