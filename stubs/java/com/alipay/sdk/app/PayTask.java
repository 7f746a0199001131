/*
 * Stands in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaysdk), which no registry serves. There
 * is no Alipay here to pay with, so a payment always answers unpaid: the SDK's result map with
 * resultStatus "6001" (the user cancelled). Only a test's own call to setTestResultStatus may make it
 * answer otherwise; that hook is off unless a test sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Runs an Alipay order (call it off the main thread, as the SDK requires). */
public class PayTask {
    private static final String TAG = "PayTask";

    /** Result status a test asked for, or null: the default answer is unpaid. */
    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order and returns the SDK's result map: resultStatus, result and memo. Without Alipay
     * it answers "6001", cancelled by the user.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored: unlike the Alipay SDK, which runs the payment,
        // this stub pays nothing and answers "6001" unless setTestResultStatus has set another
        // status.
        String status = testResultStatus != null ? testResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        Log.i(TAG, "payV2 -> " + status + (activity == null ? "" : " (" + activity.getClass().getSimpleName() + ")"));
        return result;
    }

    /**
     * Test hook: the resultStatus that payV2 answers from now on, or null to answer unpaid again.
     * Nothing but a test calls it.
     */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
