/*
 * Exercises the game detail page and what hangs off it: favourites, off-shelf games, sharing,
 * screenshots, introduction, permissions, contacts, feedback, bounty tasks, topics and the gift
 * centre with 我的礼包. Each test builds MainActivity directly, reaches a page by tapping a list row
 * or a 我的 grid item, and uses start to take the intent the tap queued and build that exact
 * activity. Checks read view text, dialogs, toasts, the clipboard and the form fields the test
 * server recorded. The protocol flag set before each test and the cached login user are shared
 * MMKV and static state that the flows read.
 */
package com.yc.gamebox;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.CollectActivity;
import com.yc.gamebox.controller.activitys.GameDetailWebActivity;
import com.yc.gamebox.controller.activitys.GameImageGalleryActivity;
import com.yc.gamebox.controller.activitys.GameOffShelfActivity;
import com.yc.gamebox.controller.activitys.GiftDetailActivity;
import com.yc.gamebox.controller.activitys.GiftIndexActivity;
import com.yc.gamebox.controller.activitys.GiftListActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.MyGiftActivity;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.controller.dialogs.GamePermissionDialog;
import com.yc.gamebox.controller.dialogs.ReceiveDialog;
import com.yc.gamebox.controller.dialogs.RewardTaskSuccessDialog;
import com.yc.gamebox.model.bean.PersonalItem;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.GameInfoItem;
import com.yc.gamebox.controller.activitys.FeedBackActivity;
import com.yc.gamebox.controller.activitys.GameDetailActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.dialogs.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class GameDetailTest extends TestSupport {
    @Before
    public void setUp() {
        // MainActivity is built here without SplashActivity, so the protocol flag is set directly
        // before every test.
        MMKV.defaultMMKV().putBoolean("protocol", true);
    }

    /** A featured game card opens its detail page with header, intro and comment badge. */
    @Test
    public void gameCardOpensDetail() {
        GameDetailActivity detail = openDetail();
        assertEquals("星际远航", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The detail page requests its data with the card's game id, 101.
        assertEquals("101", TestSupport.server().lastRequest("/v1/Game/detail").fields.get("game_id"));
    }

    /** 我的 → 我的收藏 lists the game; in its detail 已收藏 → tap sends is_fav=0 and shows 收藏 (a failed request says 收藏失败). */
    @Test
    public void manageFavorites() throws InterruptedException {
        login();
        CollectActivity collect = openMyItem(main(), "我的收藏", CollectActivity.class);
        // The favourites list is requested for the logged-in user, id 9.
        assertEquals("9", TestSupport.server().lastRequest("/v1/GameFav/getList").fields.get("user_id"));
        GameDetailActivity detail = clickRow(collect, R.id.rv_collect, 0, GameDetailActivity.class);
        TextView like = detail.findViewById(R.id.tv_like);
        assertEquals("已收藏", like.getText().toString());
        // The server answers collect with the body "x", so the request fails and the label must
        // stay 已收藏.
        TestSupport.server().reply("/v1/GameFav/collect", "x");
        like.performClick();
        TestSupport.waitFor(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", like.getText().toString());
        // The normal data reply for the path is restored before the second tap.
        TestSupport.server().reply("/v1/GameFav/collect", dataReply("/v1/GameFav/collect"));
        Thread.sleep(250); // the button takes one click in 200 ms
        like.performClick();
        TestSupport.waitFor(() -> "收藏".contentEquals(like.getText()));
        StubServer.Request req = TestSupport.server().lastRequest("/v1/GameFav/collect");
        assertEquals("101", req.fields.get("game_id"));
        // Un-favouriting sends is_fav 0 for game 101.
        assertEquals("0", req.fields.get("is_fav"));
    }

    /** An off-shelf favourite opens the off-shelf page with related games instead of the detail. */
    @Test
    public void offShelfGame() {
        login();
        CollectActivity collect = openMyItem(main(), "我的收藏", CollectActivity.class);
        // Row 1 of the favourites is the off-shelf game, which starts GameOffShelfActivity instead
        // of the detail.
        GameOffShelfActivity off = clickRow(collect, R.id.rv_collect, 1, GameOffShelfActivity.class);
        assertEquals("该游戏已下架！", ((TextView) off.findViewById(R.id.tv_message)).getText().toString());
        // The related games come from a detail request for game 103, so the test waits until the
        // latest detail request has that id.
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Game/detail") != null
                && "103".equals(TestSupport.server().lastRequest("/v1/Game/detail").fields.get("game_id")));
        assertEquals("江湖小镇", rowText(off, R.id.rv_relate_game, 0, R.id.tv_name));
    }

    /** Check: a logged-out user tapping 收藏 gets the login page. */
    @Test
    public void favoriteLoggedOutOpensLogin() {
        GameDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_like).performClick();
        // start fails unless the next started activity is LoginActivity.
        start(detail, LoginActivity.class);
    }

    /** 分享 → 微信 reports 分享成功; 复制链接 puts the share URL on the clipboard. */
    @Test
    public void shareGame() {
        GameDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_share).performClick();
        // The share dialog shows after the click returns, so it is awaited before tapping its
        // items.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx));
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_link));
        TestSupport.waitFor(() -> "复制下载链接成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The copied link is the share URL for game 101.
        assertEquals("http://api.release.example/share/101", clipText(detail));
    }

    /** A screenshot opens the gallery; 保存 copies the image to DCIM for the gallery scanner. */
    @Test
    public void saveScreenshot() {
        GameDetailActivity detail = openDetail();
        GameImageGalleryActivity gallery = clickRow(detail, R.id.rv_ppt, 0, GameImageGalleryActivity.class);
        gallery.findViewById(R.id.tv_save).performClick();
        // The saved image's path is recorded by the media scanner shadow once the copy completes.
        TestSupport.waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        // The file must be a non-empty PNG.
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
    }

    /** The intro block opens the full HTML introduction; 权限列表 lists the permissions. */
    @Test
    public void introductionAndPermissions() {
        GameDetailActivity detail = openDetail();
        // The version row's content view shows 1.0 from the detail data.
        assertEquals("1.0", ((GameInfoItem) detail.findViewById(R.id.gii_version)).getContent().getText().toString());
        detail.findViewById(R.id.ll_introduction).performClick();
        GameDetailWebActivity web = start(detail, GameDetailWebActivity.class);
        WebView page = web.findViewById(R.id.webview);
        // The introduction is loaded as HTML through loadDataWithBaseURL, so the shadow's last
        // data is the full text.
        assertEquals("<p>完整介绍：驾驶飞船探索银河</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        detail.findViewById(R.id.gii_permission).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GamePermissionDialog);
        // Each permission row is prefixed with "· ".
        assertEquals("· 访问网络", rowText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_game_permission), 0, R.id.tv_permission_name));
    }

    /** Tapping the score scrolls the intro, which holds the page's content, to its score block. */
    @Test
    public void scoreTapScrollsToScores() {
        GameDetailActivity detail = openDetail();
        NestedScrollView scroll = detail.findViewById(R.id.scroll_view);
        View score = detail.findViewById(R.id.cl_score);
        // The score block must be visible and laid out with a nonzero top; otherwise a scroll
        // position of 0 would match trivially.
        TestSupport.waitFor(() -> score.getVisibility() == View.VISIBLE && score.getTop() > 0);
        detail.findViewById(R.id.fl_score).performClick();
        // The scroll view ends exactly at the score block's top.
        assertEquals(score.getTop(), scroll.getScrollY());
    }

    /** The contact rows show the game's QQ group and e-mail; tapping opens QQ or copies the address. */
    @Test
    public void contactService() {
        GameDetailActivity detail = openDetail();
        assertEquals("QQ群: 123456", ((TextView) detail.findViewById(R.id.tv_qqun_title)).getText().toString());
        // The game has no WeChat contact, so its row stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_weixin).getVisibility());
        detail.findViewById(R.id.tv_qqun).performClick();
        // QQ is started from the application context, so the intent is read from the application
        // shadow.
        Intent qq = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertTrue(qq.getDataString().startsWith("mqqapi://card/show_pslcard") && qq.getDataString().contains("uin=123456"));
        detail.findViewById(R.id.tv_phone).performClick();
        assertEquals("kf@example.com", clipText(detail));
        // Tapping the e-mail copies it and confirms with 复制成功.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** 反馈 → tick a reason, write a note, 提交 sends them for the game and says 提交成功！. */
    @Test
    public void sendFeedback() {
        GameDetailActivity detail = openDetail();
        detail.findViewById(R.id.ih_app_info).findViewById(R.id.tv_more).performClick();
        FeedBackActivity feedback = start(detail, FeedBackActivity.class);
        // Row 1 reads 闪退; ticking it sends reason 2.
        assertEquals("闪退", rowText(feedback, R.id.rv_problem, 1, R.id.tv_problem));
        clickRow(feedback, R.id.rv_problem, 1);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("打开就闪退");
        // Submitting goes through tap so the click's follow-up runs before waiting for the toast.
        tap(feedback.findViewById(R.id.tv_commit));
        TestSupport.waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.Request req = TestSupport.server().lastRequest("/v1/GameFeedback/addFeedback");
        assertEquals("101", req.fields.get("game_id"));
        assertEquals("2", req.fields.get("reason"));
        assertEquals("打开就闪退", req.fields.get("intro"));
    }

    /** The 赏金任务 tab lists the game's tasks; tapping a finished one claims its points. */
    @Test
    public void claimBountyTask() {
        login();
        Context app = RuntimeEnvironment.getApplication();
        // Bounty tasks need usage access, granted for this process's uid and package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        GameDetailActivity detail = openDetail();
        View tab = findText(detail.findViewById(R.id.mi_detail), "赏金任务");
        // The label found by text has no listener of its own, so parents are climbed until the
        // clickable tab view is reached.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        TestSupport.waitFor(() -> detail.findViewById(R.id.rv_game_task) != null);
        clickRow(detail, R.id.rv_game_task, 0);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardTaskSuccessDialog);
        StubServer.Request req = TestSupport.server().lastRequest("/v2/BountyTask/receiveBountyTask");
        // Claiming sends the first task's id, 31.
        assertEquals("31", req.fields.get("task_id"));
        assertEquals("1200≈1.20", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_score)).getText().toString());
        // The cached user's points are updated to 1200 from the claim reply.
        assertEquals("1200", UserInfoCache.getUserInfo().getPoint());
    }

    /** The 话题 tab opens the game's topic page and the pager goes back to 简介. */
    @Test
    public void topicTabOpensTopic() {
        GameDetailActivity detail = openDetail();
        View tab = findText(detail.findViewById(R.id.mi_detail), "话题");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The topic intent carries the game's TopicInfo, id 7, as a Serializable extra.
        assertEquals("7", ((TopicInfo) next.getSerializableExtra("info")).getId());
        // The pager is back on its first page, 简介, after the topic page opens.
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.vp_detail)).getCurrentItem());
    }

    /** 我的礼包 → 去领礼包 shows the gift centre; 特权礼包 "全部" opens that category's list. */
    @Test
    public void browseGiftCentre() {
        GiftIndexActivity index = openGiftIndex();
        assertEquals("星际远航新手礼包", rowText(index, R.id.rv_vip_gift, 0, R.id.tv_name));
        index.findViewById(R.id.ih_vip_gift_head).findViewById(R.id.tv_more).performClick();
        GiftListActivity list = start(index, GiftListActivity.class);
        assertEquals("江湖小镇豪华礼包", rowText(list, R.id.rv_gift_list, 1, R.id.tv_name));
        // The 全部 link asks the gift list for the privilege_gift category.
        assertEquals("privilege_gift", TestSupport.server().lastRequest("/v1/Gift/giftList").fields.get("cat_en"));
        assertEquals(LoadMoreStatus.End, list.mBaseGiftAdapter.getLoadMoreModule().getLoadMoreStatus()); // a short page is the last
    }

    /** 领取 on a gift row shows the code in a dialog; 复制 copies it. */
    @Test
    public void claimGiftCode() {
        GiftIndexActivity index = openGiftIndex();
        RecyclerView vip = index.findViewById(R.id.rv_vip_gift);
        TextView claim = vip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gift_item_submit);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        // The dialog is awaited until it is showing, since the latest dialog may exist before it
        // shows.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReceiveDialog && ShadowDialog.getLatestDialog().isShowing());
        // Claiming sends the first gift's id, 501.
        assertEquals("501", TestSupport.server().lastRequest("/v1/Gift/receive").fields.get("gift_id"));
        ReceiveDialog dialog = (ReceiveDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜您领取成功", dialog.mSubmitSucceedTv.getText().toString());
        assertEquals("兑换码：XY-2026-ABCD", dialog.mCodeTv.getText().toString());
        // The button copies the code and confirms with a toast.
        dialog.mKnowTv.performClick();
        assertEquals("复制激活码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("XY-2026-ABCD", clipText(index));
    }

    /** A gift row opens its detail (the centre closes); 领取 there, then 复制激活码. */
    @Test
    public void giftDetailClaimAndCopy() {
        GiftIndexActivity index = openGiftIndex();
        GiftDetailActivity detail = clickRow(index, R.id.rv_vip_gift, 0, GiftDetailActivity.class);
        // Opening a gift's detail finishes the gift centre.
        assertTrue(index.isFinishing());
        TextView submit = detail.findViewById(R.id.tv_submit);
        // The submit label is 领取 only once the gift detail has loaded.
        TestSupport.waitFor(() -> "领取".contentEquals(submit.getText()));
        assertEquals("星际远航新手礼包", ((TextView) detail.findViewById(R.id.tv_gift_name)).getText().toString());
        // tap idles the main looper so the debounce flag clears before the second tap.
        tap(submit);
        TestSupport.waitFor(() -> "复制激活码".contentEquals(submit.getText()));
        // Claiming shows a dialog and relabels the button 复制激活码.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(submit);
        // The second tap on the same button copies the code instead of claiming again.
        assertEquals("复制激活码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("XY-2026-ABCD", clipText(detail));
    }

    /** 我的礼包 lists my codes; 编辑, tick one, 删除 sends its id and drops the row. */
    @Test
    public void deleteMyGift() {
        MyGiftActivity mine = openMyGifts();
        RecyclerView list = mine.findViewById(R.id.rv_gift);
        // My gifts start with two codes.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView edit = mine.findViewById(R.id.ih_head).findViewById(R.id.tv_more);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        // In edit mode a row click ticks that gift rather than opening it.
        clickRow(mine, R.id.rv_gift, 0);
        mine.findViewById(R.id.tv_gift_confirm).performClick();
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Gift/delGift") != null);
        // Only the ticked gift's id, 503, is sent.
        assertEquals("503", TestSupport.server().lastRequest("/v1/Gift/delGift").fields.get("gift_ids"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The check bar closes when edit mode ends after deleting.
        TestSupport.waitFor(() -> mine.findViewById(R.id.ll_gift_check).getVisibility() == View.GONE);
    }

    /** Check: 删除 with nothing ticked just leaves edit mode and sends nothing. */
    @Test
    public void deleteNothingLeavesEditMode() {
        MyGiftActivity mine = openMyGifts();
        RecyclerView list = mine.findViewById(R.id.rv_gift);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The count is taken before edit mode, so an unchanged count later proves nothing was
        // sent.
        long sent = TestSupport.server().requests().stream().filter(r -> r.path.equals("/v1/Gift/delGift")).count();
        mine.findViewById(R.id.ih_head).findViewById(R.id.tv_more).performClick();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_gift_check).getVisibility());
        mine.findViewById(R.id.tv_gift_confirm).performClick();
        assertEquals(View.GONE, mine.findViewById(R.id.ll_gift_check).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(sent, TestSupport.server().requests().stream().filter(r -> r.path.equals("/v1/Gift/delGift")).count());
    }

    private static MyGiftActivity openMyGifts() {
        login();
        return openMyItem(main(), "我的礼包", MyGiftActivity.class);
    }

    private static GiftIndexActivity openGiftIndex() {
        // The gift centre is reached from 我的礼包's 去领礼包 button, so it always runs logged in.
        MyGiftActivity mine = openMyGifts();
        mine.findViewById(R.id.tv_go_gift).performClick();
        GiftIndexActivity index = start(mine, GiftIndexActivity.class);
        RecyclerView vip = index.findViewById(R.id.rv_vip_gift);
        // Waits until the first VIP gift row is bound, which callers read or tap right away.
        TestSupport.waitFor(() -> vip.findViewHolderForAdapterPosition(0) != null);
        return index;
    }

    private static String rowText(Activity activity, int listId, int pos, int textId) {
        return rowText(activity.findViewById(listId), pos, textId);
    }

    private static String rowText(RecyclerView list, int pos, int textId) {
        // Scrolling binds the row before its holder is awaited and its text read.
        list.scrollToPosition(pos);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(pos).itemView.findViewById(textId)).getText().toString();
    }

    private static String clipText(Context context) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; an empty clipboard throws.
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }


    /** A tap on a ButterKnife @OnClick view; idling lets its debounce (a static flag) re-enable clicks. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login() {
        // User 9 with sign s9; manageFavorites checks that id 9 reaches the favourites request.
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"9\",\"sign\":\"s9\",\"nick_name\":\"玩家\"}", UserInfo.class));
    }

    private static MainActivity main() {
        // Builds MainActivity straight away without the splash, relying on the protocol flag set
        // in setUp.
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** Taps the item named name in the 我的 tab's grid. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openMyItem(MainActivity main, String name, Class<T> cls) {
        // Tab index 3 is the 我的 tab, whose grid is inflated lazily.
        main.tab(3);
        TestSupport.waitFor(() -> main.findViewById(R.id.rv_personal) != null);
        RecyclerView items = main.findViewById(R.id.rv_personal);
        TestSupport.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        List<PersonalItem> data = ((BaseQuickAdapter<PersonalItem, ?>) items.getAdapter()).getData();
        int pos = 0;
        // A linear search by name; a missing name ends in IndexOutOfBoundsException.
        while (!name.equals(data.get(pos).getName())) {
            pos++;
        }
        return clickRow(main, R.id.rv_personal, pos, cls);
    }

    private static <T extends Activity> T clickRow(Activity from, int listId, int pos, Class<T> cls) {
        // The click and the start are separate, so callers that open nothing use the two-argument
        // form.
        clickRow(from, listId, pos);
        return start(from, cls);
    }

    private static void clickRow(Activity from, int listId, int pos) {
        RecyclerView list = from.findViewById(listId);
        list.scrollToPosition(pos);
        // Scrolling first ensures the row at pos is bound before it is clicked.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Taps the first featured game on the Main screen. */
    private static GameDetailActivity openDetail() {
        return clickRow(main(), R.id.rv_selected, 0, GameDetailActivity.class);
    }

    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        // The tap may start its activity after the click returns, so the test waits for a queued
        // intent, which must name cls.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().visible().get();
        // A detail page is returned only after its description has loaded, so callers see filled
        // content.
        if (activity instanceof GameDetailActivity) {
            TestSupport.waitFor(() -> activity.findViewById(R.id.tv_desp) != null
                    && ((TextView) activity.findViewById(R.id.tv_desp)).getText().toString().contains("驾驶飞船"));
        }
        return activity;
    }
}
