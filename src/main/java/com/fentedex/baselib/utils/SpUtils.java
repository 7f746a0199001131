/*
 * Forwards every call to AppConfig: the four preference getters return the same getConfigPrefs()
 * object under different names, and the flag methods read or write values that AppConfig keeps.
 * The lazily created singleton holds no state of its own, since every member is static.
 */
package com.fentedex.baselib.utils;

import android.content.SharedPreferences;

/**
 * Access to the "sp_config" preferences and the flags kept there; the values live in
 * {@link AppConfig}.
 */
public final class SpUtils {
    public static volatile SpUtils instance;

    public static SpUtils getInstance() {
        // Double-checked locking on the volatile field, so concurrent first calls still share one
        // instance.
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    public static SharedPreferences getConfigPrefs() {
        return AppConfig.getConfigPrefs();
    }

    public static SharedPreferences getSp() {
        return AppConfig.getConfigPrefs();
    }

    public static SharedPreferences getPrefs() {
        return AppConfig.getConfigPrefs();
    }

    public static SharedPreferences getPreferences() {
        return AppConfig.getConfigPrefs();
    }

    public static Boolean isStorePermissionDenied() {
        return AppConfig.isStorePermissionDenied();
    }

    public static void setUserState(int state) {
        AppConfig.setUserState(state);
    }

    public static void markActiveUserReported() {
        AppConfig.markActiveUserReported();
    }

    public static boolean isReviewMode() {
        return AppConfig.isReviewMode();
    }
}
