/*
 * Drives comment features on game and special pages end to end under Robolectric against
 * StubServer, and checks the recorded requests field by field. setUp logs in user 9 before each
 * test. The open helpers build the activity that real navigation would start and wait for its list
 * to load. Deeper pages are reached by clicking and building the activity from the intent the page
 * started. Refusal cases assert the latest toast and that sent() finds no request for the
 * endpoint. The asserted ids, names and counts match the stub server's replies.
 */
package com.yc.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.yc.gamebox.controller.activitys.CommentAddActivity;
import com.yc.gamebox.controller.activitys.CommentDetailsActivity;
import com.yc.gamebox.controller.activitys.GameDetailActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.ReportCommentActivity;
import com.yc.gamebox.controller.activitys.SpecialCommentActivity;
import com.yc.gamebox.controller.dialogs.DelMyCommentDialog;
import com.yc.gamebox.controller.dialogs.ReplyDetailDialog;
import com.yc.gamebox.controller.dialogs.ReceiveDialog;
import com.yc.gamebox.controller.dialogs.ShareCommentDialog;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.UserInfoCache;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments on games and specials. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class CommentTest extends TestSupport {
    /**
     * Endpoint paths as the stub server records them. sent(path) returns the newest request to a
     * path, or null if none was made.
     */
    private static final String GAME_ADD = "/v1/GameComment/comment";
    private static final String DELETE = "/v1/GameComment/delcomment";
    private static final String GAME_LIST = "/v1/GameComment/getCommentList";


    @Before
    public void setUp() {
        // The user is parsed with fastjson, so the JSON keys set the bean's fields.
        // likeLoggedOutOpensLogin swaps this user for a blank UserInfo to act logged out.
        UserInfoCache.setUserInfo(JSON.parseObject(
                "{\"user_id\":\"9\",\"sign\":\"s9\",\"nick_name\":\"小明\"}", UserInfo.class));
    }

    /** Rate, tap a hint phrase and send; the server gets the comment, the page shows "评论成功,待审核". */
    @Test
    public void writeRatedGameComment() {
        CommentAddActivity add = openAdd();
        RecyclerView hints = add.findViewById(R.id.rv_comment_hint);
        // RecyclerView only creates holders for laid-out rows, so layout is needed before
        // findViewHolderForAdapterPosition can return a non-null holder.
        TestSupport.waitFor(() -> hints.getAdapter().getItemCount() == 2);
        layout(hints);
        hints.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("画面精美，很耐玩", ((EditText) add.findViewById(R.id.et_user_comment)).getText().toString());
        // The rating bar is set directly through its field. The request then carries "4", not the
        // commentRank 5 that openAdd put in the intent, so the sent rank comes from the bar.
        add.rbUserComment.setRating(4);
        add.findViewById(R.id.tb_sub).performClick();
        StubServer.Request sent = waitRequest(GAME_ADD);
        assertEquals("101", sent.fields.get("game_id"));
        assertEquals("4", sent.fields.get("comment_rank"));
        assertEquals("画面精美，很耐玩", sent.fields.get("content"));
        Dialog done = waitDialog(ReceiveDialog.class);
        assertEquals("评论成功,待审核", ((TextView) done.findViewById(R.id.tv_submit_succeed)).getText().toString());
        // Finishing the activity happens in posted work, which is why idle() runs before the
        // isFinishing check.
        done.findViewById(R.id.tv_know).performClick();
        idle();
        assertTrue(add.isFinishing());
    }

    /** Check: no stars → "请选择星级再提交", nothing sent. */
    @Test
    public void commentWithoutStarsIsRefused() {
        CommentAddActivity add = openAdd();
        ((EditText) add.findViewById(R.id.et_user_comment)).setText("好玩");
        // Rating 0 with text present isolates the stars check from the empty-text check.
        add.rbUserComment.setRating(0);
        add.findViewById(R.id.tb_sub).performClick();
        idle();
        assertEquals("请选择星级再提交", ShadowToast.getTextOfLatestToast());
        assertNull(sent(GAME_ADD));
    }

    /** A special's comments page lists them; its add button writes a comment on the special. */
    @Test
    public void commentOnASpecial() {
        SpecialCommentActivity page = openSpecialComments();
        // The header count "(2)" agrees with the at-least-two rows openSpecialComments waited for.
        assertEquals("用户评价(2)", text(page.getWindow().getDecorView(), R.id.tv_user_comment));
        RecyclerView list = page.findViewById(R.id.recyclerview_com_detail);
        assertEquals("专题选得好", text(row(list, 0), R.id.tv_content));
        page.findViewById(R.id.iv_game_comment_add).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        CommentAddActivity add = Robolectric.buildActivity(CommentAddActivity.class, next).setup().visible().get();
        // The hint phrases are hidden on the special's add page, unlike the game's page in
        // writeRatedGameComment.
        assertEquals(View.GONE, add.findViewById(R.id.rv_comment_hint).getVisibility());
        ((EditText) add.findViewById(R.id.et_user_comment)).setText("期待更多专题");
        add.findViewById(R.id.tb_sub).performClick();
        StubServer.Request sent = waitRequest("/v1/SpecialComment/comment");
        assertEquals("12", sent.fields.get("special_id"));
        assertEquals("期待更多专题", sent.fields.get("content"));
        // No rating is touched in this test, yet the rank sent is "5".
        assertEquals("5", sent.fields.get("comment_rank"));
        waitDialog(ReceiveDialog.class);
    }

    /** Check: an empty comment is refused, "评论内容不能为空". */
    @Test
    public void emptyCommentIsRefused() {
        SpecialCommentActivity page = openSpecialComments();
        page.findViewById(R.id.iv_game_comment_add).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        CommentAddActivity add = Robolectric.buildActivity(CommentAddActivity.class, next).setup().visible().get();
        // The text field is left untouched, so the empty-content check runs before anything is
        // sent.
        add.findViewById(R.id.tb_sub).performClick();
        idle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/v1/SpecialComment/comment"));
    }

    /** The game's comment tab lists the comments with my own on top; "最新评论" reloads by comment time. */
    @Test
    public void readAndSortGameComments() {
        RecyclerView list = openGameComments();
        StubServer.Request first = sent(GAME_LIST);
        assertEquals("101", first.fields.get("game_id"));
        // The first load orders by "reply". Row 0 is a header with my own comments in a nested
        // list, so other users' comments start at row 1.
        assertEquals("reply", first.fields.get("order_type"));
        assertEquals("关卡设计很用心", text(row(list, 1), R.id.tv_content));
        assertEquals("小红", text(row(list, 1), R.id.tv_user_name));
        assertEquals("共1条回复>", text(row(list, 1), R.id.tv_comment_show));
        RecyclerView mine = row(list, 0).findViewById(R.id.rl_my_comment);
        assertEquals("我的评论", text(row(mine, 0), R.id.tv_content));
        row(list, 0).findViewById(R.id.tv_new_comment).performClick();
        // This is a reference comparison: the reload is seen once sent() returns a different
        // Request object than the first one.
        TestSupport.waitFor(() -> sent(GAME_LIST) != first);
        assertEquals("comment", sent(GAME_LIST).fields.get("order_type"));
        // Changing the order reloads from page 1 rather than continuing the current page.
        assertEquals("1", sent(GAME_LIST).fields.get("p"));
    }

    /** Check: a comment still under review does not open, "评论待审核". */
    @Test
    public void commentUnderReviewDoesNotOpen() {
        RecyclerView list = openGameComments();
        // Row 2 is the comment still under review.
        row(list, 2).performClick();
        idle();
        assertEquals("评论待审核", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no details page must have been started.
        assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    /** The heart on a comment likes it: the server gets is_up=1 and the count goes up. */
    @Test
    public void likeAComment() {
        RecyclerView list = openGameComments();
        row(list, 1).findViewById(R.id.tv_like_count).performClick();
        StubServer.Request sent = waitRequest("/v1/GameComment/commentUp");
        assertEquals("31", sent.fields.get("comment_id"));
        assertEquals("1", sent.fields.get("is_up"));
        // The count changes only after the server's reply is handled, so the test waits for the
        // text instead of reading it right after the click.
        TestSupport.waitFor(() -> "4".equals(text(row(list, 1), R.id.tv_like_count)));
    }

    /** Check: logged out, the heart opens the login page. */
    @Test
    public void likeLoggedOutOpensLogin() {
        // The blank user is set before the page opens, so the page is built logged out.
        UserInfoCache.setUserInfo(new UserInfo());
        RecyclerView list = openGameComments();
        row(list, 1).findViewById(R.id.tv_like_count).performClick();
        idle();
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A comment opens with its replies; replying to a reply sends it and puts it on top. */
    @Test
    public void openCommentAndReply() {
        CommentDetailsActivity details = openDetails();
        RecyclerView replies = details.findViewById(R.id.recyclerView);
        assertEquals("关卡设计很用心", text(row(replies, 0), R.id.tv_content));
        // In the details list, row 0 is the parent comment shown in tv_content, and replies follow
        // using tv_cd_content.
        assertEquals("同感", text(row(replies, 1), R.id.tv_cd_content));
        row(replies, 1).performClick();
        // Tapping a reply opens ReplyDetailDialog, whose reply button switches the input to answer
        // that reply; the hint then names its author.
        waitDialog(ReplyDetailDialog.class).findViewById(R.id.tv_reply).performClick();
        EditText input = details.findViewById(R.id.et_input_comment);
        assertEquals("回复：小刚", input.getHint().toString());
        input.setText("我也觉得");
        details.findViewById(R.id.tv_send).performClick();
        StubServer.Request sent = waitRequest(GAME_ADD);
        assertEquals("我也觉得", sent.fields.get("content"));
        assertEquals("3", sent.fields.get("comment_type"));
        // The reply is tied to parent comment 31 and to reply 41, the one that was tapped.
        assertEquals("31", sent.fields.get("comment_id"));
        assertEquals("41", sent.fields.get("reply_id"));
        assertEquals("101", sent.fields.get("game_id"));
        waitDialog(ReceiveDialog.class);
        // The new reply takes row 1, above the replies that were there before.
        assertEquals("我也觉得", text(row(replies, 1), R.id.tv_cd_content));
    }

    /** Check: an empty reply is refused, "回复评论内容不能为空". */
    @Test
    public void emptyReplyIsRefused() {
        CommentDetailsActivity details = openDetails();
        details.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals("回复评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(sent(GAME_ADD));
    }

    /** "删除" on my comment asks first in a bottom sheet; confirming deletes it on the server and in the list. */
    @Test
    public void deleteMyComment() {
        RecyclerView list = openGameComments();
        RecyclerView mine = row(list, 0).findViewById(R.id.rl_my_comment);
        // My comment lives in the nested list inside row 0, so the delete icon is found there.
        row(mine, 0).findViewById(R.id.iv_del_my_comment).performClick();
        Dialog sheet = waitDialog(DelMyCommentDialog.class);
        // Opening the sheet alone must not send the delete; only the confirm button does.
        assertNull(sent(DELETE));
        sheet.findViewById(R.id.tv_delete_del).performClick();
        StubServer.Request sent = waitRequest(DELETE);
        assertEquals("35", sent.fields.get("comment_id"));
        assertEquals("101", sent.fields.get("game_id"));
        // The nested list empties only after the server answers, hence the wait.
        TestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 0);
        assertFalse(sheet.isShowing());
    }

    /** "举报" on a comment opens the report page; a reason and a note are sent, "举报提交成功". */
    @Test
    public void reportAComment() {
        ReportCommentActivity report = openReport();
        assertEquals("小红", text(report.getWindow().getDecorView(), R.id.tv_report_name));
        assertEquals("关卡设计很用心", text(report.getWindow().getDecorView(), R.id.tv_report_content));
        RecyclerView reasons = report.findViewById(R.id.rv_report);
        assertEquals("垃圾广告", text(row(reasons, 1), R.id.tv_report));
        // The click goes to cl_report inside the row, not the row itself. Reason row 1 is sent as
        // reason "2".
        row(reasons, 1).findViewById(R.id.cl_report).performClick();
        ((EditText) report.findViewById(R.id.et_add_report)).setText("刷屏");
        report.findViewById(R.id.tv_read_submit).performClick();
        StubServer.Request sent = waitRequest("/v1/GameReport/addReport");
        assertEquals("2", sent.fields.get("reason"));
        assertEquals("刷屏", sent.fields.get("intro"));
        assertEquals("101", sent.fields.get("game_id"));
        // The toast is read only after the page starts finishing, once the submit reply has been
        // handled.
        TestSupport.waitFor(report::isFinishing);
        assertEquals("举报提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** Check: no reason chosen, "请选择举报原因". */
    @Test
    public void reportWithoutReasonIsRefused() {
        ReportCommentActivity report = openReport();
        report.findViewById(R.id.tv_read_submit).performClick();
        idle();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // The page stays open when no reason is chosen.
        assertFalse(report.isFinishing());
    }

    /** "举报" from the pop-up menu of 小红's comment in the game's list, and the report page it starts. */
    private ReportCommentActivity openReport() {
        RecyclerView list = openGameComments();
        // The menu entries are found inside row 1's own views, so the row's layout holds them once
        // iv_more has been tapped.
        row(list, 1).findViewById(R.id.iv_more).performClick();
        row(list, 1).findViewById(R.id.tv_comment_report).performClick();
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        ReportCommentActivity report = Robolectric.buildActivity(ReportCommentActivity.class, next).setup().visible().get();
        RecyclerView reasons = report.findViewById(R.id.rv_report);
        // Both report reasons must be loaded before a test taps one by position.
        TestSupport.waitFor(() -> reasons.getAdapter().getItemCount() == 2);
        return report;
    }

    /** "分享" on a comment shows it as a card; WeChat gets the card image, "分享成功！". */
    @Test
    public void shareACommentAsImage() {
        RecyclerView list = openGameComments();
        row(list, 1).findViewById(R.id.iv_more).performClick();
        row(list, 1).findViewById(R.id.tv_comment_share).performClick();
        Dialog card = waitDialog(ShareCommentDialog.class);
        // This waits until the card has been laid out with a real height before its texts are read
        // and it is shared.
        TestSupport.waitFor(() -> card.findViewById(R.id.cl_share_content).getHeight() > 0);
        assertEquals("关卡设计很用心", text(card.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("星际远航", text(card.getWindow().getDecorView(), R.id.tv_game_name));
        card.findViewById(R.id.ll_wx).performClick();
        idle();
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        // A successful share also dismisses the card.
        assertFalse(card.isShowing());
    }

    /** The game's comment list, a tap on 小红's comment, and the details page it starts, loaded. */
    private CommentDetailsActivity openDetails() {
        RecyclerView list = openGameComments();
        row(list, 1).performClick();
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        CommentDetailsActivity details = Robolectric.buildActivity(CommentDetailsActivity.class, next).setup().visible().get();
        RecyclerView replies = details.findViewById(R.id.recyclerView);
        // At least two rows means the parent comment plus at least one reply.
        TestSupport.waitFor(() -> replies.getAdapter().getItemCount() >= 2);
        return details;
    }

    /** SpecialCommentActivity as the special's page opens it (comment icon), its list loaded. */
    private static SpecialCommentActivity openSpecialComments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialCommentActivity.class)
                .putExtra("special_id", "12").putExtra("special_name", "太空专题").putExtra("special_img", "");
        SpecialCommentActivity page = Robolectric.buildActivity(SpecialCommentActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recyclerview_com_detail);
        // The adapter may still be null right after setup, so it is checked before its count.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        return page;
    }

    /** GameDetailActivity of game 101 on its "评论" tab, the list loaded and laid out. */
    private RecyclerView openGameComments() {
        GameInfo game = new GameInfo();
        game.setId("101");
        game.setName("星际远航");
        game.setStatus(1);
        game.setApkUrl("http://api.release.example/apk/g101.apk");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("game_info", game);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().visible().get();
        // Pending work from the page's setup runs before the pager is turned to the comment tab at
        // index 1.
        idle();
        ((ViewPager) detail.findViewById(R.id.vp_detail)).setCurrentItem(1);
        RecyclerView list = detail.findViewById(R.id.rv_game_comment);
        // Three rows cover the header with my comment, 小红's comment at row 1, and the comment
        // under review at row 2.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // The list is laid out so that row() can reach row views.
        layout(list);
        return list;
    }

    /** CommentAddActivity with the extras the game page's add button gives it. */
    private static CommentAddActivity openAdd() {
        // net_url chooses the game comment endpoint, which is why the test writing a game comment
        // waits on GAME_ADD.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAddActivity.class)
                .putExtra("game_id", "101").putExtra("special_id", "").putExtra("title", "星际远航")
                .putExtra("commentRank", 5).putExtra("net_url", com.yc.gamebox.constant.Config.COMMENT_ADD_GAME_URL);
        return Robolectric.buildActivity(CommentAddActivity.class, intent).setup().visible().get();
    }
}
