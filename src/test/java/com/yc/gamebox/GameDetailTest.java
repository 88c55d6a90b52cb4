package com.yc.gamebox;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.CollectActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.model.bean.PersonalItem;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.controller.activitys.GameDetailActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.dialogs.ShareDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        GameDetailActivity detail = openDetail();
        assertEquals("星际远航", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("101", TestSupport.server().lastRequest("/v1/Game/detail").fields.get("game_id"));
    }

    /** J46: 我的 → 我的收藏 lists the game; in its detail 已收藏 → tap sends is_fav=0 and shows 收藏. */
    @Test
    public void manageFavorites() {
        login();
        CollectActivity collect = openMyItem(main(), "我的收藏", CollectActivity.class);
        assertEquals("9", TestSupport.server().lastRequest("/v1/GameFav/getList").fields.get("user_id"));
        GameDetailActivity detail = clickRow(collect, R.id.rv_collect, 0, GameDetailActivity.class);
        TextView like = detail.findViewById(R.id.tv_like);
        assertEquals("已收藏", like.getText().toString());
        like.performClick();
        TestSupport.waitFor(() -> "收藏".contentEquals(like.getText()));
        StubServer.Request req = TestSupport.server().lastRequest("/v1/GameFav/collect");
        assertEquals("101", req.fields.get("game_id"));
        assertEquals("0", req.fields.get("is_fav"));
    }

    /** J46 check: a logged-out user tapping 收藏 gets the login page. */
    @Test
    public void favoriteLoggedOutOpensLogin() {
        GameDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_like).performClick();
        start(detail, LoginActivity.class);
    }

    /** J47: 分享 → 微信 reports 分享成功; 复制链接 puts the share URL on the clipboard. */
    @Test
    public void shareGame() {
        GameDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_share).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx).performClick();
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_link).performClick();
        TestSupport.waitFor(() -> "复制下载链接成功！".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://api.release.example/share/101", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static void login() {
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"9\",\"sign\":\"s9\",\"nick_name\":\"玩家\"}", UserInfo.class));
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** Taps the item named name in the 我的 tab's grid. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openMyItem(MainActivity main, String name, Class<T> cls) {
        main.tab(3);
        TestSupport.waitFor(() -> main.findViewById(R.id.rv_personal) != null);
        RecyclerView items = main.findViewById(R.id.rv_personal);
        TestSupport.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        List<PersonalItem> data = ((BaseQuickAdapter<PersonalItem, ?>) items.getAdapter()).getData();
        int pos = 0;
        while (!name.equals(data.get(pos).getName())) {
            pos++;
        }
        return clickRow(main, R.id.rv_personal, pos, cls);
    }

    private static <T extends Activity> T clickRow(Activity from, int listId, int pos, Class<T> cls) {
        RecyclerView list = from.findViewById(listId);
        list.scrollToPosition(pos);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return start(from, cls);
    }

    /** Taps the first featured game on the Main screen. */
    private static GameDetailActivity openDetail() {
        return clickRow(main(), R.id.rv_selected, 0, GameDetailActivity.class);
    }

    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().visible().get();
        if (activity instanceof GameDetailActivity) {
            TestSupport.waitFor(() -> activity.findViewById(R.id.tv_desp) != null
                    && ((TextView) activity.findViewById(R.id.tv_desp)).getText().toString().contains("驾驶飞船"));
        }
        return activity;
    }
}
