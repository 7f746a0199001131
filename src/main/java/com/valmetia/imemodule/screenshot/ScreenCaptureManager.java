/*
 * Lazily created singleton that records whether a capture session is active and opens the system
 * screen-capture consent screen. Its static block reads the application context once, when the
 * class is first used, to get the MediaProjectionManager and the Intent for
 * AiKbMediaProjectionService. If the context is still null at that moment, both fields stay null
 * for the life of the process.
 */
package com.valmetia.imemodule.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import app.init.AppInitializer;

/**
 * 截屏管理单例
 * <p>
 * 保存 MediaProjectionManager 和服务 Intent，并发起截屏权限请求。
 */
public final class ScreenCaptureManager {
    public static volatile ScreenCaptureManager instance;

    /**
     * Set to true by MediaProjectionActivity after a grant, and set to false when TeldaTroTask or
     * a failed display creation stops the service.
     */
    public boolean isCapturing;

    // MediaProjectionManager对象
    public static MediaProjectionManager projectionManager;

    // MediaProjectionService 的 Intent
    public static Intent serviceIntent;

    // 初始化 MediaProjectionManager 和服务 Intent
    static {
        Context context = AppInitializer.getContext();
        if (context != null) {
            projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            serviceIntent = new Intent(context, AiKbMediaProjectionService.class);
        }
    }

    public static ScreenCaptureManager getInstance() {
        // Double-checked locking on the volatile field creates at most one manager.
        if (instance == null) {
            synchronized (ScreenCaptureManager.class) {
                if (instance == null) {
                    instance = new ScreenCaptureManager();
                }
            }
        }
        return instance;
    }

    /**
     * 请求截屏权限，由外部调用入口
     *
     * @param activity 用于启动系统权限请求界面的 Activity
     */
    public void requestCapture(Activity activity) {
        if (isCapturing) {
            return; //避免重复发起请求
        }
        Intent intent = null;
        // 使用默认显示器进行分享
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14 / 34
            final MediaProjectionConfig config = MediaProjectionConfig.createConfigForDefaultDisplay();
            intent = projectionManager.createScreenCaptureIntent(config);
        } else { // 其他版本使用默认方式
            intent = projectionManager.createScreenCaptureIntent();
        }
        // Request code 0 is the value MediaProjectionActivity checks in onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
