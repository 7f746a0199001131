/*
 * Opens WeChat or its customer-service chat, showing progress toasts through the main executor so
 * callers may be on any thread. The singleton's context and callback are not set here. They must
 * be assigned before openWeChatCustomerService, sendFeedback or FuncUsePermUtil's pay-page path
 * run. In review mode, opening the chat also schedules a feedback POST five seconds later on the
 * main looper.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import com.fentedex.baselib.utils.AppConfig;
import app.init.AppInitializer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public final class WeChatHelper {
    // 单例
    public static volatile WeChatHelper instance = null;
    public final android.os.Handler handler = new Handler(Looper.getMainLooper());
    public WeChatCallback callback;
    public Context context;

    /**
     * Double-checked locking on the volatile field creates a single instance even when threads
     * race on first use.
     */
    public static WeChatHelper getInstance() {
        if (instance == null) {
            synchronized (WeChatHelper.class) {
                if (instance == null) {
                    instance = new WeChatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Static and driven by the given activity, so it works without context being set; the app ID
     * is registered before openWXApp is called.
     */
    public static void openWeChat(Activity activity) {
        if (!AppUtils.isWeChatInstalled(activity)) {
            ContextCompat.getMainExecutor(activity).execute(new DispatchRunnable(0, activity));
            return;
        }
        ContextCompat.getMainExecutor(activity).execute(new UiActionRunnable(0, activity));
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        api.openWXApp();
    }

    public void openWeChatCustomerService() {

        if (!AppUtils.isWeChatInstalled(context)) {
            ContextCompat.getMainExecutor(context).execute(() -> Toast.makeText(context, "未安装微信，无法打开微信", Toast.LENGTH_SHORT).show());
            return;
        }
        ContextCompat.getMainExecutor(context).execute(() -> Toast.makeText(context, "正在尝试打开微信，请稍候...", Toast.LENGTH_SHORT).show());
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");


        // When the installed WeChat reports a support level below this value, nothing is sent and
        // the user sees only the waiting toast.
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WX_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            // A non-empty configured kfLink replaces the default chat URL; on the moying channel,
            // a toast also says the service configuration is in use.
            if (!TextUtils.isEmpty(AppConfig.getConfig().kfLink)) {
                if (AppUtils.getChannel().equals("moying")) {
                    AppInitializer.getCurrentActivity().runOnUiThread(new ServiceConfigToast());
                }
                req.url = AppConfig.getConfig().kfLink;
            }
            if (ReviewModeChecker.isReviewMode()) {
                ErrorReporter.debug("jdoe 准备发送阿里告警提醒打开客服");
                // Posted to the main looper after 5000 ms; sendFeedback only enqueues its request,
                // so the network call runs on OkHttp's own threads.
                handler.postDelayed(this::sendFeedback, 5000);
            }
            AppConfig.reportEvent(AppInitializer.getCurrentActivity(), "goWxKf");
            api.sendReq(req);
        }
    }

    public void sendFeedback() {
        // 发送post请求

        String mUniqueIdentify = AttributionUtils.encodeCommonInfo(context);
        // Posts appCode and the encoded common info as a form to the audit feedback endpoint; the
        // reply goes to FeedbackCallback.
        FormBody formBody = new FormBody.Builder()
                .add("appCode", "keybord")
                .add("param", mUniqueIdentify)
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(ApiConstant.BASE_URL + ApiConstant.AUDIT_FEED_BACK)
                .build();
        DataService.getOkHttpClient().newCall(request).enqueue(new FeedbackCallback());
    }

    /**
     * The application: opens the pay page chosen by the app's configuration.
     */
    public interface WeChatCallback {
        void startPayActivity(Activity activity, Intent extras);
    }

    public static final class FeedbackCallback implements Callback {

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

        }

    }

}
