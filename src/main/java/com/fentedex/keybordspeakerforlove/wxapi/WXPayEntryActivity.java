/*
 * Receives WeChat payment results. onCreate builds its own IWXAPI and hands it the launch intent;
 * onNewIntent reuses that instance, so it depends on onCreate having run. For a pay response,
 * onResp maps errCode to a message, reports it through ErrorReporter and closes the activity. On
 * success it tells PayManager's registered callback the result and shows a VIP toast on the main
 * thread.
 */
package com.fentedex.keybordspeakerforlove.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ErrorReporter;
import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valmetia.imemodule.ImeSdkApplication;

import payment.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set only in onCreate; onNewIntent uses it without a null check.
     */
    private IWXAPI wxapi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        ErrorReporter.report("微信请求回调!");
    }

    @Override
    public void onResp(BaseResp resp) {
        PayManager payManager = PayManager.getInstance();
        ErrorReporter.report("微信响应回调!");

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String message;
            switch (resp.errCode) {
                case 0: {
                    // The callback receives PayManager's current paying flag, not a fixed true, so
                    // it may be told false even on a success code.
                    boolean orderFlag = payManager.paying;
                    PayManager.PayCallback payListener = payManager.callback;
                    Context context = ImeSdkApplication.Companion.getContext();
                    // Posted to the main executor of the application context, so the toast runs on
                    // the main thread whichever thread delivers onResp.
                    ContextCompat.getMainExecutor(context).execute(() -> showVipToast(context));
                    if (payListener != null) {
                        payListener.onPayResult(orderFlag);
                    }
                    message = "微信支付成功";
                    break;
                }
                // Cancellation is the only failure that shows a toast to the user; the other codes
                // are only reported.
                case -2:
                    message = "您已取消支付";
                    Toast.makeText(this, "您已取消支付", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -4:
                    message = "可能是签名错误";
                    break;
                case -5:
                    message = "不支持";
                    break;
                // Any code not listed, such as -1, is reported as an unknown error.
                default:
                    message = "未知错误";
                    break;
            }
            // Only pay responses close the activity here; a response of another type is reported
            // on arrival and leaves it open.
            finish();
            ErrorReporter.report("微信支付: " + message);
        }
    }

    private static void showVipToast(Context context) {
        String text = "恭喜您已成为尊贵的VIP用户";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
