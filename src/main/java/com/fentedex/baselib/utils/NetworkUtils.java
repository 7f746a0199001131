/*
 * Forwards the connectivity question to AppUtils.isNetworkAvailable and adds nothing of its own.
 */
package com.fentedex.baselib.utils;

import android.content.Context;

/**
 * Network state as the subscribe popup checks it before refreshing the user info after a payment.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether the device has a connected network. */
    public static boolean isConnected(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }
}
