/*
 * Robolectric tests that drive the app from MainActivity's 我的 tab (index 3) and 社区 tab (index 4)
 * into the message box, announcements, replies, likes, my posts, subscriptions, topics, official
 * posts and post search. Each test clicks a view, follows the activity it started with next, and
 * waits on adapter data or on the requests the shared stub server records, then checks shown texts
 * and sent fields. Tests that replace a server reply do so before opening the screen, and finish
 * puts the data folder's reply back. A test logs in through UserInfoCache only when it calls login
 * or myTab.
 */
package com.yc.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.MessageActivity;
import com.yc.gamebox.controller.activitys.MyDynamicActivity;
import com.yc.gamebox.controller.activitys.MySubscriptionActivity;
import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.controller.fragments.CommunityFragment;
import com.yc.gamebox.controller.fragments.TopicChildFragment;
import com.yc.gamebox.controller.fragments.TopicListFragment;
import com.yc.gamebox.controller.activitys.OfficialActivity;
import com.yc.gamebox.controller.activitys.OfficialDetailActivity;
import com.yc.gamebox.controller.activitys.OfficialDynamicActivity;
import com.yc.gamebox.controller.activitys.ReceiveUpActivity;
import com.yc.gamebox.controller.activitys.ReplyMeActivity;
import com.yc.gamebox.controller.activitys.SearchDynamicActivity;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.adapters.ListFragmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topics, my dynamics, official dynamics and messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class TopicMessageTest extends TestSupport {
    /**
     * The logged-in user for login; its user_id "1" and sign "s1" are what the tests later expect
     * in the request fields of the message index and of the received likes.
     */
    private static final String ME = "{\"user_id\":\"1\",\"sign\":\"s1\",\"name\":\"u1\",\"nick_name\":\"阿强\",\"face\":\"\"}";

    /**
     * The two paths a test here replaces with its own reply (REPLY_ME, TOPICS). finish restores
     * them, since the server is one static object for the whole run.
     */
    private static final String REPLY_ME = "/v1/MessageBox/replyMe";
    private static final String TOPICS = "/v2/Topic/getList";
    private static final String LIKES = "/v1/MessageBox/receiveUp";

    /** Lets queued main-thread work finish and puts back the replaced replies. */
    @After
    public void finish() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The restore list names only REPLY_ME and TOPICS, so any test that replaces another
        // path's reply must add that path here.
        for (String path : new String[]{REPLY_ME, TOPICS}) {
            server().reply(path, dataReply(path));
        }
    }

    private static void login() {
        // Puts ME in UserInfoCache, so the screens send user_id and sign with their requests.
        UserInfoCache.setUserInfo(JSON.parseObject(ME, UserInfo.class));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Waits for the activity to queue a start. getNextStartedActivity then takes it off the
        // queue, so a second next from the same activity sees the start after it.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building the target from the caught intent passes its extras on, which is how the detail
        // screens learn which item to load.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lays the list out once its adapter holds data item index, and returns that item's row. */
    private static View dataRow(RecyclerView list, int index) {
        // Waits until the adapter holds index + 1 items, so the row is there to lay out.
        TestSupport.waitFor(() -> list.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > index);
        // The height is EXACTLY 1920, so only rows within the first 1920 pixels get a view holder.
        // A row further down has none, and the lookup below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // Adapter positions count the header views first: with one header, data index 0 sits at
        // position 1.
        return list.findViewHolderForAdapterPosition(index + header).itemView;
    }

    private static void click(View v) {
        v.performClick();
        // Running the main looper after the click lets the work the click posted, such as starting
        // an activity or showing a dialog, happen before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity myTab() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 is 我的, which holds the bell, the 动态 entry and the personal list.
        main.tab(3);
        return main;
    }

    /** 我的 → bell → message box, its rows showing the unread counts of the index. */
    private static MessageActivity messageBox() {
        MainActivity main = myTab();
        click(main.findViewById(R.id.iv_msg));
        MessageActivity box = next(main, MessageActivity.class);
        // Waits for the index request before the rows' counts can be checked.
        TestSupport.waitFor(() -> server().lastRequest("/v1/MessageBox/index") != null);
        RecyclerView list = box.findViewById(R.id.rv_msg);
        // Row 0 shows unread "1" only once the index reply is bound, so the rows are not in their
        // initial, empty state.
        TestSupport.waitFor(() -> text(dataRow(list, 0), R.id.tv_unread).equals("1"));
        return box;
    }

    /** The message box lists replies, likes and announcements with their unread counts. */
    @Test
    public void messageBoxShowsUnreadCounts() {
        MessageActivity box = messageBox();
        RecyclerView list = box.findViewById(R.id.rv_msg);
        assertEquals("回复我的", text(dataRow(list, 0), R.id.tv_title));
        assertEquals("收到的赞", text(dataRow(list, 1), R.id.tv_title));
        // Row 2 (announcements) shows no unread badge in the data folder's index reply.
        assertTrue(dataRow(list, 2).findViewById(R.id.tv_unread).getVisibility() != View.VISIBLE);
        assertEquals("1", server().lastRequest("/v1/MessageBox/index").fields.get("user_id"));
    }

    /** 官方公告 lists the announcements; a row opens its text. */
    @Test
    public void readOfficialAnnouncement() {
        MessageActivity box = messageBox();
        // Row 2 is 官方公告.
        click(dataRow(box.findViewById(R.id.rv_msg), 2));
        OfficialActivity official = next(box, OfficialActivity.class);
        View first = dataRow(official.findViewById(R.id.rv_msg_official), 0);
        assertEquals("版本更新公告", text(first, R.id.tv_title));
        // "p" is the page number, and the first load asks for page 1.
        assertEquals("1", server().lastRequest("/v1/MessageBox/newsList").fields.get("p"));
        click(first);
        OfficialDetailActivity detail = next(official, OfficialDetailActivity.class);
        TestSupport.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_title_detail).equals("版本更新公告"));
        // news_id "7" comes from the announcement row that was clicked, passed through the intent
        // that next caught.
        assertEquals("7", server().lastRequest("/v1/MessageBox/news").fields.get("news_id"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_content).endsWith("新版本已上线，欢迎体验。"));
    }

    private static View firstReply() {
        MessageActivity box = messageBox();
        // Row 0 of the message box is 回复我的.
        click(dataRow(box.findViewById(R.id.rv_msg), 0));
        ReplyMeActivity replies = next(box, ReplyMeActivity.class);
        return dataRow(replies.findViewById(R.id.recyclerview_reply_me), 0);
    }

    /** 回复我的 shows the replies to my game comments. */
    @Test
    public void repliesToMe() {
        View first = firstReply();
        assertEquals("小明", text(first, R.id.tv_user_name));
        assertEquals("说得对", text(first, R.id.tv_content));
        assertEquals("星际冒险", text(first, R.id.tv_game_name));
        assertEquals("1", server().lastRequest(REPLY_ME).fields.get("p"));
    }

    /** Check: a reply still under review does not open, it says "评论待审核". */
    @Test
    public void replyUnderReviewDoesNotOpen() {
        // Replaced before messageBox, so ReplyMeActivity's first load gets this single item.
        // finish puts the data folder's reply back.
        server().reply(REPLY_ME, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":[{\"comment_id\":\"30\",\"content\":\"审核中\","
                + "\"game_info\":{\"id\":\"5\",\"name\":\"星际冒险\"}}]}}");
        // The click is on the row itself. The toast shows that the app refused to open the reply.
        click(firstReply());
        assertEquals("评论待审核", ShadowToast.getTextOfLatestToast());
    }

    /** 收到的赞 lists who liked my content. */
    @Test
    public void likesReceived() {
        MessageActivity box = messageBox();
        // Row 1 of the message box is 收到的赞.
        click(dataRow(box.findViewById(R.id.rv_msg), 1));
        ReceiveUpActivity likes = next(box, ReceiveUpActivity.class);
        View first = dataRow(likes.findViewById(R.id.rv_up), 0);
        assertEquals("小红", text(first, R.id.tv_name));
        assertEquals("赞了你的动态", text(first, R.id.tv_desp));
        // "s1" is ME's sign, which shows the logged-in user was sent.
        assertEquals("s1", server().lastRequest(LIKES).fields.get("sign"));
    }

    /** 我的 → 动态 lists my posts; deleting one asks "是否确认删除", then removes it. */
    @Test
    public void deleteMyDynamic() {
        MainActivity main = myTab();
        click(main.findViewById(R.id.ll_dynamic));
        MyDynamicActivity mine = next(main, MyDynamicActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_my_dynamic);
        assertTrue(text(dataRow(list, 0), R.id.dtv_content).startsWith("我的第一条动态"));
        // The delete button opens DynamicTipDialog instead of deleting at once.
        click(dataRow(list, 0).findViewById(R.id.iv_del_btn));
        Dialog ask = waitDialog(DynamicTipDialog.class);
        assertEquals("是否确认删除", text(ask.getWindow().getDecorView(), R.id.tv_del_msg));
        click(ask.findViewById(R.id.tv_sure));
        // The wait ends only when the adapter is empty, so it relies on the data folder's list
        // holding just this one post.
        TestSupport.waitFor(() -> MyDynamicActivity.getAdapter(mine).getData().isEmpty());
        // "75" is the id of the deleted post, read from the row's data.
        assertEquals("75", server().lastRequest("/v2/Tweet/deltweet").fields.get("tweet_id"));
    }

    /** 我的 → 我的订阅 → the first topic's page. */
    private static TopicDetailActivity subscribedTopic() {
        MainActivity main = myTab();
        // Item 11 of the personal list opens 我的订阅, and it must lie within the 1920-pixel layout of
        // dataRow.
        click(dataRow(main.findViewById(R.id.rv_personal), 11));
        MySubscriptionActivity subs = next(main, MySubscriptionActivity.class);
        View first = dataRow(subs.findViewById(R.id.rv_subscription), 0);
        assertEquals("王者荣耀", text(first, R.id.tv_topic_name));
        // The subscription list asks for topics with type "3".
        assertEquals("3", server().lastRequest("/v2/Topic/getList").fields.get("type"));
        click(first);
        return next(subs, TopicDetailActivity.class);
    }

    /** My subscribed topics are listed; a row opens the topic. */
    @Test
    public void mySubscribedTopics() {
        TopicDetailActivity topic = subscribedTopic();
        assertEquals("5", TopicDetailActivity.getTopicInfo(topic).getId());
    }

    /** Check: with no subscriptions the page says "您还没有关注任何话题". */
    @Test
    public void noSubscriptions() {
        // An empty data array makes the page show its empty-state message. finish restores the
        // TOPICS reply.
        server().reply(TOPICS, "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        MainActivity main = myTab();
        click(dataRow(main.findViewById(R.id.rv_personal), 11));
        MySubscriptionActivity subs = next(main, MySubscriptionActivity.class);
        // tv_message exists only once the empty view is added, so the wait looks it up in the
        // whole window.
        TestSupport.waitFor(() -> subs.getWindow().getDecorView().findViewById(R.id.tv_message) != null);
        assertEquals("您还没有关注任何话题", text(subs.getWindow().getDecorView(), R.id.tv_message));
    }

    /** A topic shows its header and posts; subscribing sends 1, unsubscribing asks first and sends 0. */
    @Test
    public void subscribeAndUnsubscribeTopic() {
        TopicDetailActivity topic = subscribedTopic();
        View page = topic.getWindow().getDecorView();
        // The topic page loads its header with its own request, after the subscription list's
        // request.
        TestSupport.waitFor(() -> server().lastRequest("/v2/Topic/index") != null);
        assertEquals("5", server().lastRequest("/v2/Topic/index").fields.get("topic_id"));
        assertTrue(text(dataRow(topic.findViewById(R.id.rv_topic), 0), R.id.dtv_content).startsWith("五杀了"));
        // The count line joins the member and post counts from the topic's index reply.
        assertEquals("30乐友已加入 | 3动态", text(page, R.id.tv_topic_number));
        click(topic.findViewById(R.id.tv_sub));
        // The button's text flips to 已订阅 only after the subscribe reply comes back.
        TestSupport.waitFor(() -> text(page, R.id.tv_sub).equals("已订阅"));
        assertEquals("1", server().lastRequest("/v2/Topic/userSubscription").fields.get("type"));
        click(topic.findViewById(R.id.tv_sub));
        // Unsubscribing, unlike subscribing, asks first through the same dialog that deleting a
        // post uses.
        Dialog ask = waitDialog(DynamicTipDialog.class);
        assertEquals("确定不再订阅？", text(ask.getWindow().getDecorView(), R.id.tv_del_msg));
        click(ask.findViewById(R.id.tv_sure));
        // After confirming, the text returns to 订阅, and the request sends type 0.
        TestSupport.waitFor(() -> text(page, R.id.tv_sub).equals("订阅"));
        assertEquals("0", server().lastRequest("/v2/Topic/userSubscription").fields.get("type"));
    }

    /** Tab 4's feed → its official header's post (社区公约 in the stand-in's data). */
    private static OfficialDynamicActivity officialDynamic() {
        MainActivity main = community();
        // Index 4 of mFragments is the 社区 fragment that community() switched to.
        CommunityFragment community = (CommunityFragment) main.mFragments[4];
        // The feed's official header is built only after the feed's view and data exist, so it is
        // null until then.
        TestSupport.waitFor(() -> community.getView() != null && feed(community).officialHeadView != null);
        // Row 0 of the header's own list opens the official post.
        click(dataRow(feed(community).officialHeadView.mRvOfficialDynamic, 0));
        return next(main, OfficialDynamicActivity.class);
    }

    /** An official dynamic (opened from the community feed's header) shows the post and its comments. */
    @Test
    public void readOfficialDynamic() {
        // Logged in here and not in likeOfficialDynamicLoggedOut, which checks the logged-out
        // path.
        login();
        OfficialDynamicActivity page = officialDynamic();
        View comment = dataRow(page.findViewById(R.id.rv_comment), 0);
        assertEquals("恭喜恭喜", text(comment, R.id.tv_desp));
        assertEquals("60", server().lastRequest("/v2/Tweet/getTweetDetail").fields.get("tweet_id"));
        // The author's name fills in after the detail reply, so it is waited for apart from the
        // comment list.
        TestSupport.waitFor(() -> text(page.getWindow().getDecorView(), R.id.tv_user_name).equals("小红"));
        assertEquals("5", text(page.getWindow().getDecorView(), R.id.tv_like));
    }

    /** Check: liking an official dynamic logged out asks to log in first. */
    @Test
    public void likeOfficialDynamicLoggedOut() {
        OfficialDynamicActivity page = officialDynamic();
        // The detail must have loaded before the click, so the like button acts on a loaded post.
        TestSupport.waitFor(() -> server().lastRequest("/v2/Tweet/getTweetDetail") != null);
        click(page.findViewById(R.id.tv_like));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** 社区's search button opens the post search, which sends the keyword and lists the matching posts. */
    @Test
    public void searchPosts() {
        login();
        MainActivity main = community();
        // requireView throws if the fragment has no view yet, and community() has already idled
        // the looper to avoid that.
        click(main.mFragments[4].requireView().findViewById(R.id.ib_search));
        SearchDynamicActivity search = next(main, SearchDynamicActivity.class);
        ((EditText) search.findViewById(R.id.et_search_import)).setText("王者");
        click(search.findViewById(R.id.tv_search_next));
        // Waits on the keyword field of the last /v2/Tweet/index request, because the feed sends
        // the same path without it.
        TestSupport.waitFor(() -> "王者".equals(server().lastRequest("/v2/Tweet/index").fields.get("keyword")));
        // fragments[1] of the search screen holds the list of matching posts.
        View first = dataRow(search.fragments[1].requireView().findViewById(R.id.recycler_view), 0);
        assertTrue(text(first, R.id.dtv_content).startsWith("今天上王者了"));
    }

    /** 社区's 话题 page lists a category and subscribes from a row. */
    @Test
    public void browseTopicsByCategory() {
        login();
        MainActivity main = community();
        CommunityFragment community = (CommunityFragment) main.mFragments[4];
        // Looks up the title bar's 话题 tab by its text, because the bar's tabs have no ids here.
        click(findText(community.mMiVpTitle, "话题"));
        assertEquals(2, community.mViewPager.getCurrentItem());
        // The 话题 page, at index 2, hides the add-post button.
        assertEquals(View.GONE, community.mIvAddDynamic.getVisibility());
        TopicListFragment topics = (TopicListFragment) ((ListFragmentAdapter) community.mViewPager.getAdapter()).getData().get(2);
        // TopicListFragment adds its child pages later, so the list is empty until they exist.
        TestSupport.waitFor(() -> !topics.getChildFragmentManager().getFragments().isEmpty());
        TopicChildFragment first = (TopicChildFragment) topics.getChildFragmentManager().getFragments().get(0);
        View row = dataRow(first.requireView().findViewById(R.id.rv_topic), 0);
        assertEquals("王者荣耀", text(row, R.id.tv_topic_name));
        click(row.findViewById(R.id.tv_sub));
        TestSupport.waitFor(() -> server().lastRequest("/v2/Topic/userSubscription") != null);
        // The row's subscribe button sends that row's topic id, "5", with type 1.
        assertEquals("5", server().lastRequest("/v2/Topic/userSubscription").fields.get("topic_id"));
        assertEquals("1", server().lastRequest("/v2/Topic/userSubscription").fields.get("type"));
    }

    /** MainActivity on the 社区 tab. */
    private static MainActivity community() {
        // Unlike myTab, this builds the activity visible and does not log in, so each test decides
        // whether to call login first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.tab(4);
        // Idling after the tab switch lets the 社区 fragment create its view before the tests look
        // it up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
