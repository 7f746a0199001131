/*
 * Runs an Alipay payV2 call on the executor thread started by payWithAlipay. It hands the outcome
 * to the PayManager's handler as a Message: what is 9000 or 6001, and obj is the raw result map.
 */
package payment;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.os.Message;


import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class AlipayRunnable implements Runnable {
    public final PayManager payManager;
    public final Activity activity;
    public final String orderInfo;

    public AlipayRunnable(PayManager payManager, Activity activity, String orderInfo) {
        this.payManager = payManager;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        PayManager manager = this.payManager;
        Activity activity = this.activity;
        String orderInfo = this.orderInfo;
        Map result = (new PayTask(activity)).payV2(orderInfo, true);
        ErrorReporter.debug("orderInfo -> " + orderInfo);
        String resultStatus = (String) result.get("resultStatus");
        Message message = Message.obtain();
        // 9000 marks a successful payment, every other result is sent as 6001
        message.what = 6001;
        if (String.valueOf(9000).equals(resultStatus)) {
            message.what = 9000;
        }

        message.obj = result;
        ErrorReporter.debug("alipay callback result => " + result);
        // The handler is read when the payment finishes, so it is whichever one the latest
        // payWithAlipay installed. That handler runs on the main looper.
        manager.handler.sendMessage(message);
    }
}
