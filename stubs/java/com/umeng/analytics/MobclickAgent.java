/*
 * Stands in for Umeng's com.umeng.analytics.MobclickAgent (com.umeng.umsdk:common), which no registry
 * serves. It sends nothing: each event is written to the log (android.util.Log) with its values.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/** Custom-event statistics: every event goes to the log under the tag "MobclickAgent". */
public final class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /** Logs a custom event with its values. */
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i(TAG, "event " + eventId + " " + (map == null ? "{}" : new TreeMap<>(map).toString()));
    }

    /** Logs a custom event. */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    /** Logs a custom event with string values. */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "event " + eventId + " " + (map == null ? "{}" : new TreeMap<>(map).toString()));
    }
}
