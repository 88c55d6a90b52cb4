/*
 * Robolectric tests drive MainActivity and the screens it starts, using a stub HTTP server. They
 * check which text shows on screen and which request fields reach the server. Robolectric does not
 * launch an activity started by a click, so each test takes it from getNextStartedActivity and
 * builds it from that intent. The texts/collect helpers flatten visible TextViews into one
 * bracketed string: a bracketed check such as "[夏日专题]" matches a whole TextView, while a bare
 * string matches any substring. Tests that change a stub reply put it back in a finally block,
 * because the server comes from a static TestSupport.server() call rather than being built per
 * test.
 */
package com.yc.gamebox;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.CollectActivity;
import com.yc.gamebox.controller.activitys.CommonAppActivity;
import com.yc.gamebox.controller.activitys.CommonAppDetailActivity;
import com.yc.gamebox.controller.activitys.CommonAppListActivity;
import com.yc.gamebox.controller.activitys.DailyFindDetailActivity;
import com.yc.gamebox.controller.activitys.GameThirdSdkActivity;
import com.yc.gamebox.controller.activitys.H5WebActivity;
import com.yc.gamebox.controller.activitys.ListActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.RecentGameActivtiy;
import com.yc.gamebox.controller.activitys.SearchActivity;
import com.yc.gamebox.controller.activitys.SpecialActivity;
import com.yc.gamebox.controller.activitys.SpecialDetailActivity;
import com.yc.gamebox.controller.activitys.TagActivity;
import com.yc.gamebox.controller.activitys.TagDetailActivity;
import com.yc.gamebox.controller.dialogs.OpenUsageDialog;
import com.yc.gamebox.controller.fragments.FindFragment;
import com.yc.gamebox.controller.fragments.FindGameFragment;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.TagInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The config installs TestSupport.LoadedWebView as a WebView shadow. It also sets a 360dp by
 * 2400dp screen, so long pages lay out more of their rows before any scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class, qualifiers = "w360dp-h2400dp")
public class DiscoverTest extends TestSupport {
    /**
     * Writes both flags to the default MMKV store before each test, so every activity built
     * afterwards reads them as already set.
     */
    @Before
    public void setUp() {
        MMKV.defaultMMKV().putBoolean("protocol", true);
        MMKV.defaultMMKV().encode("first_open", true);
    }

    /** The featured feed lists the server's games on tab 0. */
    @Test
    public void featuredFeedShowsGames() {
        MainActivity main = main();
        waitText(main.findViewById(R.id.rv_selected), "星际远航");
        // lastRequest gives the most recent request to the path, so this checks the latest feed
        // request, not every one.
        assertEquals("1", TestSupport.server().lastRequest("/v2/BestPage/getlist").fields.get("p"));
    }

    /** The Discover page shows its sections; refresh asks for the next guess-you-like page, once for a double tap. */
    @Test
    public void discoverPageRefreshesGuessYouLike() {
        View find = findPage(main());
        waitText(find, "猜你喜欢甲");
        assertTrue(texts(find).contains("[热门游戏甲]"));
        assertTrue(texts(find).contains("[夏日专题]"));
        assertTrue(texts(find).contains("[0.5元]")); // the cash game's 500 points at 1000 a yuan
        // Counts guess-like requests before the two taps. The count after both taps must rise by
        // exactly one, so the second tap, made while the first is still pending, must send
        // nothing.
        long asked = count("/v1/Game/guess_like");
        find.findViewById(R.id.ll_refresh).performClick();
        find.findViewById(R.id.ll_refresh).performClick();
        waitText(find, "猜你喜欢乙");
        assertEquals(asked + 1, count("/v1/Game/guess_like"));
        // The refresh request carries page "1".
        assertEquals("1", TestSupport.server().lastRequest("/v1/Game/guess_like").fields.get("p"));
    }

    /** A failed pull-to-refresh keeps the pages shown: the next load-more asks for page 3, not one already shown. */
    @Test
    public void discoverRefreshFailureKeepsPaging() throws Exception {
        MainActivity main = main();
        View find = findPage(main);
        waitText(find, "猜你喜欢甲");
        // Finds the FindFragment among the children of the Discover tab's fragment, mFragments[1].
        // get() throws NoSuchElementException if there is none.
        FindFragment page = (FindFragment) ((FindGameFragment) main.mFragments[1]).getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof FindFragment).findFirst().get();
        // A code-0 reply with no data, so the pull-to-refresh load fails.
        TestSupport.server().reply("/v2/Index/index", "{\"code\":0,\"msg\":\"\"}");
        try {
            int asked = count("/v2/Index/index");
            pullToRefresh(page.mRefreshLayout);
            // Waits until a new index request has gone out and the refresh spinner has stopped,
            // meaning the failure has been handled.
            TestSupport.waitFor(() -> count("/v2/Index/index") > asked && !page.mRefreshLayout.isRefreshing());
        } finally {
            // Runs even if the wait fails, putting back the data reply for this path for whatever
            // calls the server next.
            TestSupport.server().reply("/v2/Index/index", dataReply("/v2/Index/index"));
        }
        // The last adapter position is the row clicked below to ask for more items.
        int last = page.indexAdapter.getItemCount() - 1;
        // Scrolls far past the end so the last position gets bound and its view holder exists.
        page.mIndexRv.scrollBy(0, 10000);
        TestSupport.waitFor(() -> page.mIndexRv.findViewHolderForAdapterPosition(last) != null);
        int asked = count("/v1/Index/indexNewGame");
        page.mIndexRv.findViewHolderForAdapterPosition(last).itemView.performClick();
        TestSupport.waitFor(() -> count("/v1/Index/indexNewGame") > asked);
        // Pages 1 and 2 are on screen. If the failed refresh had reset the page counter, this
        // request would ask for 1 or 2 instead of 3.
        assertEquals("3", TestSupport.server().lastRequest("/v1/Index/indexNewGame").fields.get("p"));
    }

    /** 排行 lists each ranking category's games. */
    @Test
    public void rankingsListGames() {
        View find = findPage(main());
        click(find, "排行");
        waitText(find, "排行游戏甲");
        // asked scans every logged request, not just the last. This matters because the ranking
        // page may fetch several categories and only one needs game_type_id 3.
        assertTrue(asked("/v1/Rank/index", "game_type_id", "3"));
    }

    /** 分类 lists categories; a category opens its game list, sorted by 评分 on that tab. */
    @Test
    public void categoryOpensFilteredList() {
        MainActivity main = main();
        View find = findPage(main);
        click(find, "分类");
        waitText(find, "动作游戏");
        // findViewById returns the first category title in the tree, so the first category is
        // opened.
        find.findViewById(R.id.category_detail_ll_title).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().visible().get();
        View root = list.getWindow().getDecorView();
        waitText(root, "分类游戏甲");
        assertTrue(texts(root).contains("[动作游戏]"));
        list.findViewById(R.id.tv_tab_grade).performClick();
        // The 评分 tab is ViewPager page 1.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.list_viewpage)).getCurrentItem());
        // The score-ordered request goes out after the page switch, so the test waits for it
        // instead of asserting at once.
        TestSupport.waitFor(() -> asked("/v1/GameType/getList", "order", "score"));
        // The list keeps the category id from the clicked category, 12 in the stub data.
        assertEquals("12", TestSupport.server().lastRequest("/v1/GameType/getList").fields.get("game_type_id"));
    }

    /** The search box shows hot words, hints while typing, then results; the keyword moves to the front of history. */
    @Test
    public void searchShowsHintsAndResults() throws Exception {
        // Seeds the history as ["甲", "星际"]. Searching 星际 must move it to the front without
        // duplicating it, giving ["星际", "甲"].
        CacheUtils.setCache("search_history", Arrays.asList("甲", "星际"));
        MainActivity main = main();
        main.findViewById(R.id.ib_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        View root = search.getWindow().getDecorView();
        waitText(root, "热搜词甲");
        Thread.sleep(600);
        ((EditText) search.findViewById(R.id.et_search_import)).setText("星际");
        waitText(root, "联想游戏甲");
        // The hint request carries the typed text as keyword.
        assertEquals("星际", TestSupport.server().lastRequest("/v1/Search/autoSearch").fields.get("keyword"));
        Thread.sleep(600);
        search.findViewById(R.id.tv_search_next).performClick();
        waitText(root, "搜索结果甲");
        assertEquals("星际", TestSupport.server().lastRequest("/v2/Search/gameSearch").fields.get("keyword"));
        assertEquals(Arrays.asList("星际", "甲"), CacheUtils.getCache("search_history", List.class));
    }

    /** 玩家榜 asks for usage access first and lists the experience ranking. */
    @Test
    public void playerLeaderboardAsksForUsageAccess() {
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // Sets the usage-stats app op to MODE_IGNORED for this uid and package, so the app sees
        // usage access as not granted when 玩家榜 opens.
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), "com.yc.gamebox", AppOpsManager.MODE_IGNORED);
        View find = findPage(main());
        click(find, "排行");
        waitText(find, "排行游戏甲");
        click(find, "玩家榜");
        // getLatestDialog returns the most recently created dialog, which must be the usage
        // prompt.
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenUsageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitText(find, "高手甲");
        assertTrue(texts(find).contains("去登录查看自己的排名"));
        // asked passes if any ranking-user request carried sub_id 1.
        assertTrue(asked("/v1/Rank/getRankUserList", "sub_id", "1"));
    }

    /** 专题 更多 lists specials; one opens with its games; collecting while logged out asks to log in. */
    @Test
    public void specialsOpenAndAskToLogIn() {
        MainActivity main = main();
        View find = findPage(main);
        waitText(find, "夏日专题");
        // Scopes tv_more to the special header. Several headers reuse that id, and a page-wide
        // findViewById would return whichever comes first.
        find.findViewById(R.id.ihv_special).findViewById(R.id.tv_more).performClick();
        SpecialActivity specials = Robolectric.buildActivity(SpecialActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = specials.findViewById(R.id.rv_topic);
        waitText(list, "夏日专题");
        // getChildAt(0) is the first laid-out row, which holds the special matched above.
        list.getChildAt(0).performClick();
        SpecialDetailActivity detail = Robolectric.buildActivity(SpecialDetailActivity.class,
                shadowOf(specials).getNextStartedActivity()).setup().visible().get();
        waitText(detail.getWindow().getDecorView(), "专题游戏甲");
        detail.findViewById(R.id.tv_collect).performClick();
        // With no user cached, the collect tap starts LoginActivity instead of sending a request.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A logged-in user collects a special and finds it under 我的收藏 → 专题. */
    @Test
    public void collectSpecial() {
        // Caches a user whose sign is s61. The collect and list requests below must carry that
        // sign.
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"61\",\"sign\":\"s61\",\"nick_name\":\"我\"}", UserInfo.class));
        // The special id comes only from the extra, so the test can open the detail page without
        // going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtra("special_id", "7");
        SpecialDetailActivity detail = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().visible().get();
        TextView collect = detail.findViewById(R.id.tv_collect);
        waitText(detail.getWindow().getDecorView(), "专题游戏甲");
        // Before the tap the label reads 收藏. It changes to 已收藏 only after the collect request is
        // answered, hence the wait below.
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        TestSupport.waitFor(() -> "已收藏".contentEquals(collect.getText()));
        StubServer.Request r = TestSupport.server().lastRequest("/v1/SpecialFav/collect");
        // Joins the three fields into one string, so a single failure shows all of them. For
        // example, "7 1 s61" means special 7, is_fav 1, sign s61.
        assertEquals("7 1 s61", r.fields.get("special_id") + " " + r.fields.get("is_fav") + " " + r.fields.get("sign"));
        MainActivity main = main();
        clickItem(myPage(main), "我的收藏");
        CollectActivity collected = Robolectric.buildActivity(CollectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        View root = collected.getWindow().getDecorView();
        click(root, "专题");
        waitText(root, "夏日专题");
        assertEquals("s61", TestSupport.server().lastRequest("/v1/SpecialFav/getList").fields.get("sign"));
    }

    /** A game's tags (as its detail page opens them) lead to the tag's games. */
    @Test
    public void tagListsItsGames() {
        MainActivity main = main();
        // Starts the tag screen the way a game detail page would, with the game name and one tag,
        // id 21 named 单机.
        TagActivity.startTagActivity(main, "星际远航",
                JSON.parseArray("[{\"tag_id\":\"21\",\"tag_name\":\"单机\"}]", TagInfo.class));
        TagActivity tags = Robolectric.buildActivity(TagActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = tags.findViewById(R.id.rv_tag);
        waitText(list, "单机");
        list.getChildAt(0).performClick();
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class,
                shadowOf(tags).getNextStartedActivity()).setup().visible().get();
        waitText(detail.getWindow().getDecorView(), "分类游戏甲");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("[单机]"));
        // The tag's id reaches the list request as hot_tag.
        assertEquals("21", TestSupport.server().lastRequest("/v1/GameType/getList").fields.get("hot_tag"));
        assertEquals(LoadMoreStatus.End, detail.adapter.getLoadMoreModule().getLoadMoreStatus()); // a short page is the last
    }

    /** 分类 → 每日发现's 更多 opens the daily-find screen, which lists its games. */
    @Test
    public void dailyFindListsGames() {
        MainActivity main = main();
        View find = findPage(main);
        click(find, "分类");
        waitText(find, "每日甲");
        // Scoped to the daily-find header for the same reason as the special header above: tv_more
        // is not unique on the page.
        find.findViewById(R.id.ih_day_find).findViewById(R.id.tv_more).performClick();
        DailyFindDetailActivity daily = Robolectric.buildActivity(DailyFindDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        waitText(daily.findViewById(R.id.rv_daily_find_detail), "每日发现甲");
        // The daily-find list is requested with type "2".
        assertEquals("2", TestSupport.server().lastRequest("/v1/Index/gamePositionList").fields.get("type"));
    }

    /** 我的 → 常用应用 shows the sections; 全部 opens a section's list, and an app there opens its detail page. */
    @Test
    public void commonAppsListSections() {
        MainActivity main = main();
        clickItem(myPage(main), "常用应用");
        CommonAppActivity apps = Robolectric.buildActivity(CommonAppActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        View root = apps.getWindow().getDecorView();
        waitText(root, "聊天甲");
        assertTrue(texts(root).contains("[社交通讯]"));
        // findViewById returns the first ihv_title in tree order, so this opens the first
        // section's full list.
        apps.findViewById(R.id.ihv_title).findViewById(R.id.tv_more).performClick();
        CommonAppListActivity list = Robolectric.buildActivity(CommonAppListActivity.class,
                shadowOf(apps).getNextStartedActivity()).setup().visible().get();
        waitText(list.getWindow().getDecorView(), "应用乙");
        // The list request carries the id of the section clicked, 31 in the stub data.
        assertEquals("31", TestSupport.server().lastRequest("/v1/App/getList").fields.get("cat_id"));
        clickItem(list.findViewById(R.id.rv_app_list), "应用乙");
        CommonAppDetailActivity detail = Robolectric.buildActivity(CommonAppDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible().get();
        TextView phone = detail.findViewById(R.id.tv_phone_title);
        // The detail text fills in asynchronously, so the test waits for the full label rather
        // than reading it once.
        TestSupport.waitFor(() -> "客服电话:kf@example.com".contentEquals(phone.getText()));
    }

    /** 我的 → 最近浏览 lists viewed games; clearing asks first, then empties the list. */
    @Test
    public void recentGamesClear() {
        // Seeds the recent-game cache with one game, so the list has exactly one row to clear.
        GameUtils.setRecentGameInfoCache(JSON.parseObject("{\"game_id\":\"101\",\"name\":\"星际远航\",\"desp\":\"好玩\"}", GameInfo.class));
        MainActivity main = main();
        clickItem(myPage(main), "最近浏览");
        RecentGameActivtiy recent = Robolectric.buildActivity(RecentGameActivtiy.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = recent.findViewById(R.id.rv_recent_game);
        waitText(list, "星际远航");
        recent.findViewById(R.id.fl_clear).performClick();
        // getLatestAlertDialog picks up the confirm dialog the clear tap just showed.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除最近浏览记录?", shadowOf(ask).getMessage().toString());
        // The positive button confirms. The list is only cleared after this.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !texts(list).contains("星际远航"));
        // The stored cache must be emptied as well, not only the visible list.
        assertTrue(GameUtils.getGameInfoCache("recent").isEmpty());
    }

    /** 我的 → 在线游戏 opens the game centre on H5网游, which loads the partner's page; 小游戏 is the Leto page. */
    @Test
    public void onlineGamesLoadPartnerPage() {
        MainActivity main = main();
        clickItem(myPage(main), "在线游戏");
        GameThirdSdkActivity games = Robolectric.buildActivity(GameThirdSdkActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        WebView web = games.findViewById(R.id.gwv_task);
        // Waits until the game web view has loaded the partner page URL, which comes from the
        // server's partner-URL reply.
        TestSupport.waitFor(() -> "http://api.release.example/h5/shandw.html".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("shandw", TestSupport.server().lastRequest("/v1/Partner/getPartnerUrl").fields.get("name"));
        View root = games.getWindow().getDecorView();
        assertTrue(texts(root).contains("[H5网游]"));
        // Switching tabs swaps the centre to the other page, whose title must then appear.
        click(root, "小游戏");
        waitText(root, "小游戏中心");
    }

    /** A search that finds nothing shows the not-found panel, whose 反馈 sends the keyword and says 反馈成功. */
    @Test
    public void askForMissingGame() throws Exception {
        // All three search kinds answer with empty data, so the search finds nothing and the
        // not-found panel is shown.
        List<String> paths = Arrays.asList("/v2/Search/gameSearch", "/v2/Search/tweetSearch", "/v2/Search/userSearch");
        paths.forEach(path -> TestSupport.server().reply(path, "{\"code\":1,\"msg\":\"success\",\"data\":[]}"));
        try {
            MainActivity main = main();
            main.findViewById(R.id.ib_search).performClick();
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().visible().get();
            View root = search.getWindow().getDecorView();
            waitText(root, "热搜词甲");
            ((EditText) search.findViewById(R.id.et_search_import)).setText("冷门游戏");
            Thread.sleep(600);
            search.findViewById(R.id.tv_search_next).performClick();
            // isShown also requires every ancestor to be visible, so this waits until the panel is
            // really on screen.
            TestSupport.waitFor(() -> search.findViewById(R.id.cl_info_empty).isShown());
            search.findViewById(R.id.tv_btn_to_service).performClick();
            TestSupport.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("冷门游戏", TestSupport.server().lastRequest("/v1/Game/add_game_seek").fields.get("game_name"));
            // After the feedback succeeds the panel is hidden with GONE.
            assertEquals(View.GONE, search.findViewById(R.id.cl_info_empty).getVisibility());
        } finally {
            // the data folder has game results only; the post and user searches stay empty
            TestSupport.server().reply(paths.get(0), dataReply(paths.get(0)));
        }
    }

    /** The Discover page's ad card opens its H5 activity page; links to other sites open in the browser. */
    @Test
    public void adCardOpensActivityPage() {
        MainActivity main = main();
        View find = findPage(main);
        waitText(find, "猜你喜欢甲");
        WebView card = find.findViewById(R.id.adwv);
        // The card's URL comes from the ad-space reply, so the test waits for the load.
        TestSupport.waitFor(() -> "http://api.release.example/ad/card.html".equals(shadowOf(card).getLastLoadedUrl()));
        // The Discover card is requested as ad position 3.
        assertEquals("3", TestSupport.server().lastRequest("/v2/AdSpace/ad").fields.get("position"));
        // Dispatches a lone ACTION_UP at (1,1), with down and event times of 0 and no preceding
        // ACTION_DOWN. This single event must be enough for the card to open its page.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        H5WebActivity page = Robolectric.buildActivity(H5WebActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        WebView web = page.findViewById(R.id.webview);
        // Only the prefix is checked, because a query string follows the '?'.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://api.release.example/ad/page.html?"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("[夏日活动]"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the rule page link stays inside the same web view. The other-site link
        // returns true, and the page starts an ACTION_VIEW intent for it instead.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://api.release.example/ad/rule.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://news.example/story.html"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
    }

    /**
     * Switches MainActivity to tab 3 and returns that tab fragment's view, giving a root for the
     * 我的 items.
     */
    private static View myPage(MainActivity main) {
        main.tab(3);
        return main.mFragments[3].getView();
    }

    /**
     * Clicks the RecyclerView row holding the text, not the TextView itself, because the row's
     * item view is what performClick must reach. It climbs parents until the direct child of a
     * RecyclerView. If the text is not inside one, the climb reaches the window root's non-View
     * parent and the cast throws.
     */
    private static void clickItem(View root, String text) {
        waitText(root, text);
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Switches to tab 1 and returns the Discover fragment's view, which every Discover test
     * searches.
     */
    private static View findPage(MainActivity main) {
        main.tab(1);
        return ((FindGameFragment) main.mFragments[1]).getView();
    }

    /**
     * True if any logged request to the path had the field equal to value. Unlike lastRequest, it
     * is unaffected by later requests to the same path.
     */
    private static boolean asked(String path, String field, String value) {
        for (StubServer.Request r : TestSupport.server().requests()) {
            if (r.path.equals(path) && value.equals(r.fields.get(field))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks the matching view directly, with no waiting. assertTrue uses the text as its message,
     * so a miss names what was not found.
     */
    private static void click(View root, String text) {
        View v = findText(root, text);
        assertTrue(text, v != null);
        v.performClick();
    }


    /**
     * setup() runs the activity through create, start and resume, and visible() attaches its
     * window so views measure and lay out before the test reads them.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * If waitFor fails with an AssertionError, it rethrows one listing every visible text, so a
     * failure shows what the screen held instead.
     */
    private static void waitText(View root, String text) {
        try {
            TestSupport.waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(root));
        }
    }

    /**
     * Produces depth-first text in view-tree order. For example, a visible LinearLayout holding
     * TextViews "排行" and "分类" gives "[排行][分类]".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Returns at once for INVISIBLE and GONE views, so a hidden subtree adds nothing even if its
     * children are marked visible. EditText is a TextView, so typed input appears too.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
