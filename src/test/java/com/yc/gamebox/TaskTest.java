/*
 * Exercises the earning and cash-out screens against the stub server under Robolectric: the task
 * index on tab 2 of MainActivity, clock-in, high-profit tasks, the wallet, the cash-out pages and
 * the cash-game trial. setUp caches one signed-in user, and many assertions depend on its sign and
 * its 1200 points. The helpers build screens and record the MainActivity in mMain, which next()
 * reads, so a helper that sets mMain must run before next(). vary changes a stub reply for one
 * test and keeps the original, and resetAd serves every such original again and clears both ad
 * switches after each test.
 */
package com.yc.gamebox;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.yc.gamebox.ad.ttad.TTAdManagerHolder;
import com.yc.gamebox.controller.activitys.CashActivity;
import com.yc.gamebox.controller.activitys.CashSuccessActivity;
import com.yc.gamebox.controller.activitys.CommitSuccessActivity;
import com.yc.gamebox.controller.activitys.ClockInActivity;
import com.yc.gamebox.controller.activitys.ClockInMyRecordActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.controller.activitys.HotTaskActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.WalletActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.controller.dialogs.AwardScoreDialog;
import com.yc.gamebox.controller.dialogs.CashDownloadGameDialog;
import com.yc.gamebox.controller.dialogs.ClockInRuleDialog;
import com.yc.gamebox.controller.dialogs.ClockInSuccessDialog;
import com.yc.gamebox.controller.dialogs.JoinSuccessDialog;
import com.yc.gamebox.controller.dialogs.RewardTaskSuccessDialog;
import com.yc.gamebox.controller.dialogs.SignNotEnoughDialog;
import com.yc.gamebox.controller.dialogs.TaskReceiveDialog;
import com.yc.gamebox.controller.dialogs.XWCashReconfirmDialog;
import com.yc.gamebox.controller.fragments.HighProfitFragment;
import com.yc.gamebox.controller.fragments.HighProfitTaskDetailFragment;
import com.yc.gamebox.controller.fragments.HighProfitTaskJoinFragment;
import com.yc.gamebox.controller.fragments.TaskFragment;
import com.yc.gamebox.controller.fragments.WalletCashFragment;
import com.yc.gamebox.controller.fragments.WebFragment;
import com.yc.gamebox.controller.fragments.TaskIndexFragment;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.bean.WithdrawalInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UserInfoCache;


import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tasks, clock-in, high-profit tasks, wallet and cash-out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class TaskTest extends TestSupport {
    @Before
    public void setUp() {
        // Runs before each test. The sign s7 is later checked in request fields, and 1200 is the
        // base for sums asserted later: 1230 after sign-in, and 1700 after the cash game adds 500.
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"7\",\"sign\":\"s7\",\"nick_name\":\"小明\",\"point\":\"1200\",\"mobile\":\"13800001234\",\"open_id\":\"wx7\",\"wx_name\":\"小明wx\"}", UserInfo.class));
    }

    /**
     * Unchanged stub replies keyed by path, kept so that resetAd, and cashGames partway through,
     * can serve them again after vary altered them.
     */
    private final java.util.Map<String, String> mVaried = new java.util.HashMap<>();

    /** Serves the data file of path with pairs of (text, replacement) applied, until the test ends. */
    private void vary(String path, String... pairs) throws Exception {
        // The reply is stored before any replacement, so restoring it gives back the data file's
        // own text rather than the altered one.
        String json = dataReply(path);
        mVaried.put(path, json);
        for (int i = 0; i < pairs.length; i += 2) {
            // Pairs are read two at a time, and each replace changes every occurrence. Text that
            // is not found leaves the reply as it was. An odd count throws on the last index
            // before anything is served.
            json = json.replace(pairs[i], pairs[i + 1]);
        }
        TestSupport.server().reply(path, json);
    }

    @After
    public void resetAd() throws Exception {
        // @After runs even when the test failed, so the next test gets the normal replies. The two
        // ad switches are static, so without this reset an early-closed or missing video would
        // carry into later tests.
        mVaried.forEach((path, json) -> TestSupport.server().reply(path, json));
        TTAdManagerHolder.sCloseEarly = false;
        TTAdManagerHolder.sNoAd = false;
    }

    /**
     * Set by taskIndex, cashPage or the test itself. next() and several tests read the activities
     * it started.
     */
    private MainActivity mMain;

    /** MainActivity on tab 2, its index page loaded. */
    private TaskIndexFragment taskIndex() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        mMain.tab(2);
        // The index page is child 0 of the TaskFragment in slot 2. The same list holds the
        // clock-in (1), high-profit (2) and invite (3) pages that later helpers reach.
        TaskIndexFragment page = (TaskIndexFragment) ((TaskFragment) mMain.mFragments[2]).fragments.get(0);
        // The sign-in button's label reading 立即签到 is how the helper knows the index data has
        // arrived before any test taps it.
        TestSupport.waitFor(() -> page.getView() != null && "立即签到".contentEquals(text(page.getView(), R.id.tv_sign_now)));
        return page;
    }

    /** The clock-in page of tab 2, loaded. */
    private View clockInPage() {
        taskIndex();
        TaskFragment task = (TaskFragment) mMain.mFragments[2];
        // Tapping the clock-in entry brings up child 1. Its point count reading 520 marks the page
        // as loaded.
        tap(task.getView(), R.id.ll_clock_in);
        View page = task.fragments.get(1).getView();
        TestSupport.waitFor(() -> page != null && "520".contentEquals(text(page, R.id.tv_point_count)));
        return page;
    }

    private <T extends android.app.Activity> T next(Class<T> cls) {
        // The start can follow an async reply, so it is peeked for first. getNextStartedActivity
        // then takes the intent off the queue, so a later call sees the following start. Building
        // from this intent passes its extras on.
        TestSupport.waitFor(() -> shadowOf(mMain).peekNextStartedActivity() != null);
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** The cash-out page as WalletActivity's "去提现" opens it, its amounts loaded. */
    private CashActivity cashPage() {
        // MainActivity here only supplies the context for the intent and fills mMain. CashActivity
        // is built directly rather than through WalletActivity.
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, new Intent(mMain, CashActivity.class)).setup().visible().get();
        // pageInfo is set once the page data has arrived, so the amounts and rows exist before
        // anything is tapped.
        TestSupport.waitFor(() -> cash.pageInfo != null);
        return cash;
    }

    /** A user's tap: the frame before it has run (ButterKnife ignores a second click in one frame). */
    private static void tap(View view) {
        // Idling runs every queued message on the main looper, so the click lands after pending
        // layout and after the follow-up of any earlier click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    private static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    private static void clickItem(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // A row has a view holder only once the list has laid it out, which can follow an async
        // load. position counts in adapter positions, headers included.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Signing in plays a video, then the server signs the user in and the reward shows. */
    @Test
    public void signInAfterVideo() {
        View page = taskIndex().getView();
        tap(page, R.id.tv_sign_now);
        // The toast shows at the tap, before the video. The reward dialog waits for the video to
        // finish and for the sign-in reply.
        assertEquals("看完广告完成签到~", ShadowToast.getTextOfLatestToast());
        Dialog reward = waitDialog(RewardTaskSuccessDialog.class);
        assertEquals("s7", TestSupport.server().lastRequest("/v1/Task/doSignApp").fields.get("sign"));
        // 1230 is 30 above the 1200 from setUp, so the cached user's points were updated after the
        // sign-in.
        assertEquals("1230", UserInfoCache.getUserInfo().getPoint());
    }

    /** Check: a video closed before the end signs nobody in. */
    @Test
    public void signInVideoClosedEarly() {
        View page = taskIndex().getView();
        // Set after the page has loaded, so only the sign-in video closes early.
        TTAdManagerHolder.sCloseEarly = true;
        // Comparing counts before and after shows that no sign-in request went out, whatever
        // requests came earlier.
        int before = count("/v1/Task/doSignApp");
        tap(page, R.id.tv_sign_now);
        TestSupport.waitFor(() -> "任务未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, count("/v1/Task/doSignApp"));
    }

    /** A watched video earns its points. */
    @Test
    public void watchVideoForPoints() {
        View page = taskIndex().getView();
        assertEquals("看视频赚现金今日(1/5)", text(page, R.id.tv_daily_video_text).toString());
        tap(page, R.id.tv_video_now);
        Dialog reward = waitDialog(RewardTaskSuccessDialog.class);
        assertNotNull(TestSupport.server().lastRequest("/v1/Task/doSeeVideoApp"));
        // 1250≈1.25 shows points beside cash at 1000 points to 1.00, the same rate by which the
        // wallet shows 1200 points as 1.20.
        assertEquals("1250≈1.25", text(reward.getWindow().getDecorView(), R.id.tv_my_score).toString());
    }

    /** A finished new-user task (nickname) is claimed at the normal rate. */
    @Test
    public void claimNewUserTask() {
        View page = taskIndex().getView();
        assertEquals("领取", text(page, R.id.tv_name_btn).toString());
        assertEquals("已完成", text(page, R.id.tv_icon_btn).toString());
        tap(page, R.id.ll_user_name);
        Dialog claim = waitDialog(TaskReceiveDialog.class);
        // ll_normal claims without a video and is sent as type 1. The doubled choice in the next
        // test sends type 2.
        tap(claim, R.id.ll_normal);
        waitDialog(RewardTaskSuccessDialog.class);
        StubServer.Request request = TestSupport.server().lastRequest("/v1/Task/receiveTaskIndexApp");
        assertEquals("2", request.fields.get("task_id"));
        assertEquals("1", request.fields.get("type"));
    }

    /** A done daily task is claimed doubled after a video. */
    @Test
    public void claimDailyTaskDoubled() {
        View page = taskIndex().getView();
        // Row 1 of the daily list is the finished task, which is sent as task id 13.
        clickItem(page, R.id.rv_daily_task, 1);
        tap(waitDialog(TaskReceiveDialog.class), R.id.ll_double);
        waitDialog(RewardTaskSuccessDialog.class);
        StubServer.Request request = TestSupport.server().lastRequest("/v1/Task/receiveTaskIndexApp");
        assertEquals("13", request.fields.get("task_id"));
        assertEquals("2", request.fields.get("type"));
    }

    /** The red-packet tasks open the partner page; the red packet is withdrawn. */
    @Test
    public void redPacketTasksAndWithdraw() {
        View page = taskIndex().getView();
        // The red-packet total is waited for on its own, since it can arrive after the sign-in
        // label the index helper waited for.
        TestSupport.waitFor(() -> "今日红包已累计【0.3元】".contentEquals(text(page, R.id.tv_daily_hb_money)));
        clickItem(page, R.id.rv_hb_task, 0);
        // No wait is needed here: the row tap starts WebXWActivity at once.
        Intent xw = shadowOf(mMain).getNextStartedActivity();
        assertEquals(WebXWActivity.class.getName(), xw.getComponent().getClassName());
        tap(page, R.id.tv_cash_now);
        // The reconfirm dialog's cash button sends the cash-out with the user's sign, then the
        // success page opens.
        tap(waitDialog(XWCashReconfirmDialog.class), R.id.tv_cash);
        TestSupport.waitFor(() -> shadowOf(mMain).peekNextStartedActivity() != null);
        Intent success = shadowOf(mMain).getNextStartedActivity();
        assertEquals(CashSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("s7", TestSupport.server().lastRequest("/v2/CashOut/doCashOutSignApp").fields.get("sign"));
    }

    /** Check: once today's red packet is paid the button only says it can be withdrawn tomorrow. */
    @Test
    public void redPacketPaidToday() throws Exception {
        // signToday set to 1 in the sign reply marks today's red packet as paid. That turns the
        // cash button into the withdraw-tomorrow label, and tapping it only repeats that text as a
        // toast.
        vary("/v1/Task/getGameTaskSignApp", "\"signToday\":0", "\"signToday\":1");
        View page = taskIndex().getView();
        TestSupport.waitFor(() -> "明日可提现".contentEquals(text(page, R.id.tv_cash_now)));
        int before = count("/v2/CashOut/doCashOutSignApp");
        tap(page, R.id.tv_cash_now);
        assertEquals("明日可提现", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count("/v2/CashOut/doCashOutSignApp"));
    }

    /** The partner-game page loads the game's link and its page may install the game. */
    @Test
    public void playXwGameTask() {
        View page = taskIndex().getView();
        clickItem(page, R.id.rv_hb_task, 0);
        // Built from the started intent, so it gets the task's extras. Idling then lets the page
        // load its link.
        WebXWActivity xw = Robolectric.buildActivity(WebXWActivity.class, shadowOf(mMain).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://api.release.example/xw/501", shadowOf(xw.mWebView).getLastLoadedUrl());
        // Storage permissions are granted before InstallAPP, so storage access is already allowed
        // when the download starts.
        shadowOf(xw.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The page's script reaches the activity through the interface registered as "android".
        // Calling InstallAPP directly plays the page asking to install.
        WebXWActivity.WebJsInterface js = (WebXWActivity.WebJsInterface) shadowOf(xw.mWebView).getJavascriptInterface("android");
        js.InstallAPP("http://api.release.example/xw/501.apk");
        tap(((AlertDialog) waitDialog(AlertDialog.class)).getButton(AlertDialog.BUTTON_POSITIVE));
        // After confirmation the game appears among the downloading games under id -501, and
        // gameInfo keeps the apk link and the partner-game mark.
        TestSupport.waitFor(() -> com.yc.gamebox.core.DownloadManager.getDownloadingGames().stream().anyMatch(g -> "-501".equals(g.getId())));
        assertEquals("http://api.release.example/xw/501.apk", xw.gameInfo.getApkUrl());
        assertTrue(xw.gameInfo.isXWGame());
    }

    /** Joining the challenge with a stake of 1 (1000 points). */
    @Test
    public void joinClockInChallenge() {
        View page = clockInPage();
        assertEquals("立即参与挑战", text(page, R.id.tv_join_now).toString());
        tap(page, R.id.tv_join_now);
        ClockInActivity join = next(ClockInActivity.class);
        View root = join.getWindow().getDecorView();
        // A stake of 5 would need 5000 points at 1000 per 1, which is above the user's 1200, so it
        // is refused with the balance toast. A stake of 1 needs 1000 and goes through.
        tap(root, R.id.tv_5);
        tap(root, R.id.tv_withdrawal);
        assertEquals("余额不足，请选择其他金额参与挑战", ShadowToast.getTextOfLatestToast());
        tap(root, R.id.tv_1);
        tap(root, R.id.tv_withdrawal);
        waitDialog(JoinSuccessDialog.class);
        assertEquals("1", TestSupport.server().lastRequest("/v2/Clock/join").fields.get("money"));
    }

    /** Clocking in during the window. */
    @Test
    public void clockInDuringWindow() throws Exception {
        // end is one hour past the current second. It replaces the fixed value in the data, and
        // status 2 puts the page inside the clock-in window, so the button reads 立即打卡 followed by
        // more text.
        long end = System.currentTimeMillis() / 1000 + 3600;
        vary("/v2/Clock/index", "\"status\":4", "\"status\":2", "1700003600", String.valueOf(end));
        View page = clockInPage();
        assertTrue(text(page, R.id.tv_join_now).toString().startsWith("立即打卡 "));
        tap(page, R.id.tv_join_now);
        Dialog done = waitDialog(ClockInSuccessDialog.class);
        assertTrue(text(done.getWindow().getDecorView(), R.id.tv_desp).toString().startsWith("打卡时间：06:01"));
        assertEquals("s7", TestSupport.server().lastRequest("/v2/Clock/clock").fields.get("sign"));
    }

    /** Check: before the window opens the page says the time has not come. */
    @Test
    public void clockInBeforeWindow() throws Exception {
        // status 1 with countDown 600 puts the page before the window, so a tap only shows the
        // not-yet toast and sends no clock request.
        vary("/v2/Clock/index", "\"status\":4,\"countDown\":0", "\"status\":1,\"countDown\":600");
        View page = clockInPage();
        int before = count("/v2/Clock/clock");
        tap(page, R.id.tv_join_now);
        assertEquals("打卡时间未到", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count("/v2/Clock/clock"));
    }

    /** My clock-in records, and the rules. */
    @Test
    public void clockInRecordsAndRules() {
        View page = clockInPage();
        tap(page, R.id.tv_rule);
        waitDialog(ClockInRuleDialog.class);
        // The rules dialog is left open. The tap goes to the page view behind it and opens the
        // records.
        tap(page, R.id.tv_my_score);
        ClockInMyRecordActivity records = next(ClockInMyRecordActivity.class);
        View root = records.getWindow().getDecorView();
        // tv_pay reading 5 marks the records as loaded. The earnings and the first record are read
        // after that.
        TestSupport.waitFor(() -> "5".contentEquals(text(root, R.id.tv_pay)));
        assertEquals("3.20", text(root, R.id.tv_earn).toString());
        assertEquals("打卡成功", records.adapter.getData().get(0).getClock_str());
    }

    /** Check: the rules dialog states the rules. */
    @Test
    public void clockInRulesText() {
        tap(clockInPage(), R.id.tv_rule);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the sentence, ignoring case.
        // Exactly one view must hold it.
        waitDialog(ClockInRuleDialog.class).getWindow().getDecorView().findViewsWithText(found, "挑战成功者退回本金", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    /** The high-profit page lists the tasks of its first type; a task opens its partner page. */
    @Test
    public void browseHighProfitTasks() {
        taskIndex();
        TaskFragment task = (TaskFragment) mMain.mFragments[2];
        tap(task.getView(), R.id.ll_high_profit);
        HighProfitFragment profit = (HighProfitFragment) task.fragments.get(2);
        // The type tabs exist only after the type list arrives, so the test waits for the first
        // type's fragment and its view before using its adapter.
        TestSupport.waitFor(() -> profit.taskFragment.fragments != null && !profit.taskFragment.fragments.isEmpty()
                && ((HighProfitTaskDetailFragment) profit.taskFragment.fragments.get(0)).getView() != null);
        HighProfitTaskDetailFragment detail = (HighProfitTaskDetailFragment) profit.taskFragment.fragments.get(0);
        TestSupport.waitFor(() -> detail.adapter.getData().size() == 1);
        // The first type's list is requested with adtype 1.
        assertEquals("1", TestSupport.server().lastRequest("/v1/Task/xwtaskListApp").fields.get("adtype"));
        clickItem(detail.getView(), R.id.rv_task, 0);
        WebXWActivity xw = next(WebXWActivity.class);
        assertEquals("-601", xw.gameInfo.getId());
    }

    /** The high-profit page's "我参与的" tab lists the tasks I joined. */
    @Test
    public void seeJoinedHighProfitTasks() {
        taskIndex();
        TaskFragment task = (TaskFragment) mMain.mFragments[2];
        tap(task.getView(), R.id.ll_high_profit);
        HighProfitFragment profit = (HighProfitFragment) task.fragments.get(2);
        // Page 1 of the pager is the joined-tasks tab. Its fragment is looked up among the child
        // fragments once the pager has made it.
        profit.mVpTask.setCurrentItem(1);
        HighProfitTaskJoinFragment join = (HighProfitTaskJoinFragment) profit.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HighProfitTaskJoinFragment).findFirst().get();
        TestSupport.waitFor(() -> join.joinAdapter.getData().size() == 1);
        // All recorded requests are searched, because the last list request may be for another
        // tab. The joined list asks with adtype -2.
        assertEquals("-2", TestSupport.server().requests().stream().filter(r -> r.path.equals("/v1/Task/xwtaskListApp"))
                .map(r -> r.fields.get("adtype")).filter("-2"::equals).findFirst().get());
        clickItem(join.getView(), R.id.rv_join, 0);
        assertEquals("-601", next(WebXWActivity.class).gameInfo.getId());
    }

    /** The wallet shows points, cash and both histories; a paid cash-out opens its result. */
    @Test
    public void seeMyWallet() {
        tap(taskIndex().getView(), R.id.tv_score_detail);
        WalletActivity wallet = next(WalletActivity.class);
        // 1200 matches the points from setUp, and the next line shows the same amount as 1.20 in
        // cash.
        TestSupport.waitFor(() -> "1200".contentEquals(text(wallet.getWindow().getDecorView(), R.id.tv_score_earnings)));
        assertEquals("1.20", text(wallet.getWindow().getDecorView(), R.id.tv_cash_earnings).toString());
        WalletCashFragment cash = (WalletCashFragment) wallet.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WalletCashFragment).findFirst().get();
        TestSupport.waitFor(() -> cash.mCashAdapter.getData().size() == 1);
        // All requests are searched for the one with type 2, because other wallet requests may
        // come after it.
        assertTrue(TestSupport.server().requests().stream().anyMatch(r -> r.path.equals("/v1/User/wallet") && "2".equals(r.fields.get("type"))));
        ((androidx.viewpager.widget.ViewPager) wallet.findViewById(R.id.vp_wallet)).setCurrentItem(1);
        // Page 1 of the pager has been brought to the front before the cash list's row is tapped.
        clickItem(cash.getView(), R.id.rv_wallet, 0);
        Intent result = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CashSuccessActivity.class.getName(), result.getComponent().getClassName());
    }

    /** Cashing out 0.3元 after the required video; the request goes in and the review page opens. */
    @Test
    public void cashOutPoints() {
        CashActivity cash = cashPage();
        tap(cash.findViewById(R.id.tv_withdrawal));
        // The positive button agrees to the video. The cash-out is sent after the video plays, and
        // then the review page opens.
        tap(((AlertDialog) waitDialog(AlertDialog.class)).getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.waitFor(() -> shadowOf(cash).peekNextStartedActivity() != null);
        assertEquals(CommitSuccessActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        // The request carries 0.3, the amount the page had selected.
        assertEquals("0.3", TestSupport.server().lastRequest("/v2/CashOut/doCashOutV2").fields.get("money"));
    }

    /** Check: the video closed early cashes nothing out. */
    @Test
    public void cashOutVideoClosedEarly() {
        CashActivity cash = cashPage();
        // Set only after the page has loaded, so that loading is unaffected and only the cash-out
        // video closes early.
        TTAdManagerHolder.sCloseEarly = true;
        int before = count("/v2/CashOut/doCashOutV2");
        tap(cash.findViewById(R.id.tv_withdrawal));
        tap(((AlertDialog) waitDialog(AlertDialog.class)).getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.waitFor(() -> "任务未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, count("/v2/CashOut/doCashOutV2"));
    }

    /** Check: too few sign-in days for the amount shows the days done and needed. */
    @Test
    public void tooFewSignInDays() throws Exception {
        // Raising sign_day_need from 1 to 7 leaves the user's 3 signed days short. The dialog then
        // shows (3/7) in place of a cash-out.
        vary("/v2/CashOut/cashOutPageV3", "\"sign_day_need\":1", "\"sign_day_need\":7");
        CashActivity cash = cashPage();
        tap(cash.findViewById(R.id.tv_withdrawal));
        Dialog dialog = waitDialog(SignNotEnoughDialog.class);
        assertEquals("提现需要累计签到7天\n目前已累计签到(3/7)", text(dialog.getWindow().getDecorView(), R.id.tv_cash_desp).toString());
    }

    /** An amount that needs downloaded games shows the games to download first. */
    @Test
    public void downloadGamesRequirement() {
        CashActivity cash = cashPage();
        // Row 1 of the amount list in the header is the amount that needs downloaded games.
        // Tapping withdraw fetches getDownList, and the dialog lists that reply's one game.
        clickItem(cash.headView, R.id.rv_withdrawal, 1);
        tap(cash.findViewById(R.id.tv_withdrawal));
        Dialog games = waitDialog(CashDownloadGameDialog.class);
        assertNotNull(TestSupport.server().lastRequest("/v2/CashOut/getDownList"));
        assertEquals(1, ((RecyclerView) games.findViewById(R.id.rv_game)).getAdapter().getItemCount());
    }

    /** Check: one withdrawal a day. */
    @Test
    public void alreadyWithdrawnToday() throws Exception {
        // today_cash_out set to 1 in the games reply stops the same amount at the once-a-day
        // toast.
        vary("/v2/CashOut/getDownList", "\"today_cash_out\":0", "\"today_cash_out\":1");
        CashActivity cash = cashPage();
        clickItem(cash.headView, R.id.rv_withdrawal, 1);
        tap(cash.findViewById(R.id.tv_withdrawal));
        TestSupport.waitFor(() -> "今天已经提现过".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The review page shows the support prompt. */
    @Test
    public void withdrawalResultAndSupport() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommitSuccessActivity done = Robolectric.buildActivity(CommitSuccessActivity.class, new Intent(mMain, CommitSuccessActivity.class)).setup().get();
        // The prompt text is waited for because it is filled after the successTip request.
        TestSupport.waitFor(() -> text(done.getWindow().getDecorView(), R.id.tv_fast_check).toString().equals("添加客服微信，加急审核"));
        assertNotNull(TestSupport.server().lastRequest("/v2/CashOut/successTip"));
    }

    /** An amount that needs an SMS check: the code is sent, checked, then the cash-out goes in. */
    @Test
    public void confirmPhoneBySmsBeforeWithdrawal() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        WithdrawalInfo amount = new WithdrawalInfo().setAmount("1");
        amount.setNeedSMSSign(1);
        // type 8, together with an amount whose needSMSSign is 1, opens the detail page as the SMS
        // check for that cash-out.
        Intent intent = new Intent(mMain, EditUserInfoDetailActivity.class).putExtra("type", 8).putExtra("cash", amount);
        EditUserInfoDetailActivity check = Robolectric.buildActivity(EditUserInfoDetailActivity.class, intent).setup().visible().get();
        View root = check.getWindow().getDecorView();
        // Only the middle four digits of the cached number are masked.
        assertEquals("138****1234", text(root, R.id.tv_phone).toString());
        tap(root, R.id.tv_send_sms);
        // The code is typed only after the send request has gone out, as a user would type it.
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v2/SendCode/sendCode") != null);
        ((EditText) root.findViewById(R.id.et_sms_code)).setText("2468");
        tap(root, R.id.tv_commit);
        TestSupport.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(CommitSuccessActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // The check request carries the typed code, and the cash-out request carries the amount 1
        // before the review page opens.
        assertEquals("2468", TestSupport.server().lastRequest("/v2/SendCode/ckeckCode").fields.get("code"));
        assertEquals("1", TestSupport.server().lastRequest("/v2/CashOut/doCashOutV2").fields.get("money"));
    }

    /** The cash game of the hot-task list is installed, as a download through the box leaves it. */
    private static void installCashGame() {
        install("com.example.jb");
        // Game id 201 is mapped to the installed package, so the hot-task row finds the game on
        // the device and offers the trial instead of a download.
        GameUtils.setPackageNameCache("201", "com.example.jb");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The cash-game card lists each game's points; the button of an installed game opens the 3-minute trial dialog,
     * which opens the game, counts the time left while the game is in front, and gives the points after the full 3
     * minutes; a refused claim says so.
     */
    @Test
    public void cashGames() throws Exception {
        installCashGame();
        tap(taskIndex().getView(), R.id.cl_money_task);
        TestSupport.waitFor(() -> shadowOf(mMain).peekNextStartedActivity() != null);
        // The controller is kept so the test can stop and restart HotTaskActivity, as when the
        // user switches to the game and back.
        ActivityController<HotTaskActivity> controller = Robolectric.buildActivity(HotTaskActivity.class, shadowOf(mMain).getNextStartedActivity()).setup().visible();
        HotTaskActivity hot = controller.get();
        TestSupport.waitFor(() -> hot.adapter.getData().size() == 1);
        assertEquals("金币大亨", hot.adapter.getData().get(0).getName());
        // The list asks for page 1 first.
        assertEquals("1", TestSupport.server().lastRequest("/v1/Game/game_cash_list").fields.get("p"));
        // Rows start after the adapter's header views, so the first game sits at the header count.
        int row = hot.adapter.getHeaderLayoutCount();
        TestSupport.waitFor(() -> hot.mHotTaskRv.findViewHolderForAdapterPosition(row) != null);
        assertEquals("+500积分", text(hot.mHotTaskRv.findViewHolderForAdapterPosition(row).itemView, R.id.tv_point));
        tap(hot.mHotTaskRv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.db_download));
        AwardScoreDialog dialog = (AwardScoreDialog) waitDialog(AwardScoreDialog.class);
        // Focus changes are delivered by hand, and the dialog refreshes its labels when it gets
        // them.
        dialog.onWindowFocusChanged(true);
        assertEquals("+500", dialog.tvAddScore.getText().toString());
        assertEquals(hot.getString(R.string.open_game), dialog.tvBtnToDown.getText().toString());
        tap(dialog.tvBtnToDown);
        assertEquals("com.example.jb", shadowOf(hot).getNextStartedActivity().getComponent().getPackageName());
        // Keeping the box stopped while 60 seconds pass counts as time spent in the game. 180000
        // ms minus 60000 leaves 120000, which shows as 02 minutes.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(120000, GameUtils.getCashTaskTime("201")); // the count stops while the box is in front
        dialog.onWindowFocusChanged(true);
        assertEquals("进入游戏，继续计时", dialog.tvBtnToDown.getText().toString());
        assertEquals("02", dialog.tvTimeMin.getText().toString());
        Thread.sleep(250); // the button takes one click in 200 ms
        tap(dialog.tvBtnToDown);
        controller.pause().stop();
        // Staying away for 125 seconds uses up the 120 seconds left, so on return the claim button
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        controller.start().resume();
        dialog.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, dialog.tvBtnGet.getVisibility());
        // code 0 in the claim reply refuses the claim, so the failure toast shows and the points
        // stay at 1200.
        vary("/v1/Task/doGameCashPlayTask", "\"code\":1", "\"code\":0");
        tap(dialog.tvBtnGet);
        TestSupport.waitFor(() -> "领取失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The stored original is served again, so the second claim succeeds.
        TestSupport.server().reply("/v1/Task/doGameCashPlayTask", mVaried.get("/v1/Task/doGameCashPlayTask"));
        // This again waits past the 200 ms window, so the repeated claim tap is not dropped.
        Thread.sleep(250);
        tap(dialog.tvBtnGet);
        TestSupport.waitFor(() -> "已领取".contentEquals(dialog.tvBtnGet.getText()));
        assertEquals("201", TestSupport.server().lastRequest("/v1/Task/doGameCashPlayTask").fields.get("game_id"));
        // 1700 is the 1200 from setUp plus the game's 500 points.
        assertEquals("1700", UserInfoCache.getUserInfo().getPoint());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    /** The invite page of tab 2 opens the invite link signed for the user. */
    @Test
    public void inviteFriends() {
        taskIndex();
        TaskFragment task = (TaskFragment) mMain.mFragments[2];
        // The invite entry moves the task pager to slot 3. That web page loads the invite link
        // with the user's sign s7 appended.
        tap(task.getView(), R.id.ll_invite);
        WebFragment invite = (WebFragment) task.fragments.get(3);
        TestSupport.waitFor(() -> task.mVpTask.getCurrentItem() == 3);
        assertEquals("http://api.release.example/v1/Share/invite?sign=s7", shadowOf(invite.mWebView).getLastLoadedUrl());
    }
}
