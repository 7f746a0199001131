/*
 * Runs a countdown toward a deadline stored per minute count in the user bean's map, and reuses
 * that deadline while it is still ahead. startCountDown works out the time left and cancels any
 * timer this helper started before. It then starts a CountDownTimer whose ticks are split into
 * zero-padded hours, minutes, seconds and milliseconds and passed to a CountDownCallback, which is
 * also told when the timer finishes.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fentedex.baselib.mgr.UserBean;

import java.util.Locale;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

public final class CountDownHelper {
    // 单例模式，volatile 变量防止指令重排序
    public static volatile CountDownHelper instance = null;

    private CountDownTimer countDownTimer;

    public CountDownHelper(Context context) {
        Context mContext = (Context) Preconditions.checkNotNull(context);
        // 创建主线程的 Handler
        new Handler(Looper.getMainLooper());
    }

    /**
     * Left-pads with zeros to the given length: padNumber(5, 2) builds "%02d" and gives "05". A
     * number wider than length is not cut.
     */
    public static String padNumber(int number, int length) {
        String format = "%0" + length + "d";
        return String.format(Locale.getDefault(), format, number);
    }

    public void startCountDown(int minutes, int timeMode, CountDownCallback callback) {
        UserBean bean = AppConfig.getUser();

        long now = System.currentTimeMillis();
        // A missing entry counts as 0, meaning no deadline yet. That case and a deadline already
        // passed both start a fresh one below.
        long countDownFinishMillis = bean.countDownFinishMillisMap.get(minutes) == null ? 0 : bean.countDownFinishMillisMap.get(minutes);
        if (countDownFinishMillis == 0) {
            // 第一次
            countDownFinishMillis = now + minutes * 60L * 1000L; // minutes 转换为毫秒
            bean.countDownFinishMillisMap.put(minutes, countDownFinishMillis);
        } else {
            if (countDownFinishMillis - now <= 0) {
                // 倒计时读秒已完成，初始化新的读秒
                countDownFinishMillis = now + minutes * 60L * 1000L; // minutes 转换为毫秒
                bean.countDownFinishMillisMap.put(minutes, countDownFinishMillis);
            }
        }
        // Example: minutes = 5 and now = 1,000,000 store a deadline of 1,300,000, leaving 300,000
        // ms for the timer.
        long countDownTime = countDownFinishMillis - now;
        Log.d("devtrace", "devtrace countDownTime millis => " + countDownTime);
        // Tick interval 1 ms asks for very frequent callbacks. The timer is kept in a field, so a
        // new call cancels the previous one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countDownTime, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,723,456 ms left gives hours 1, minutes 2 (62 % 60), seconds 3 (3723 %
                // 60) and millis 456, sent as "01", "02", "03", "456". Hours are not wrapped, so
                // 100 or more comes out with three digits.
                int hours = (int) (millisUntilFinished / 3600000);
                int minutes = (int) ((millisUntilFinished / 60000) % 60);
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                int millis = (int) (millisUntilFinished % 1000);
                String formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%03d", minutes, seconds, millis);
                if (timeMode == 1000) {
                    formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d:%03d", hours, minutes, seconds, millis);
                }
                CountDownCallback oldCallback = callback;
                oldCallback.onTick2(padNumber(hours, 2), padNumber(minutes, 2), padNumber(seconds, 2), padNumber(millis, 3));
            }

            @Override
            public void onFinish() {
                callback.onFinish2();
            }
        };
        countDownTimer.start();
    }

    public interface CountDownCallback {
        void onTick2(String hours, String minutes, String seconds, String millis);

        void onFinish2();
    }
}
