/*
 * Keeps the screen-capture state in static fields so that MediaProjectionActivity,
 * ScreenCaptureManager and TeldaTroTask can reach it without binding to the service. The activity
 * stores the granted resultCode and resultData and then starts the service. onCreate moves the
 * service to the foreground, builds a MediaProjection from that data, drops any old virtual
 * display and calls CaptureHelper.startVirtualDisplay, which mirrors the screen into an
 * ImageReader. Each frame from the reader posts a TeldaTroTask on the main thread 200 ms later,
 * and onDestroy releases the display, the reader and the projection. resultData must be set before
 * the service starts; otherwise no new projection is built and startVirtualDisplay returns early
 * when none exists.
 */
package com.valmetia.imemodule.screenshot;

import androidx.appcompat.app.ErrorReporter;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;


import com.valmetia.imemodule.view.keyboard.InputView;

import app.init.AppInitializer;
import callback.ScreenshotCallback;
import com.fentedex.baselib.utils.AppConfig;
import notify.NotificationHelper;

/**
 * 截屏服务：持有 MediaProjection、ImageReader 与虚拟显示器，
 * 截图的具体处理交给 CaptureHelper 与 TeldaTroTask。
 */
public class AiKbMediaProjectionService extends Service {
    /**
     * Single shared helper; TeldaTroTask reads its inputView to size the crop and to name the
     * file, so inputView must be set before the first frame is processed.
     */
    public static CaptureHelper helper = new CaptureHelper();
    // 截图相关变量
    public static ImageReader imageReader;
    public static MediaProjection mediaProjection;
    /**
     * Together with resultData, the answer to the consent request: MediaProjectionActivity writes
     * both, and onCreate reads them to build the projection.
     */
    public static int resultCode;
    public static Intent resultData;
    /**
     * Last save task posted to mainHandler; onDestroy removes it so a save scheduled just before
     * teardown does not run.
     */
    public static Runnable pendingSaveTask;
    /**
     * Time in milliseconds of the last TeldaTroTask run that passed its 300 ms throttle.
     */
    public static long lastCaptureTime = 0L;
    /**
     * Set on every frame from the ImageReader and read by TeldaTroTask; it is never cleared
     * back to false except in onDestroy.
     */
    public static boolean hasNewImage = false;
    /**
     * Receives result codes: 1000 or 2000 from MediaProjectionActivity, and 4000 when creating the
     * virtual display throws a SecurityException.
     */
    public static ScreenshotCallback callback;
    // 虚拟显示器
    public static VirtualDisplay virtualDisplay;


    /**
     * 负责创建 ImageReader 与虚拟显示器，并生成截图文件名。
     */
    public static final class CaptureHelper {
        /**
         * Main-looper handler used for the delayed save tasks, the projection callback and the
         * follow-up tasks TeldaTroTask posts, so all of them run on the main thread.
         */
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());
        public InputView inputView;

        /**
         * 启动虚拟显示器进行截屏监听。
         */
        public static void startVirtualDisplay() {
            // Without a granted projection nothing is created, and imageReader and virtualDisplay
            // keep their current values.
            if (mediaProjection == null) {
                return;
            }
            //获取设备信息
            final DisplayMetrics dm = AppInitializer.getDisplayMetrics2();
            final int width = dm.widthPixels;
            final int height = dm.heightPixels;
            final int density = dm.densityDpi;
            //================ ImageReader：用于从 MediaProjection 获取截图 Surface
            imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            // With a null handler the listener runs on the looper of the calling thread, which is
            // the main thread when called from onCreate.
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    //收到截屏回调，延迟执行保存任务
                    hasNewImage = true;
                    try {
                        pendingSaveTask = new TeldaTroTask();
                        mainHandler.removeCallbacks(pendingSaveTask);
                        mainHandler.postDelayed(pendingSaveTask, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, null);
            // ================ 创建虚拟显示器，将截图内容输出到 ImageReader 的 Surface
            MediaProjection mp = mediaProjection;
            if (virtualDisplay == null) {
                ErrorReporter.log("======== 创建虚拟显示器实例 =========");
                try {
                    // From Android 14 a projection must have a callback before it creates a display.
                    mp.registerCallback(new MediaProjection.Callback() {}, mainHandler);
                    // AUTO_MIRROR copies the default display into the reader's surface at the
                    // current width, height and density.
                    virtualDisplay = mp.createVirtualDisplay(
                            "ImageReader",
                            width,
                            height,
                            density,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                            imageReader.getSurface(),
                            new VirtualDisplay.Callback() {
                                @Override
                                public void onPaused() {
                                    super.onPaused();
                                    ErrorReporter.log("虚拟显示器实例 onPaused");
                                }

                                @Override
                                public void onResumed() {
                                    super.onResumed();
                                    ErrorReporter.log("虚拟显示器实例 onResumed");
                                    // A resumed display shows that capture works again, so the
                                    // saved upper-limit flag is cleared and stored.
                                    AppConfig.getInstance().hadShotReachedUpperLimit = false;
                                    AppConfig.save();
                                }

                                @Override
                                public void onStopped() {
                                    super.onStopped();
                                    ErrorReporter.log("虚拟显示器实例 onStopped");
                                }
                            },
                            null   // 运行在当前线程
                    );
                } catch (SecurityException e) {
                    // On a SecurityException the session is ended: the service is stopped if
                    // capture was marked active, all notifications are cancelled and the callback
                    // receives 4000.
                    e.printStackTrace();
                    ErrorReporter.logError("截图失败");
                    final String error = e.getMessage();
                    ErrorReporter.logError("截图失败 error = " + error);
                    ScreenCaptureManager manager = ScreenCaptureManager.getInstance();
                    if (manager.isCapturing) {
                        Context context = AppInitializer.getContext();
                        if (context != null) {
                            context.stopService(ScreenCaptureManager.serviceIntent);
                        }
                        manager.isCapturing = false;
                    }
                    // NotificationHelper is created lazily with double-checked locking before its
                    // notificationManager is used.
                    if (NotificationHelper.instance == null) {
                        synchronized (NotificationHelper.class) {
                            if (NotificationHelper.instance == null) {
                                NotificationHelper.instance = new NotificationHelper();
                            }
                        }
                    }
                    NotificationHelper.notificationManager.cancelAll();
                    if (callback != null) {
                        callback.onResult(4000, "");
                    }
                    // A message containing this text marks the virtual-display limit as reached
                    // and stores the flag; any other message, including a null one, is logged
                    // under a separate event.
                    if (error != null && error.contains("The number of virtual displays created for the")) { //记录已达到虚拟显示器数量上限
                        AppConfig.getInstance().hadShotReachedUpperLimit = true;
                        AppConfig.save();
                        AppConfig.logEvent("screen_shot_upper_limit", error);
                    } else {
                        AppConfig.logEvent("screen_shot_other", error);
                    }
                }
            }
        }

        /**
         * 构造截图的文件名。
         * @return 格式化的文件名。
         */
        public String buildFileName() {
            // Example: the foreground package org.sample.messenger splits on dots and gives
            // Screenshot-chat-messenger.png, while this application's own package gives
            // Screenshot-chat-ai_keybord.png. Because the name depends only on the package, each
            // save overwrites the earlier file for that app.
            final String currentPackageName = inputView.getCurrentPackageName();
            final String application = AppInitializer.application.getPackageName();
            final String[] paths = currentPackageName.split("\\.");
            String resultId = "";
            if (currentPackageName.equals(application)) {
                resultId = "ai_keybord";
            } else {
                resultId = paths[paths.length - 1];
            }
            return "Screenshot-chat-" + resultId + ".png";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ErrorReporter.log("========= 截屏服务开启 =========");
        if (NotificationHelper.instance == null) {
            synchronized (NotificationHelper.class) {
                if (NotificationHelper.instance == null) {
                    NotificationHelper.instance = new NotificationHelper();
                }
            }
        }
        // The service enters the foreground first, before getMediaProjection is called, as the
        // platform expects for a projection service started with startForegroundService.
        NotificationHelper.startForeground(this);
        // 每次服务启动时需要重新建立虚拟显示器和 ImageReader
        try {
            // Calling getInstance runs ScreenCaptureManager's static block, which fills
            // projectionManager.
            ScreenCaptureManager.getInstance();
            MediaProjectionManager manager = ScreenCaptureManager.projectionManager;
            if (resultData != null) {
                // 先停止旧的 MediaProjection
                if (mediaProjection != null) {
                    mediaProjection.stop();
                    mediaProjection = null;
                }
                mediaProjection = manager.getMediaProjection(resultCode, resultData);
            }
            // 关闭旧的虚拟显示器
            if (virtualDisplay != null) {
                // The old display is released and cleared here because startVirtualDisplay only
                // creates a display when virtualDisplay is null.
                virtualDisplay.getSurface().release();
                virtualDisplay.release();
                virtualDisplay = null;
            }
            helper.startVirtualDisplay();
        } catch (Exception e) {
            // A setup failure is only printed; the service stays in the foreground without a
            // display.
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so binding returns no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ErrorReporter.logError("========= 截屏服务销毁 =========");
        ErrorReporter.logError("========= 虚拟显示器实例 = " + virtualDisplay);
        // The display is released before the reader whose surface it writes to, and the projection
        // is stopped last.
        if (virtualDisplay != null) {
            virtualDisplay.getSurface().release();
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        hasNewImage = false;
        CaptureHelper.mainHandler.removeCallbacks(pendingSaveTask);
    }
}
