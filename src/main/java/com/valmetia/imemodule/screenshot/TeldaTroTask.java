/*
 * Saves one screenshot from the shared ImageReader as a PNG, cropped to the area above the
 * keyboard and the input field, then schedules a follow-up task on the main handler one second
 * later. The frame listener in AiKbMediaProjectionService posts this task, and the task reads that
 * class's static reader, flags and CaptureHelper. A completed save stops the capture service and
 * clears isCapturing.
 */
package com.valmetia.imemodule.screenshot;

import androidx.appcompat.app.ErrorReporter;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;


import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.keybordspeakerforlove.ui.TaskRunnable;
import com.fentedex.keybordspeakerforlove.ui.ScreenshotSuccessTask;

import teldatro.SaveScreenshotTask;

import app.init.AppInitializer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 截图保存任务
 * <p>
 * 该任务负责从 ImageReader 获取图像，并将其保存为文件。
 * 距上次执行不足 300ms 时直接跳过。
 */
public final class TeldaTroTask implements Runnable {
    @Override
    public void run() {
        AiKbMediaProjectionService.CaptureHelper captureHelper = AiKbMediaProjectionService.helper;
        // Throttle: if the last run was at 10,000 ms, a run at 10,250 ms returns here (250 < 300),
        // and a run at 10,300 ms continues. The timestamp is updated before the remaining checks,
        // so a run that returns early afterwards still counts.
        if (System.currentTimeMillis() - AiKbMediaProjectionService.lastCaptureTime < 300L) {
            return;
        }
        AiKbMediaProjectionService.lastCaptureTime = System.currentTimeMillis();
        if (!AiKbMediaProjectionService.hasNewImage) {
            return;
        }
        ImageReader imageReader = AiKbMediaProjectionService.imageReader;
        if (imageReader == null) {
            return;
        }
        boolean saveFailed = false;
        try {
            try {
                // Any failure in this block other than an IOException, such as a runtime exception
                // from a missing image or inputView, goes to the outer catch.
                Image image = imageReader.acquireNextImage();
                int imgHeight = image.getHeight();
                int imgWidth = image.getWidth();
                final int screenHeight = AppInitializer.getDisplayMetrics2().heightPixels;
                int navBarHeight = 0;
                final boolean keyboardShown = captureHelper.inputView.keyboardShown;
                ErrorReporter.log("获取键盘是否展示 = " + keyboardShown);
                if (keyboardShown) {
                    navBarHeight = captureHelper.inputView.getKeyboardHeight();
                }
                ErrorReporter.log("键盘高度获取 从InputView获取到的键盘高度 = " + navBarHeight);
                // The image's own height is replaced by the screen height minus the keyboard
                // height (only while the keyboard is shown) minus the input field height: 2400 −
                // 800 − 120 gives 1480 rows.
                imgHeight = (int) (screenHeight - navBarHeight - captureHelper.inputView.getEditTextInputHeight());
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows can be padded past the visible width. With width 1080, pixelStride 4 and
                // rowStride 4352, rowPadding is 32 bytes, so the bitmap is 1080 + 32/4 = 1088
                // pixels wide to match the buffer layout.
                int rowPadding = rowStride - pixelStride * imgWidth;
                Bitmap bitmap = Bitmap.createBitmap(imgWidth + rowPadding / pixelStride, imgHeight, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                image.close();
                // 裁剪出实际内容
                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight);
                bitmap.recycle();
                String fileName = captureHelper.buildFileName();
                String dirPath = FileUtils.getKeyboardCacheDir(AppInitializer.getContext(), "screen_shot");
                File file = new File(dirPath, fileName);
                // The file name is fixed for each foreground package, so an older screenshot of
                // the same app is deleted and replaced.
                if (file.exists()) {
                    boolean b = file.delete();
                    ErrorReporter.log("存在删除文件 = " + b);
                }
                boolean b1 = file.createNewFile();
                ErrorReporter.log("创建新文件 = " + b1);
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.close();
                croppedBitmap.recycle();
                fileName = file.getAbsolutePath();
                ErrorReporter.log(" --- fileName: " + fileName);
                // The capture service is stopped and isCapturing cleared only after the file has
                // been written, which ends the session and allows a new request.
                ScreenCaptureManager manager = ScreenCaptureManager.getInstance();
                if (manager.isCapturing) {
                    Context context = AppInitializer.getContext();
                    if (context != null) {
                        context.stopService(ScreenCaptureManager.serviceIntent);
                    }
                    manager.isCapturing = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                captureHelper.inputView.showToast("截图失败，请稍后重试");
                saveFailed = true;
            }
        } catch (Throwable e) {
            // Any other failure still posts a TaskRunnable for the same file path one second later
            // and is then rethrown, so the follow-up below is not scheduled.
            String fileName = captureHelper.buildFileName();
            String dirPath = FileUtils.getKeyboardCacheDir(AppInitializer.getContext(), "screen_shot");
            File file = new File(dirPath, fileName);
            AiKbMediaProjectionService.CaptureHelper.mainHandler.postDelayed(new TaskRunnable(1, captureHelper, file), 1000L);
            throw e;
        }
        // 无论保存是否成功，1 秒后把截图文件交给后续任务
        String fileName = captureHelper.buildFileName();
        String dirPath = FileUtils.getKeyboardCacheDir(AppInitializer.getContext(), "screen_shot");
        File file = new File(dirPath, fileName);
        Runnable runnable;
        // The path is rebuilt from the current foreground package; saveFailed selects
        // SaveScreenshotTask after an IOException and ScreenshotSuccessTask otherwise.
        if (saveFailed) {
            runnable = new SaveScreenshotTask(captureHelper, file);
        } else {
            runnable = new ScreenshotSuccessTask(1, captureHelper, file);
        }
        AiKbMediaProjectionService.CaptureHelper.mainHandler.postDelayed(runnable, 1000L);
    }
}
