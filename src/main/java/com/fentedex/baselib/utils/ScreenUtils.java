/*
 * Reads display metrics, mostly from the application's resources through getDisplayMetrics3. It
 * uses them to classify the screen's shape, convert dp to pixels and size a view to an image's
 * aspect ratio inside its container. fitViewToRatio changes the child's layout params in place and
 * applies them with setLayoutParams at the end.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import text.StringBuilderFactory;

import app.init.AppInitializer;

import java.lang.ref.WeakReference;

public final class ScreenUtils {

    //获取屏幕显示信息
    public static DisplayMetrics getDisplayMetrics3() {
        // Uses the application's resources, so no activity is needed, but
        // AppInitializer.application must already be set.
        final WeakReference<Context> applicationWeakReference = new WeakReference<>(AppInitializer.application);
        return applicationWeakReference.get().getResources().getDisplayMetrics();
    }

    public static boolean isTallScreen(Activity activity){
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Scales the screen so its width is 360 units, then compares the scaled height. A
        // 1080×2340 screen gives a factor of 3 and 780 units, so true; a 1080×1920 screen gives
        // 640, so false.
        float dpi = metrics.widthPixels/360.0f;
        int virtualHeightDp = (int) (metrics.heightPixels/dpi);
        return virtualHeightDp > 670;
    }


    public static void fitViewToRatio(ViewGroup anyView, View view, int width, int height,   boolean isLiveCamera) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.LayoutParams anyViewLayoutParams = anyView.getLayoutParams();
        // The container's layout-param size is the target; MATCH_PARENT and WRAP_CONTENT are
        // negative, so they become 0 here.
        int constraintLayoutWidth = Math.max(anyViewLayoutParams.width,0);
        int constraintLayoutHeight = Math.max(anyViewLayoutParams.height,0);
        ErrorReporter.log("目标控件尺寸 width = " + constraintLayoutWidth + " height = " + constraintLayoutHeight);
        ErrorReporter.log("图片宽度 width = " + width);
        ErrorReporter.log("图片宽度 height = " + height);
        float ratio = ((float) width / (float) height);
        ErrorReporter.log("图片尺寸比例 ratio = " + ratio);
        int screenWidth = getDisplayMetrics3().widthPixels;
        ErrorReporter.debug("屏幕宽度 = " + screenWidth);
        // Landscape images fill the container width, or the screen width when that is 0, and the
        // height is derived from it. For example, a 1920×1080 image in a 1080-wide container gets
        // a height of 607.
        if (ratio > 1) {
            // Exact float equality: only ratios whose float value equals this constant take this
            // branch, where a view that is not a live camera fits the container height instead.
            if (ratio == 1.33333337f) {
                if (isLiveCamera) {
                    if (constraintLayoutWidth == 0) {
                        constraintLayoutWidth = screenWidth;
                    }
                    layoutParams.width = constraintLayoutWidth;
                    layoutParams.height = (int) ((float) constraintLayoutWidth / ratio);
                } else {
                    layoutParams.width = (int) ((float) constraintLayoutHeight * ratio);
                    layoutParams.height = constraintLayoutHeight;
                }
            } else {
                if (constraintLayoutWidth == 0) {
                    constraintLayoutWidth = screenWidth;
                }
                layoutParams.width = constraintLayoutWidth;
                layoutParams.height = (int) ((float) constraintLayoutWidth / ratio);
            }
        } else if (ratio == 1) {
            // Square images: the camera case makes a square from the container width or the screen
            // width; otherwise the width copies the container height.
            if (isLiveCamera) {
                if (constraintLayoutWidth == 0) {
                    constraintLayoutWidth = screenWidth;
                }
                layoutParams.width = constraintLayoutWidth;
                layoutParams.height = constraintLayoutWidth;
            } else {
                layoutParams.width = (int) ((float) constraintLayoutHeight * ratio);
                layoutParams.height = constraintLayoutHeight;
            }
        } else {
            // Portrait images: the camera case fills the width and derives the height. Otherwise
            // the height is the container height and the width follows, so a 720×1280 image in a
            // 1600-tall container gets a width of 900.
            if (constraintLayoutWidth == 0) {
                constraintLayoutWidth = screenWidth;
            }
            if (isLiveCamera) {
                layoutParams.width = constraintLayoutWidth;
                layoutParams.height = (int) ((float) constraintLayoutWidth / ratio);
            } else {
                layoutParams.width = (int) ((float) constraintLayoutHeight * ratio);
                layoutParams.height = constraintLayoutHeight;
            }
        }

        ErrorReporter.log(StringBuilderFactory.newBuilder("更改之后的控件宽度 width = ").append(layoutParams.width).toString());
        ErrorReporter.log("更改之后的控件高度 height = " + layoutParams.height);

        view.setLayoutParams(layoutParams);


    }

    /**
     * dp 转 px
     */

    public static int dpToPx(int dip) {
        float scale = getDisplayMetrics3().density;
        // The 0.5 is added before scaling, not after, so 10 dp at density 3 gives 10.5 × 3 = 31 px
        // rather than 30.
        return (int) ((dip + 0.5f) * scale);
    }

    public static boolean isShortScreen() {
        int screenWidth = getDisplayMetrics3().widthPixels;
        int screenHeight = getDisplayMetrics3().heightPixels;
        // Builds a 16:9 height from the width, dividing by 9 in integers first: a width of 1080
        // gives 120 × 16 = 1920. So a 1080×1920 screen counts as short, while 1080×2340 does not.
        float screenShit = screenWidth / 9;
        int screenNeedHeight = (int) screenShit * 16;


        ErrorReporter.log("屏幕尺寸 屏幕的宽度 = " + screenWidth);
        ErrorReporter.log("屏幕尺寸 屏幕的高度 = " + screenHeight);
        ErrorReporter.log("屏幕尺寸 比较的高度 = " + screenNeedHeight);
        ErrorReporter.log("屏幕尺寸 屏幕的比例 = " + ((float) screenWidth / (float) screenHeight));

        if (screenHeight <= screenNeedHeight) {
            return true;
        }
        return false;
    }

}
