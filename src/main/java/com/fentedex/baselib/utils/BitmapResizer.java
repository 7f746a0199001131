/*
 * Shrinks a bitmap so its longer side is at most 1024 pixels, keeping its aspect ratio.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import android.graphics.Bitmap;


public final class BitmapResizer {
    // 最大边长
    private static final int MAX_IMAGE_SIZE = 1024;

    /**
     * Bitmaps at or under the limit come back as the same object; larger ones get a new scaled
     * copy. For example, 2048x1536 has ratio 1.333 and becomes 1024x768. 1000x3000 gives height
     * 1024 and width (int)(1024*0.333) = 341. A square takes the else branch and becomes
     * 1024x1024.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxSideSize = Math.max(width, height);

        ErrorReporter.log("修改钱 位图的宽度 width = " + width);
        ErrorReporter.log("修改钱 位图的宽度 height = " + height);
        ErrorReporter.log("修改钱 位图的最大边 maxSideSize = " + maxSideSize);

        if (maxSideSize > MAX_IMAGE_SIZE) {
            float ratio = (float) width / height;
            ErrorReporter.log("修改钱 位图的最大边 ratio = " + ratio);
            if (width > height) {
                width = MAX_IMAGE_SIZE;
                height = (int) (width / ratio);
            } else {
                height = MAX_IMAGE_SIZE;
                width = (int) (height * ratio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        ErrorReporter.log("修改后 位图的宽度 width = " + width);
        ErrorReporter.log("修改后 位图的宽度 height = " + height);
        return bitmap;
    }
}
