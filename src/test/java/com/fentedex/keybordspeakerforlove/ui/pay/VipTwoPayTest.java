package com.fentedex.keybordspeakerforlove.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.alipay.sdk.app.PayTask;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;
import com.fentedex.keybordspeakerforlove.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import java.time.Duration;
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

/**
 * Membership on the pay page: the WeChat way (the page's default) sends WeChat the order's request; both ways stay
 * unpaid by default, VIP only once the test's own call pays.
 */
@RunWith(BackendRunner.class)
public class VipTwoPayTest {

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        // AppInitializer.application is set once per sandbox (IApplication.onCreate's once-only guard),
        // so AppConfig reads the first test's preferences in every later test: start from none.
        AppConfig.getConfigPrefs().edit().clear().commit();
        Device.online(RuntimeEnvironment.getApplication());
        // The page's barrage keeps an animation running at all times; with Robolectric's default
        // choreographer (frames run at once, clock advanced) a plain idle() would never end.
        // Paused, frames run only as the test's idleFor moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        PayTask.setTestResultStatus(null);
        AppConfig.getConfigPrefs().edit().clear().commit(); // leave no login/VIP to the next test
    }

    /** The backend's orders of this test (reset() cleared older ones; ids come from a growing sequence). */
    static Integer lastOrder() {
        Integer last = null;
        for (int id = 1; id < 200_000; id++) if (BackendRunner.server().orderState(id) != null) last = id;
        return last;
    }

    /** Opens the pay page and waits until its goods are shown. */
    static VipTwoPayActivity openPayPage() throws InterruptedException {
        VipTwoPayActivity page = Robolectric.buildActivity(VipTwoPayActivity.class).setup().get();
        LoginTest.later(3000);
        assertTrue("goods shown, pay button enabled", page.payButton.isEnabled());
        return page;
    }

    /** Opens the pay page once its goods are shown and switches the pay way from WeChat to Alipay. */
    static VipTwoPayActivity openPayPageWithAlipay() throws InterruptedException {
        VipTwoPayActivity page = openPayPage();
        page.binding.goodsWidget.payTypeContainer.performClick();
        assertEquals("ali", page.binding.goodsWidget.getVipPayType());
        return page;
    }

    /** Taps pay and returns the order the backend created for it. */
    static Integer payOnPage(VipTwoPayActivity page) throws InterruptedException {
        page.payButton.performClick();
        LoginTest.later(3000);
        Integer order = lastOrder();
        assertNotNull("an order was created on the backend", order);
        return order;
    }

    @Test
    public void weChatGetsTheOrdersPayRequestAndAnswersUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeChatHost.install(app);
        LoginTest.logIn(null);
        VipTwoPayActivity page = openPayPage();
        assertEquals("wechat", page.binding.goodsWidget.getVipPayType());
        Integer order = payOnPage(page);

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

    @Test
    public void anAlipayPaymentStaysUnpaid() throws Exception {
        LoginTest.logIn(null);
        assertTrue(AppConfig.isLoggedIn());
        VipTwoPayActivity page = openPayPageWithAlipay();
        Integer order = payOnPage(page);
        assertEquals("unpaid", BackendRunner.server().orderState(order));
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.isVip());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theTestsOwnPaymentMakesTheUserVip() throws Exception {
        LoginTest.logIn(null);
        assertFalse(AppConfig.isVip());
        VipTwoPayActivity page = openPayPageWithAlipay();
        PayTask.setTestResultStatus("9000"); // the test's own call: Alipay answers paid
        page.payButton.performClick();
        Integer order = null;
        // The backend creates the order before its answer reaches the main looper, so paying it here
        // (as Alipay's confirmation to the backend would) comes before the app's user-info refresh.
        for (int t = 0; t < 5000 && !page.isFinishing(); t += 250) {
            Thread.sleep(20);
            if (order == null && (order = lastOrder()) != null) assertTrue(BackendRunner.server().payOrder(order));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(order);
        assertEquals("paid", BackendRunner.server().orderState(order));
        assertTrue("page closed after the refresh", page.isFinishing());
        assertTrue(AppConfig.isVip());
    }
}
