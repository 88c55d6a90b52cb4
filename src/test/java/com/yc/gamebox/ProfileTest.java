package com.yc.gamebox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.PersonalCenterActivity;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.UserInfoCache;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, account security and people (J13–J29). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class ProfileTest {
    private static final String ME = "{\"user_id\":\"1\",\"sign\":\"s1\",\"name\":\"u1\",\"nick_name\":\"阿强\","
            + "\"person_sign\":\"你好\",\"sex\":\"1\",\"birthday\":\"\",\"face\":\"\",\"mobile\":\"\",\"pwd\":\"\","
            + "\"follow_num\":3,\"fans_num\":5,\"identity_card_status\":0,\"level\":2,\"ucenter_status\":1}";
    private static final String USER_INFO = "/v2/User/getUserInfoById";

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void startProcess() {
        TestSupport.startProcess();
    }

    /** Puts back the data folder's replies that a test replaced. */
    @After
    public void restoreReplies() throws Exception {
        server().reply(USER_INFO, new String(Files.readAllBytes(Paths.get("stubs/server-data" + USER_INFO + ".json")), "UTF-8"));
    }

    private static StubServer server() {
        return TestSupport.server();
    }

    private static UserInfo login() {
        UserInfo me = JSON.parseObject(ME, UserInfo.class);
        UserInfoCache.setUserInfo(me);
        server().reply(USER_INFO, "{\"code\":1,\"msg\":\"ok\",\"data\":" + ME + "}");
        return me;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tab(3);
        TestSupport.waitFor(() -> true);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean hasItems(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    /** J22: my avatar on 我的 opens my personal center, with counts and the games tab. */
    @Test
    public void myAvatarOpensMyPersonalCenter() {
        login();
        MainActivity main = myTab();
        main.findViewById(R.id.iv_personal_head).performClick();
        PersonalCenterActivity center = next(main, PersonalCenterActivity.class);
        TestSupport.waitFor(() -> server().lastRequest("/v2/User/gameList") != null);
        assertEquals("1", server().lastRequest(USER_INFO).fields.get("user_id"));
        assertTrue(text(center, R.id.tv_user_fan).contains("5"));
    }
}
