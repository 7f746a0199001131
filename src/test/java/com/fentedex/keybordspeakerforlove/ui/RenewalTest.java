package com.fentedex.keybordspeakerforlove.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.AttributionUtils;
import com.fentedex.keybordspeakerforlove.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import start.BackendRunner;
import start.Device;

/** The renewal page after a paid weekly subscription: its figures, unsubscribing, and a full refund with a reason. */
@RunWith(BackendRunner.class)
public class RenewalTest {

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        AppConfig.getConfigPrefs().edit().clear().commit();
        Device.online(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true); // the page's loading image spins forever
    }

    @After
    public void tearDown() {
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
        // the weekly subscription (goods 101, 19.9) ordered as the pay page orders it, then paid by the test's own call
        int order = DataService.getInstance().addOrder("keybord", AppUtils.getChannel(), 101, "1", AttributionUtils.encodeParams(),
                "ali", "19.9").blockingFirst().result.order_id;
        assertTrue(BackendRunner.server().payOrder(order));

        RenewalFragment renewal = openRenewal();
        assertEquals("已支付金额：19.9元", renewal.binding.keepCountText.getText().toString());
        assertEquals("可退金额：19.9元", renewal.binding.savedAmountText.getText().toString());
        assertEquals("取消自动续费", renewal.binding.actionButton.getText().toString());
        renewal.binding.actionButton.performClick();
        tapInPopup(R.id.tv_correct); // 确定取消
        assertTrue(BackendRunner.server().calls().contains("/papp/unsignagreement"));
        assertEquals("申请退费", renewal.binding.actionButton.getText().toString());

        renewal.binding.actionButton.performClick(); // the upgrade offer; its second button still asks for the refund
        tapInPopup(R.id.reasonButton);
        RecyclerView reasons = popup().findViewById(R.id.reasonRecyclerView);
        TextView first = reasons.getChildAt(0).findViewById(R.id.check_box);
        first.performClick();
        tapInPopup(R.id.title); // 提交
        tapInPopup(R.id.tv_correct); // the refund confirmed
        assertEquals(first.getText().toString(), BackendRunner.server().userInfo("refundReason"));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RenewalResultActivity.class.getName(), result.getComponent().getClassName());
        Robolectric.buildActivity(RenewalResultActivity.class, result).setup();
        LoginTest.later(3000);
        assertEquals("refunded", BackendRunner.server().orderState(order));

        // a full refund (isAllRefund 1) ends the membership: the page shows nothing paid and no expiry
        renewal = openRenewal();
        assertEquals("已支付金额：0.0元", renewal.binding.keepCountText.getText().toString());
        assertEquals(View.GONE, renewal.binding.expireTimeText.getVisibility());
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void tapInPopup(int id) throws InterruptedException {
        View v = popup().findViewById(id);
        assertNotNull(v);
        v.performClick();
        LoginTest.later(1500);
    }
}
