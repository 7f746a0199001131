/*
 * Asks ScreenCaptureManager to open the system capture-consent screen as soon as the activity is
 * created. When the answer arrives, it stores the grant in AiKbMediaProjectionService's static
 * fields, starts that service, marks capture active and reports to the shared callback, then
 * finishes. onResume shows the keyboard against the container view.
 */
package com.valmetia.imemodule.screenshot;

import androidx.appcompat.app.ErrorReporter;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.mgr.InputMethodHelper;

import app.init.AppInitializer;
import callback.ScreenshotCallback;

/**
 * <p>
 * 这是一个轻量级 Activity，专门用于处理系统截屏权限请求和处理响应。
 * 发起截屏权限请求，处理结果后 finish 自己
 */
public class MediaProjectionActivity extends FragmentActivity {

    public FrameLayout container;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ErrorReporter.log("Activity 的结果回调 requestCode = " + requestCode);
        ErrorReporter.log("Activity 的结果回调 resultCode = " + resultCode);
        ScreenCaptureManager manager = ScreenCaptureManager.getInstance();
        ErrorReporter.log("Activity 回调的 requestCode = " + requestCode);
        ErrorReporter.log("Activity 回调的 resultCode = " + resultCode);
        // Only request code 0, the code requestCapture uses, is handled; any other result only
        // finishes the activity.
        if (requestCode == 0) {
            // -1 is Activity.RESULT_OK. The grant is stored before the service starts because the
            // service's onCreate reads resultCode and resultData.
            if (resultCode == -1) {
                AiKbMediaProjectionService.resultCode = resultCode;
                AiKbMediaProjectionService.resultData = data;
                Application application = AppInitializer.getContext();
                if (application != null) {
                    // From API 26 (the value of O) startForegroundService is used to start the service, which must
                    // enter the foreground quickly; startService is used on older versions.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(application, ScreenCaptureManager.serviceIntent);
                    } else {
                        application.startService(ScreenCaptureManager.serviceIntent);
                    }
                }
                // isCapturing stays true, blocking new requests, until TeldaTroTask or a failed
                // display creation stops the service.
                manager.isCapturing = true;
                ScreenshotCallback callback = AiKbMediaProjectionService.callback;
                if (callback != null) {
                    callback.onResult(1000, "");
                }
            } else {
                // A refusal or cancellation reports 2000 and leaves isCapturing unchanged.
                ScreenshotCallback callback = AiKbMediaProjectionService.callback;
                if (callback != null) {
                    callback.onResult(2000, "");
                }
            }
        }
        // finish runs for every result, so the activity never outlives one request.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_projection);
        container = findViewById(R.id.fl_container);
        // If capture is already marked active, requestCapture returns without launching anything,
        // so no result arrives for this request.
        ScreenCaptureManager.getInstance().requestCapture(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        InputMethodHelper.getInstance(this);
        InputMethodHelper.showKeyboard(this, container);
    }
}
