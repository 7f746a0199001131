/*
 * Answers OS version questions from Build.VERSION.SDK_INT alone.
 */
package com.fentedex.baselib.utils;

import android.os.Build;

/**
 * Checks about the system ROM.
 */
public final class RomUtils {

    /**
     * True from Android 6.0 on, where the standard light status bar flag exists.
     */
    public static boolean supportsLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
