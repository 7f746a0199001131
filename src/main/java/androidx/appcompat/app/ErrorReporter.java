/*
 * Static logcat helpers that all write under one fixed tag. The six methods cover three levels,
 * debug, info and error, with several names per level. String.valueOf turns a null message into
 * the text "null", so Log never receives a null message.
 */
package androidx.appcompat.app;

import android.util.Log;

/**
 * The app's log helper (filed under this package by the shrinker): writes debug, info and error
 * lines to logcat under one tag.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    /**
     * The private constructor keeps the class a holder of static methods only.
     */
    private ErrorReporter() {
    }

    /** Logs a debug line. */
    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Logs a debug line. */
    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Logs an info line. */
    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Logs an info line. */
    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Logs an info line. */
    public static void report(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Logs an error line. */
    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
