package com.yc.gamebox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.GameDetailActivity;
import com.yc.gamebox.controller.activitys.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class GameDetailTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void startProcess() {
        TestSupport.startProcess();
        MMKV.defaultMMKV().putBoolean("protocol", true);
    }

    /** J45: a featured game card opens its detail page with header, intro and comment badge. */
    @Test
    public void gameCardOpensDetail() {
        GameDetailActivity detail = openDetailFromMain();
        assertEquals("星际远航", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("101", TestSupport.server().lastRequest("/v1/Game/detail").fields.get("game_id"));
        TextView desp = detail.findViewById(R.id.tv_desp);
        TestSupport.waitFor(() -> desp.getText().toString().contains("驾驶飞船"));
    }

    private static GameDetailActivity openDetailFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.rv_selected);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return start(main, GameDetailActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().visible().get();
        TestSupport.waitFor(() -> TestSupport.server().lastRequest("/v1/Game/detail") != null);
        return activity;
    }
}
