package com.yc.gamebox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.fragments.FindGameFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class, qualifiers = "w360dp-h2400dp")
public class DiscoverTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void startProcess() {
        TestSupport.startProcess();
        MMKV.defaultMMKV().putBoolean("protocol", true);
        MMKV.defaultMMKV().encode("first_open", true);
    }

    /** J30: the featured feed lists the server's games on tab 0. */
    @Test
    public void featuredFeedShowsGames() {
        MainActivity main = main();
        waitText(main.findViewById(R.id.rv_selected), "星际远航");
        assertEquals("1", TestSupport.server().lastRequest("/v2/BestPage/getlist").fields.get("p"));
    }

    /** J31: the Discover page shows its sections; 换一批 asks for the next guess-you-like page. */
    @Test
    public void discoverPageRefreshesGuessYouLike() {
        MainActivity main = main();
        main.tab(1);
        View find = ((FindGameFragment) main.mFragments[1]).getView();
        waitText(find, "猜你喜欢甲");
        assertTrue(texts(find).contains("[热门游戏甲]"));
        assertTrue(texts(find).contains("[夏日专题]"));
        find.findViewById(R.id.ll_refresh).performClick();
        waitText(find, "猜你喜欢乙");
        assertEquals("1", TestSupport.server().lastRequest("/v1/Game/guess_like").fields.get("p"));
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private static void waitText(View root, String text) {
        try {
            TestSupport.waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            dump(root, "");
            throw new AssertionError(text + " not in " + texts(root));
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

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
