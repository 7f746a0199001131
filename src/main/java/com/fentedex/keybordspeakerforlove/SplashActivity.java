/*
 * Runs the launch screen. initData restarts a once-a-day discount window, and initViews either
 * shows the protocol popup or, once agreed, starts the OPPO SDK, registers the IME modules and
 * waits for the OAID. The wait polls IApplication.oaidObtained through a main-looper Handler every
 * 100 ms, adding up real elapsed time until the OAID arrives or 3000 ms pass; it then reports the
 * outcome as an event and calls navigateNext. navigateNext picks the guide, first login,
 * login-back guide or main screen from AppConfig, and the login launcher's callback calls it again
 * when login returns.
 */
package com.fentedex.keybordspeakerforlove;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ErrorReporter;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.pop.PopProtocol;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.FuncUsePermUtil;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.SpUtils;
import com.fentedex.keybordspeakerforlove.databinding.SplashActLayoutBinding;
import com.fentedex.keybordspeakerforlove.ui.LoginFirstActivity;
import com.valmetia.imemodule.mgr.HandwritingRecognizer;

import com.fentedex.baselib.utils.AppConfig;
import contract.StartActivityContract;
import ime.ImeManagers;
import oppo.OppoAIA;
import app.init.AppInitializer;
import state.LaunchState;

import java.util.HashMap;
import java.util.concurrent.Executors;

/**
 * 开屏界面的入口 页面
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseBindActivity<BasePresenter> implements PopProtocol.ProtocolListener {
    /**
     * Total milliseconds spent waiting for the OAID across polls; it is reset to 0 each time a
     * wait ends.
     */
    private long oaidWaitMillis;

    private ActivityResultLauncher<Intent> loginLauncher;
    private FunnelReporter oaidHelper;

    // oaid 获取的回调，每 100ms 轮询一次，最多等待 3 秒
    private final Handler oaidHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the time the message was sent, so each poll adds its real delay,
            // usually a little over 100 ms, rather than a fixed step; about 30 polls reach the
            // 3000 ms limit.
            if (msg.what == 12251724) {

                long oaid = AppUtils.toLong(msg.obj);
                long currentMillis = System.currentTimeMillis() - oaid;
                oaidWaitMillis += currentMillis;

                if (IApplication.oaidObtained) {
                    ErrorReporter.debug("applog oaid获取成功用时=" + oaidWaitMillis);
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put("isSuccess", "1");
                    eventMap.put("useTime", "" + oaidWaitMillis);
                    AppConfig.sendEventMap(SplashActivity.this, eventMap);
                    oaidWaitMillis = 0;
                    // Success and timeout both send an event with isSuccess and useTime and then
                    // navigate; only the flag value differs.
                    navigateNext();
                } else if (oaidWaitMillis >= 3000) {
                    ErrorReporter.debug("applog oaid获取超时用时=" + oaidWaitMillis);
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put("isSuccess", "0");
                    eventMap.put("useTime", "" + oaidWaitMillis);
                    AppConfig.sendEventMap(SplashActivity.this, eventMap);
                    oaidWaitMillis = 0;
                    navigateNext();
                } else {
                    ErrorReporter.debug("applog oaid等待获取用时=" + oaidWaitMillis);
                    Message oaidMsg = new Message();
                    oaidMsg.what = 12251724;
                    oaidMsg.obj = Long.parseLong("" + System.currentTimeMillis());
                    // Re-posting keeps the loop going on the main thread until one of the two
                    // endings above is reached.
                    SplashActivity.this.oaidHandler.sendMessageDelayed(oaidMsg, 100);
                }
            }
        }
    };

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        return SplashActLayoutBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public final void initData() {
        // 记录首次进入应用时间
        long recordMillis = AppConfig.getUserConfig().firstEnterAppMillis;
        long currentMillis = System.currentTimeMillis();

        // A stored 0 marks the first launch, so only the current time is recorded.
        if (recordMillis == 0) {
            AppConfig.getUserConfig().firstEnterAppMillis = currentMillis;
            AppConfig.saveUserConfig();
        } else {
            // Whole days elapsed, truncated at each step: 30 hours gives 108000 s, 1800 min, 30 h
            // and 1 day, while 23 hours gives 0 days.
            long durationSecond = (currentMillis - recordMillis) / 1000;
            long durationMinute = durationSecond / 60;
            long durationHour = durationMinute / 60;
            long durationDay = durationHour / 24;
            ErrorReporter.logError("格式化时间到 天：" + durationDay + " 天");

            int lastDay = AppUtils.toInt(String.valueOf(durationDay));
            ErrorReporter.log("过去了" + lastDay + "天");

            // After at least one full day, the start time moves to now and hadDiscountShown is
            // cleared, so the next reset needs another full day.
            if (lastDay > 0) {
                AppConfig.getUserConfig().firstEnterAppMillis = currentMillis;
                AppConfig.getUserConfig().hadDiscountShown = false;
                AppConfig.saveUserConfig();
            }
        }
    }

    @Override
    public final void releaseResources() {
        FuncUsePermUtil.permChecked = false;
    }

    @Override
    public final void initViews() {
        oaidHelper = FunnelReporter.getInstance();

        // Whatever the login result, the callback runs navigateNext again, which then re-checks
        // the login state.
        loginLauncher = registerForActivityResult(new StartActivityContract(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                ErrorReporter.debug("applog to_login_launcher");
                navigateNext();
            }
        });

        // 未同意协议时先弹出协议
        boolean hadProtocol = SpUtils.getConfigPrefs().getBoolean("protocol_agree", false);
        if (!hadProtocol) {
            PopProtocol popProtocol = new PopProtocol(this);
            popProtocol.protocolListener = this;
            popProtocol.show();
        } else {
            // 初始化 OPPO 的 sdk
            OppoAIA.init(SplashActivity.this, SplashActivity.this);
            ErrorReporter.debug("tracer 执行 oppoAIA 接口");
            LaunchState.count = 0;
            // The first OAID check runs on a single-thread executor; if the OAID is still missing,
            // polling moves to oaidHandler on the main looper.
            Executors.newSingleThreadExecutor().submit(() -> scheduleOaidCheck(this));

            initImeModules();
        }

    }

    public final void navigateNext() {
        // Once the guide has been shown, a required first login comes first, then the login-back
        // guide for logged-in non-VIP users when both switches are on, and otherwise the main
        // screen.
        if (AppConfig.isGuideShown()) {
            if (AppConfig.needLoginFirst()) {
                Intent intent = new Intent(SplashActivity.this, LoginFirstActivity.class);
                loginLauncher.launch(intent);
                return;
            } else {
                if (AppConfig.isLoggedIn() && !AppConfig.isVip()
                        && AppConfig.isLoginBackGuideEnabled() && AppConfig.getUserConfig().need_login_back_guide) {
                    startActivity(new Intent(this, GuideActivity.class));
                    finish();
                    return;
                }
            }
            ErrorReporter.debug("applog to_MainActivity");
            MainV2Activity.navigating = false;
            // MainV2Activity is started from the activity AppInitializer tracks as current, which
            // is then finished before this splash finishes itself.
            Activity currentActivity = AppInitializer.getCurrentActivity();
            currentActivity.startActivity(new Intent(currentActivity, MainV2Activity.class));
            currentActivity.finish();
            finish();
        } else {
            ErrorReporter.debug("applog to_GuideActivity");
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        }
    }

    /**
     * 注册输入法模块
     */
    public static void initImeModules() {
        // Registers the core, input, candidate and keyboard managers with the recognizer, in that
        // order.
        HandwritingRecognizer recognizer = HandwritingRecognizer.getInstance();
        recognizer.register(ImeManagers.Core.INSTANCE);
        recognizer.register(ImeManagers.Input.INSTANCE);
        recognizer.register(ImeManagers.Candidate.INSTANCE);
        recognizer.register(ImeManagers.Keyboard.INSTANCE);
    }

    public static void scheduleOaidCheck(SplashActivity activity) {
        // When the OAID is already there, this navigates at once without a poll; otherwise it
        // posts the first timed message.
        if (IApplication.oaidObtained) {
            ErrorReporter.debug("applog oaid获取结束");
            activity.navigateNext();
        } else {
            ErrorReporter.debug("applog oaid获取中_" + SystemClock.elapsedRealtime());
            Message oaidMsg = new Message();
            oaidMsg.what = 12251724;
            oaidMsg.obj = Long.parseLong("" + System.currentTimeMillis());
            activity.oaidHandler.sendMessageDelayed(oaidMsg, 100);
        }
    }
}
