/*
 * Starts Alipay and WeChat payments and reports Alipay results. payWithAlipay installs a fresh
 * PayHandler on the shared instance, then runs an AlipayRunnable on a worker thread. The runnable
 * sends its result back to that handler on the main thread, which shows a toast and notifies the
 * callback and the static payListener. payWithWeChat parses the order string into a PayReq and
 * sends it through the WeChat API, keeping its callback in the callback field.
 */
package payment;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;


import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import listener.PaySuccessListener;

import text.StringBuilderFactory;

import java.util.HashMap;
import java.util.concurrent.Executors;

public final class PayManager {

    public boolean paying;
    public PayCallback callback;
    public PayHandler handler;

    public static PaySuccessListener payListener;

    public static volatile PayManager instance;

    /**
     * Double-checked locking on a volatile field yields one shared instance. Because of that,
     * handler and callback are shared by every caller.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized(PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public final void payWithAlipay(Activity activity, boolean membership, String orderInfo, PayCallback callback) {
        // This must be set before the runnable starts, because the runnable reads the field when
        // it finishes. A later call replaces it.
        this.handler = new PayHandler(activity, membership, callback);
        Executors.newCachedThreadPool().execute(new AlipayRunnable(this, activity, orderInfo));
    }

    public final void payWithWeChat(Context context, String orderInfo, PayCallback callback) {
        this.paying = false;
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        this.callback = callback;
        HashMap map = new HashMap<>();
        // The order info comes as "{key=value, key=value}"; surrounding braces are dropped
        String[] pairs = (orderInfo.startsWith("{") && orderInfo.endsWith("}")
                ? orderInfo.substring(1, orderInfo.length() - 1) : orderInfo).split(",");

        // Each pair is split on '='. A third part is joined back on, so 'packagevalue=Sign=WXPay'
        // keeps the value 'Sign=WXPay'.
        for (String pair : pairs) {
            String[] parts = pair.trim().split("=");
            if (parts.length > 2) {
                map.put(parts[0], parts[1].concat("=").concat(parts[2]));
            } else {
                map.put(parts[0], parts[1]);
            }
        }

        PayReq request = new PayReq();
        StringBuilder logLine = StringBuilderFactory.create("开始请求微信支付页面 request body size -> ");
        logLine.append(map.size());
        ErrorReporter.debug(logLine.toString());
        // Keys are matched exactly, in lower case. A key missing from the order string leaves its
        // PayReq field null.
        request.appId = (String) map.get("appid");
        request.partnerId = (String) map.get("partnerid");
        request.prepayId = (String) map.get("prepayid");
        request.packageValue = (String) map.get("packagevalue");
        request.nonceStr = (String) map.get("noncestr");
        request.timeStamp = (String) map.get("timestamp");
        request.sign = (String) map.get("sign");
        api.sendReq(request);
    }

    public interface PayCallback {
        void onPayResult(boolean success);
    }

    public static final class PayHandler extends Handler {
        public final PayCallback callback;
        public final Context context;
        public boolean success;

        /**
         * The success flag stored here is the membership argument of payWithAlipay, and it is the
         * value the callback receives.
         */
        public PayHandler(Context context, boolean success, PayCallback callback) {
            super(Looper.getMainLooper());
            this.context = (Context) Preconditions.unwrapContext(context);
            this.success = success;
            this.callback = callback;
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            // Only 9000 and 6001 are handled. 6001 shows a cancel toast and stops, 9000 continues
            // on the success path, and any other code is ignored.
            if (what != 6001) {
                if (what != 9000) {
                    return;
                }
            } else {
                ErrorReporter.debug("支付宝支付: 您已取消支付");
                ErrorReporter.debug("您已取消支付");
                Toast.makeText(this.context, "您已取消支付", 0).show();
                return;
            }

            ErrorReporter.debug("支付宝支付: 支付成功");
            // When the current config is not registered, an empty no_attribution value is saved.
            if (!AppConfig.current().is_register) {
                AppConfig.putValue(this.context, "no_attribution", "");
            }

            this.post(() -> Toast.makeText(this.context, "支付成功", Toast.LENGTH_SHORT).show());
            if (this.callback == null) {
                return;
            }

            // payListener is reached only when a callback is set, and only after that callback has
            // run.
            this.callback.onPayResult(this.success);
            PaySuccessListener listener = payListener;
            if (listener != null) {
                listener.onPaySuccess();
            }

        }

    }
}
