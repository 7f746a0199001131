/*
 * Forwards to AppConfig, where the XinTongYuan OAID is read; this class stores nothing itself.
 */
package com.fentedex.baselib.utils;

/**
 * The second OAID the attribution request carries: the one the XinTongYuan (MSA) SDK gave, kept
 * in the app's preferences.
 */
public final class OaidUtils {

    private OaidUtils() {
    }

    /** The XinTongYuan OAID, or "" when none was obtained. */
    public static String getXinTongYuanOaid() {
        return AppConfig.getXinTongYuanOaid();
    }
}
