/*
 * Checks one app engine against the test server: with a cached user (id 7, sign s7), InitEngin's
 * init call is subscribed and its reply kept in an AtomicReference. The test waits for the reply,
 * then checks the ip the bean read from the reply and that the form posted to /v1/Index/init
 * carried the cached id and sign.
 */
package com.yc.gamebox;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.model.bean.InitInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.InitEngin;
import com.yc.gamebox.server.StubServer;
import com.yc.gamebox.utils.UserInfoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** The HTTP engine: an app engine posts its form to the server stand-in and reads the reply into its bean. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest extends TestSupport {
    @Test
    public void initEnginPostsTheUserAndReadsInitInfo() {
        UserInfo user = new UserInfo();
        user.setUser_id("7");
        user.setSign("s7");
        UserInfoCache.setUserInfo(user);
        // The subscriber may run on another thread, so the reply is handed to the test through an
        // AtomicReference.
        AtomicReference<ResultInfo<InitInfo>> reply = new AtomicReference<>();
        new InitEngin(App.getApp()).getInItInfo().subscribe(reply::set);
        TestSupport.waitFor(() -> reply.get() != null);

        // The ip comes from the server's reply body read into InitInfo.
        assertEquals("127.0.0.1", reply.get().getData().getIp());
        StubServer.Request request = TestSupport.server().lastRequest("/v1/Index/init");
        assertEquals("7", request.fields.get("user_id"));
        assertEquals("s7", request.fields.get("sign"));
    }
}
