package com.yc.gamebox;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.gamebox.controller.activitys.CollectActivity;
import com.yc.gamebox.controller.activitys.DynamicDetailActivity;
import com.yc.gamebox.controller.activitys.DynamicPostActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.ReportActivity;
import com.yc.gamebox.controller.activitys.SearchTopicActivity;
import com.yc.gamebox.controller.dialogs.DynamicReplyDialog;
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.dialogs.ShareDialog;
import com.yc.gamebox.controller.fragments.AllCommentDialogFragment;
import com.yc.gamebox.controller.fragments.CollectDynamicFragment;
import com.yc.gamebox.controller.fragments.CommunityFragment;
import com.yc.gamebox.controller.fragments.FollowDynamicFragment;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community: feed, posts, likes, comments, tips, collections, shares, reports. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class CommunityTest extends TestSupport {
    private static final String REPLIES = "/v2/Tweet/getTweetDiscussList";
    private static final String TOPIC_SEARCH = "/v2/Topic/search";

    private MainActivity mMain;

    @Before
    public void setUp() {
        UserInfoCache.setUserInfo(JSON.parseObject(
                "{\"user_id\":\"9\",\"sign\":\"s9\",\"nick_name\":\"小明\",\"mobile\":\"13800001234\",\"open_id\":\"o9\"}", UserInfo.class));
    }

    /** Tab 4 shows the hot topics and the "全部" feed with the official header and the posts. */
    @Test
    public void browseFeedAndTopics() {
        CommunityFragment community = openCommunity();
        RecyclerView topics = community.mRvTopic;
        TestSupport.waitFor(() -> topics.getAdapter().getItemCount() == 2);
        assertEquals("王者荣耀", text(row(topics, 0), R.id.tv_topic));
        RecyclerView feed = feed(community).mRvDynamic;
        assertEquals("小红", text(row(feed, 1), R.id.tv_name));
        assertEquals("社区公约", text(row(feed(community).officialHeadView.mRvOfficialDynamic, 0), R.id.tv_title));
        assertEquals("0", sent("/v2/Tweet/index").fields.get("last_tweet_id"));
    }

    /** The "关注" page lists posts of the people and topics I follow, the follow shown as "已关注". */
    @Test
    public void browseFollowedPosts() {
        RecyclerView list = openFollowed();
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("阿杰", text(row(list, 0), R.id.tv_name));
        assertEquals("已关注", text(row(list, 0), R.id.tv_follow));
        assertEquals("0", sent("/v2/Tweet/myFollowTweetList").fields.get("last_topic_tweet_id"));
    }

    /** Check: logged out, the "关注" page says "你还没有登录" and asks nothing of the server. */
    @Test
    public void followedPostsLoggedOut() {
        UserInfoCache.setUserInfo(new UserInfo());
        RecyclerView list = openFollowed();
        assertEquals("你还没有登录", text(row(list, 0), R.id.tv_message));
        assertNull(sent("/v2/Tweet/myFollowTweetList"));
    }

    /** Tab 4 turned to its "关注" page; that page's list. */
    private RecyclerView openFollowed() {
        CommunityFragment community = openCommunity();
        community.mViewPager.setCurrentItem(1);
        idle();
        FollowDynamicFragment page = (FollowDynamicFragment) ((ListFragmentAdapter) community.mViewPager.getAdapter()).getData().get(1);
        return page.mRvFollowDynamic;
    }

    /** A post card opens its page: the post, the poster's phone, and the comments, each under its poster's name, with a reply preview. */
    @Test
    public void readADynamic() {
        DynamicDetailActivity detail = openDetail();
        View head = detail.findViewById(R.id.dtv_content).getRootView();
        assertEquals("华为 P40", text(head, R.id.tv_phone));
        assertEquals("70", sent("/v2/Tweet/getTweetDetail").fields.get("tweet_id"));
        assertEquals("new", sent(REPLIES).fields.get("order_type"));
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        View comment = row(comments, 1);
        assertEquals("小刚", text(comment, R.id.tv_name));
        assertEquals("恭喜恭喜", text(comment, R.id.tv_desp));
        assertEquals("共3条回复 >", text(comment, R.id.tv_see_all_comment));
    }

    /** The heart on a post card likes it: the server gets is_up=1, the count goes from 5 to 6. */
    @Test
    public void likeADynamic() {
        RecyclerView feed = feed(openCommunity()).mRvDynamic;
        row(feed, 1).findViewById(R.id.tv_like).performClick();
        StubServer.Request sent = waitRequest("/v2/Tweet/tweetUp");
        assertEquals("70", sent.fields.get("tweet_id"));
        assertEquals("1", sent.fields.get("is_up"));
        TestSupport.waitFor(() -> "6".equals(text(row(feed, 1), R.id.tv_like)));
    }

    /** Check: logged out, the heart says "请先登录" and opens the login page. */
    @Test
    public void likeLoggedOutOpensLogin() {
        UserInfoCache.setUserInfo(new UserInfo());
        RecyclerView feed = feed(openCommunity()).mRvDynamic;
        row(feed, 1).findViewById(R.id.tv_like).performClick();
        idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        assertNull(sent("/v2/Tweet/tweetUp"));
    }

    /** "回复楼主" with forwarding ticked sends the comment; "评论成功" and the comments reload. */
    @Test
    public void commentOnADynamic() {
        DynamicDetailActivity detail = openDetail();
        StubServer.Request listed = sent(REPLIES);
        detail.findViewById(R.id.tv_reply).performClick();
        Dialog reply = waitDialog(DynamicReplyDialog.class);
        ((EditText) reply.findViewById(R.id.et_reply)).setText("真厉害");
        reply.findViewById(R.id.ll_forward).performClick();
        reply.findViewById(R.id.tv_send).performClick();
        StubServer.Request sent = waitRequest("/v2/Tweet/addDiscuss");
        assertEquals("70", sent.fields.get("tweet_id"));
        assertEquals("真厉害", sent.fields.get("content"));
        assertEquals("1", sent.fields.get("is_forward"));
        TestSupport.waitFor(() -> sent(REPLIES) != listed);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isShowing());
    }

    /** Check: sending nothing says "请输入回复内容或者添加图片". */
    @Test
    public void emptyCommentIsRefused() {
        DynamicDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_reply).performClick();
        waitDialog(DynamicReplyDialog.class).findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals("请输入回复内容或者添加图片", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/v2/Tweet/addDiscuss"));
    }

    /** A tap on 小刚's comment replies to it; "共3条回复 >" opens all replies, where a reply is liked. */
    @Test
    public void replyToACommentAndLikeAReply() {
        DynamicDetailActivity detail = openDetail();
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        row(comments, 1).performClick();
        Dialog reply = waitDialog(DynamicReplyDialog.class);
        reply.onWindowFocusChanged(true); // as the window manager does once the dialog shows
        assertEquals("回复小刚:", ((EditText) reply.findViewById(R.id.et_reply)).getHint().toString());
        ((EditText) reply.findViewById(R.id.et_reply)).setText("同喜");
        reply.findViewById(R.id.tv_send).performClick();
        StubServer.Request sent = waitRequest("/v2/Tweet/addTweetDiscussReply");
        assertEquals("0", sent.fields.get("parent_id"));
        assertEquals("81", sent.fields.get("discuss_id"));
        assertEquals("同喜", sent.fields.get("content"));
        TestSupport.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        row(comments, 1).findViewById(R.id.tv_see_all_comment).performClick();
        idle();
        AllCommentDialogFragment all = (AllCommentDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("s");
        TestSupport.waitFor(() -> all.adapter.getData().size() == 2);
        assertEquals("81", sent("/v2/Tweet/getTweetDiscussReplyList").fields.get("discuss_id"));
        assertEquals("3条回复", all.mTvTitle.getText().toString());
        View second = row(all.mRvComment, 2);
        assertEquals("羡慕", text(second, R.id.tv_desp));
        second.findViewById(R.id.tv_like).performClick();
        assertEquals("92", waitRequest("/v2/Tweet/tweetDiscussReplyUp").fields.get("reply_id"));
        TestSupport.waitFor(() -> "1".equals(text(row(all.mRvComment, 2), R.id.tv_like)));
    }

    /** "打赏" on a post card: 50 points with a message are sent, "主人，打赏成功了！", the card shows "已打赏"; a typed amount past the user's points is cut to them. */
    @Test
    public void tipADynamic() {
        RecyclerView feed = feed(openCommunity()).mRvDynamic;
        row(feed, 1).findViewById(R.id.tv_reward).performClick();
        Dialog tip = waitDialog(DynamicRewardDialog.class);
        EditText amount = tip.findViewById(R.id.et_money);
        amount.setText("12345678901");
        assertEquals("0", amount.getText().toString());
        tip.findViewById(R.id.tv_money50).performClick();
        idle();
        ((EditText) tip.findViewById(R.id.et_reason)).setText("加油");
        tip.findViewById(R.id.tv_sure).performClick();
        StubServer.Request sent = waitRequest("/v2/Tweet/reward");
        assertEquals("70", sent.fields.get("tweet_id"));
        assertEquals("50", sent.fields.get("num"));
        assertEquals("加油", sent.fields.get("reason"));
        TestSupport.waitFor(() -> "已打赏".equals(text(row(feed, 1), R.id.tv_reward)));
        assertEquals("主人，打赏成功了！", ShadowToast.getTextOfLatestToast());
    }

    /** Check: a post already tipped says "您已打赏过" and opens no dialog. */
    @Test
    public void tipTwiceIsRefused() {
        RecyclerView feed = feed(openCommunity()).mRvDynamic;
        row(feed, 2).findViewById(R.id.tv_reward).performClick();
        idle();
        assertEquals("您已打赏过", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DynamicRewardDialog);
    }

    /** "收藏" on a post page collects it ("已收藏"); "我的收藏" → "动态" lists the collected post. */
    @Test
    public void collectADynamic() {
        DynamicDetailActivity detail = openDetail();
        TextView collect = detail.findViewById(R.id.tv_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        StubServer.Request sent = waitRequest("/v2/Tweet/collect");
        assertEquals("70", sent.fields.get("tweet_id"));
        assertEquals("1", sent.fields.get("is_fav"));
        TestSupport.waitFor(() -> "已收藏".contentEquals(collect.getText()));
        CollectActivity mine = Robolectric.buildActivity(CollectActivity.class).setup().visible().get();
        mine.mViewPager.setCurrentItem(2);
        idle();
        RecyclerView list = ((CollectDynamicFragment) mine.fragments.get(2)).mRvCollectDynamic;
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("小红", text(row(list, 0), R.id.tv_name));
    }

    /** "分享" in the post's more menu opens the share sheet; copying the link puts the post's share URL on the clipboard. */
    @Test
    public void shareADynamic() {
        View share = moreMenu(openDetail()).findViewById(R.id.tv_share);
        share.performClick();
        Dialog sheet = waitDialog(ShareDialog.class);
        sheet.findViewById(R.id.ll_link).performClick();
        idle();
        assertEquals("复制下载链接成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://api.release.example/share/70", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(sheet.isShowing());
    }

    /** "举报" in the post's more menu opens the report page; a reason and a note are sent, "举报成功"; a refusal shows its message and leaves the page usable. */
    @Test
    public void reportADynamic() {
        ReportActivity report = openReport();
        assertEquals("小红", report.mTvReportName.getText().toString());
        row(report.mRvReport, 1).performClick();
        report.mEtAddReport.setText("广告刷屏");
        idle();
        TestSupport.server().reply("/v2/Tweet/addTweetReport", "{\"code\":0,\"msg\":\"您已举报过\"}");
        report.findViewById(R.id.tv_read_submit).performClick();
        TestSupport.waitFor(() -> "您已举报过".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.mLoadingDialog.isShowing());
        TestSupport.server().reply("/v2/Tweet/addTweetReport", dataReply("/v2/Tweet/addTweetReport"));
        report.findViewById(R.id.tv_read_submit).performClick();
        StubServer.Request sent = waitRequest("/v2/Tweet/addTweetReport");
        assertEquals("70", sent.fields.get("tweet_id"));
        assertEquals("2", sent.fields.get("reason"));
        assertEquals("广告刷屏", sent.fields.get("intro"));
        TestSupport.waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** Check: no reason chosen, "请选择举报原因", nothing sent. */
    @Test
    public void reportWithoutReasonIsRefused() {
        ReportActivity report = openReport();
        report.findViewById(R.id.tv_read_submit).performClick();
        idle();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/v2/Tweet/addTweetReport"));
    }

    /** The report page that "举报" in the post page's more menu starts, its reasons loaded. */
    private ReportActivity openReport() {
        DynamicDetailActivity detail = openDetail();
        moreMenu(detail).findViewById(R.id.tv_report).performClick();
        idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().visible().get();
        TestSupport.waitFor(() -> report.reasonAdapter.getData().size() == 2);
        assertEquals("4", sent("/v1/GameReport/getReportReasons").fields.get("type"));
        return report;
    }

    /** The pop-up menu that the post page's "more" button shows. */
    private static View moreMenu(DynamicDetailActivity detail) {
        detail.findViewById(R.id.iv_more).performClick();
        idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    /** "+" opens the post page; text and a hot topic picked on the topic page are posted, "发布成功". */
    @Test
    public void postADynamic() {
        DynamicPostActivity post = openPost();
        type(post.findViewById(R.id.et_user_comment), "周末开黑 ");
        SearchTopicActivity search = openTopics(post);
        RecyclerView hot = search.findViewById(R.id.rv_app_topic);
        TestSupport.waitFor(() -> hot.getAdapter().getItemCount() == 3);
        row(hot, 2).performClick();
        assertTrue(search.isFinishing());
        idle();
        assertEquals("周末开黑 #原神#", ((EditText) post.findViewById(R.id.et_user_comment)).getText().toString().trim());
        post.findViewById(R.id.tb_sub).performClick();
        StubServer.Request sent = waitRequest("/v2/Tweet/addTweet");
        assertEquals("周末开黑 #原神#", sent.fields.get("content"));
        assertEquals("[{\"name\":\"原神\",\"id\":\"6\"}]", sent.fields.get("code_topics"));
        TestSupport.waitFor(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** Check: text without a topic is refused, "请添加最少一个话题". */
    @Test
    public void postWithoutTopicIsRefused() {
        DynamicPostActivity post = openPost();
        ((EditText) post.findViewById(R.id.et_user_comment)).setText("周末开黑");
        post.findViewById(R.id.tb_sub).performClick();
        idle();
        assertEquals("请添加最少一个话题", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/v2/Tweet/addTweet"));
    }

    /** Searching "原神" on the topic page lists it; tapping it puts "#原神#" into the post. */
    @Test
    public void pickATopicBySearch() {
        DynamicPostActivity post = openPost();
        RecyclerView found = searchTopic(openTopics(post), "原神");
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 1);
        assertEquals("原神", sent(TOPIC_SEARCH).fields.get("keyword"));
        row(found, 0).performClick();
        idle();
        assertEquals("#原神#", ((EditText) post.findViewById(R.id.et_user_comment)).getText().toString().trim());
    }

    /** Check: a search with no match shows "没有话题". */
    @Test
    public void topicSearchWithoutMatch() throws Exception {
        TestSupport.server().reply(TOPIC_SEARCH, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":[]}}");
        try {
            RecyclerView found = searchTopic(openTopics(openPost()), "无此话题");
            TestSupport.waitFor(() -> sent(TOPIC_SEARCH) != null && found.getChildCount() > 0);
            layout(found);
            assertEquals("没有话题", text(found.getChildAt(0), R.id.tv_message));
        } finally {
            TestSupport.server().reply(TOPIC_SEARCH, dataReply(TOPIC_SEARCH));
        }
    }

    /** Types the keyword into the topic page's search bar and taps "search"; returns the result list. */
    private static RecyclerView searchTopic(SearchTopicActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search_import)).setText(keyword);
        search.findViewById(R.id.tv_search_next).performClick();
        idle();
        TestSupport.waitFor(() -> search.findViewById(R.id.rv_add_topic) != null);
        return search.findViewById(R.id.rv_add_topic);
    }

    /** Tab 4 and the post page its "+" starts. */
    private DynamicPostActivity openPost() {
        openCommunity().mIvAddDynamic.performClick();
        Intent next = shadowOf(mMain).getNextStartedActivity();
        return Robolectric.buildActivity(DynamicPostActivity.class, next).setup().visible().get();
    }

    /** The topic page that the post page's "add topic" starts. */
    private static SearchTopicActivity openTopics(DynamicPostActivity post) {
        post.findViewById(R.id.cl_dynamic_topic).performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        return Robolectric.buildActivity(SearchTopicActivity.class, next).setup().visible().get();
    }

    /** Tab 4, a tap on 小红's post in the feed, and the detail page it starts, loaded. */
    private DynamicDetailActivity openDetail() {
        RecyclerView feed = feed(openCommunity()).mRvDynamic;
        row(feed, 1).performClick();
        Intent next = shadowOf(mMain).getNextStartedActivity();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().visible().get();
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        View head = detail.findViewById(R.id.dtv_content).getRootView();
        TestSupport.waitFor(() -> !text(head, R.id.tv_phone).isEmpty() && comments.getAdapter().getItemCount() >= 2);
        idle();
        return detail;
    }

    private CommunityFragment openCommunity() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        mMain.tab(4);
        CommunityFragment community = (CommunityFragment) mMain.mFragments[4];
        TestSupport.waitFor(() -> community.getView() != null && feed(community).mRvDynamic != null
                && feed(community).dynamicAdapter.getData().size() == 2);
        return community;
    }

    /** Typing leaves the cursor at the end of the text. */
    private static void type(EditText edit, String text) {
        edit.setText(text);
        edit.setSelection(text.length());
    }
}
