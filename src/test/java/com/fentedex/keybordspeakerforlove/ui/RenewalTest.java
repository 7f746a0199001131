package com.fentedex.keybordspeakerforlove.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alipay.sdk.app.PayTask;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.pay.VipTwoPayAlipayTest;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import start.BackendRunner;
import start.Device;

/** The renewal page after a paid weekly subscription: its figures, unsubscribing, and a refund with a reason. */
@RunWith(BackendRunner.class)
public class RenewalTest {

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        AppConfig.getConfigPrefs().edit().clear().commit();
        Device.online(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        PayTask.setTestResultStatus(null);
        AppConfig.getConfigPrefs().edit().clear().commit();
    }

    static RenewalFragment openRenewal() throws InterruptedException {
        AiKbRenewalUnsubscribeActivity page = Robolectric.buildActivity(AiKbRenewalUnsubscribeActivity.class).setup().get();
        LoginTest.later(3000);
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof RenewalFragment) return (RenewalFragment) f;
        throw new AssertionError("no renewal fragment");
    }

    @Test
    public void aPaidSubscriptionIsUnsubscribedAndRefundedWithAReason() throws Exception {
        LoginTest.logIn(null);
        assertEquals("已支付金额：0.0元", openRenewal().binding.keepCountText.getText().toString());

        VipTwoPayActivity pay = VipTwoPayAlipayTest.openPayPageWithAlipay();
        GoodsEntity weekly = null;
        for (Object g : pay.binding.goodsWidget.goodsAdapter.items) if (((GoodsEntity) g).isAgreement == 1) weekly = (GoodsEntity) g;
        assertNotNull(weekly);
        pay.binding.goodsWidget.selectedGoods = weekly; // the user ticks the weekly subscription
        PayTask.setTestResultStatus("9000"); // the test's own call: Alipay answers paid
        pay.payButton.performClick();
        Integer order = null;
        for (int t = 0; t < 5000 && order == null; t += 250) {
            Thread.sleep(20);
            if ((order = VipTwoPayAlipayTest.lastOrder()) != null) assertTrue(BackendRunner.server().payOrder(order));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        LoginTest.later(2000);

        RenewalFragment renewal = openRenewal();
        assertEquals("已支付金额：" + weekly.price + "元", renewal.binding.keepCountText.getText().toString());
        assertEquals("取消自动续费", renewal.binding.actionButton.getText().toString());
        renewal.binding.actionButton.performClick();
        tapInPopup(R.id.tv_correct); // 确定取消
        assertTrue(BackendRunner.server().calls().contains("/papp/unsignagreement"));
        assertEquals("申请退费", renewal.binding.actionButton.getText().toString());

        renewal.binding.actionButton.performClick(); // the free-upgrade offer, then "still refund"
        tapInPopup(R.id.reasonButton);
        RecyclerView reasons = popup().findViewById(R.id.reasonRecyclerView);
        reasons.getChildAt(0).performClick();
        tapInPopup(R.id.title);
        tapInPopup(R.id.tv_correct);
        assertTrue(BackendRunner.server().calls().contains("/papp/logrefundreason"));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (result != null && !result.getComponent().getClassName().equals(RenewalResultActivity.class.getName())) {
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        Robolectric.buildActivity(RenewalResultActivity.class, result).setup();
        LoginTest.later(3000);
        assertEquals("refunded", BackendRunner.server().orderState(order));
        assertFalse(AppConfig.isVip());
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void tapInPopup(int id) throws InterruptedException {
        popup().findViewById(id).performClick();
        LoginTest.later(1500);
    }
}
