package com.fentedex.keybordspeakerforlove.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;
import com.fentedex.keybordspeakerforlove.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import start.BackendRunner;
import start.Device;
import start.WeChatHost;

/** Membership on the pay page, paid the WeChat way (the page's default): WeChat gets the order's request. */
@RunWith(BackendRunner.class)
public class VipTwoPayWeChatTest {

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        AppConfig.getConfigPrefs().edit().clear().commit(); // see VipTwoPayAlipayTest
        Application app = RuntimeEnvironment.getApplication();
        Device.online(app);
        WeChatHost.install(app);
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        AppConfig.getConfigPrefs().edit().clear().commit();
    }

    @Test
    public void weChatGetsTheOrdersPayRequestAndAnswersUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginTest.logIn(null);
        VipTwoPayActivity page = Robolectric.buildActivity(VipTwoPayActivity.class).setup().get();
        LoginTest.later(3000);
        assertEquals("wechat", page.binding.goodsWidget.getVipPayType());
        page.payButton.performClick();
        LoginTest.later(3000);

        Integer order = VipTwoPayAlipayTest.lastOrder();
        assertNotNull("an order was created on the backend", order);
        PayReq req = null;
        for (Intent i; req == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) req = WeChatHost.opened(i);
        assertNotNull("the pay request was sent to WeChat's pay entry", req);
        assertEquals("wx" + order, req.prepayId);

        WeChatHost.payCancelled(app);
        Intent answer = shadowOf(app).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", BackendRunner.server().orderState(order));
        assertFalse(AppConfig.isVip());
    }
}
