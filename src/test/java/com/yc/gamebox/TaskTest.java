package com.yc.gamebox;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yc.gamebox.ad.ttad.TTAdManagerHolder;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.fragments.TaskFragment;
import com.yc.gamebox.controller.fragments.TaskIndexFragment;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.utils.UserInfoCache;

import org.junit.After;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs J76–J93: tasks, clock-in, high-profit tasks, wallet and cash-out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.LoadedWebView.class)
public class TaskTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void startProcess() {
        TestSupport.startProcess();
        UserInfoCache.setUserInfo(JSON.parseObject("{\"user_id\":\"7\",\"sign\":\"s7\",\"nick_name\":\"小明\",\"point\":\"1200\",\"mobile\":\"13800001234\"}", UserInfo.class));
    }

    @After
    public void resetAd() {
        TTAdManagerHolder.sCloseEarly = false;
        TTAdManagerHolder.sNoAd = false;
    }

    private MainActivity mMain;

    /** MainActivity on tab 2, its index page loaded. */
    private TaskIndexFragment taskIndex() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mMain.tab(2);
        TaskIndexFragment page = (TaskIndexFragment) ((TaskFragment) mMain.mFragments[2]).fragments.get(0);
        TestSupport.waitFor(() -> page.getView() != null && "立即签到".contentEquals(text(page.getView(), R.id.tv_sign_now)));
        return page;
    }

    private static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }

    private static Dialog waitDialog(Class<?> cls) {
        TestSupport.waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** J76: signing in plays a video, then the server signs the user in and the reward shows. */
    @Test
    public void signInAfterVideo() {
        View page = taskIndex().getView();
        page.findViewById(R.id.tv_sign_now).performClick();
        assertEquals("看完广告完成签到~", ShadowToast.getTextOfLatestToast());
        Dialog reward = waitDialog(com.yc.gamebox.controller.dialogs.RewardTaskSuccessDialog.class);
        assertEquals("s7", TestSupport.server().lastRequest("/v1/Task/doSignApp").fields.get("sign"));
        assertEquals("1230", UserInfoCache.getUserInfo().getPoint());
    }
}
