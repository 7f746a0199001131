package com.fentedex.keybordspeakerforlove.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.ui.LoginFirstActivity;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import com.fentedex.keybordspeakerforlove.wxapi.WXEntryActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;
import start.Device;
import start.WeChatHost;

/** WeChat login: the button asks WeChat to authorize, WeChat answers with a code, the backend exchanges it. */
@RunWith(BackendRunner.class)
public class WeChatLoginTest {
    Application app;

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        // AppInitializer.application is set once per sandbox (IApplication.onCreate's once-only guard),
        // so AppConfig reads the first test's preferences in every later test: start from none.
        AppConfig.getConfigPrefs().edit().clear().commit();
        app = RuntimeEnvironment.getApplication();
        Device.online(app);
        WeChatHost.install(app);
    }

    @After
    public void tearDown() {
        AppConfig.getConfigPrefs().edit().clear().commit(); // leave no login to the next test
    }

    @Test
    public void weChatsCodeLogsTheUserIn() throws Exception {
        assertFalse(AppConfig.isLoggedIn());
        LoginFirstActivity login = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        login.binding.checkBox.setChecked(true); // the user agrees to the terms
        login.binding.wechatLoginButton.performClick();
        LoginTest.later(500);

        // The SendAuth request went to WeChat.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertNotNull("a request was sent to WeChat", toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals(1, toWeChat.getIntExtra("_wxapi_command_type", 0)); // ConstantsAPI.COMMAND_SENDAUTH
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        // WeChat answers with a code, delivered to the app's WXEntryActivity.
        WeChatHost.login(app, "wx-code-42");
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        LoginTest.later(3000);

        assertTrue(BackendRunner.server().calls().contains("/papp/wxloginai"));
        assertTrue(login.isFinishing());
        assertTrue(AppConfig.isLoggedIn());
        assertEquals(1, AppConfig.getUserInfo().loginWay);
    }
}
