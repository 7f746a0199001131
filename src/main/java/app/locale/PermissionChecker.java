/*
 * Collects unrelated static helpers and a component factory: mapping the active network to a
 * NetworkKind, debouncing repeated clicks, reading bounded numeric system properties, picking the
 * first decisive ResultSource result, and creating RecognizerOptions whose logger is set up for
 * digital ink recognition. lastClickTime is process-wide static state shared by every isFastClick
 * caller.
 */
package app.locale;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.SystemClock;

import components.ComponentContainer;
import components.ComponentFactory;

import connectivity.Connectivity;

import app.data.BarcodeDetectorImpl;
import internal.LoggerFactory;
import internal.LoggerRegistry;
import app.data.LoggingOptions;
import internal.ResultSource;

import java.util.List;

import kotlin.text.StringsKt;

import network.NetworkKind;

import system.SystemProps;

public final class PermissionChecker implements ComponentFactory {
    public static long lastClickTime;
    public static PermissionChecker current;
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    public static NetworkKind getNetworkType(Context context) {
        // Any exception while reading network info yields NONE instead of propagating.
        try {
            NetworkInfo info = Connectivity.activeNetworkInfo(context);
            // Type 0 is mobile, type 1 is Wi-Fi.
            if (info != null && info.getType() == 0) {
                int subtype = info.getSubtype();
                // Matches the mobile subtype against each NetworkKind's value; a subtype with no
                // matching kind also yields NONE.
                for (NetworkKind kind : NetworkKind.values()) {
                    if (kind.value == subtype) {
                        return kind;
                    }
                }
                return NetworkKind.NONE;
            }
            if (info != null && info.getType() == 1) {
                return NetworkKind.WIFI;
            }
            return NetworkKind.NONE;
        } catch (Exception e) {
            return NetworkKind.NONE;
        }
    }

    /** Returns true when called again within 600 ms of the last accepted call. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected call does not update lastClickTime, so the window counts from the last
        // accepted call. Example: calls at 1000, 1500 and 1700 ms return false, true and false.
        if (now - lastClickTime < 600L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Returns defaultValue when the property is unset or unreadable; a set value must parse as a
     * long within min to max inclusive, otherwise IllegalStateException is thrown. Only a set
     * value is range-checked, never defaultValue itself.
     */
    public static final long systemProp(String name, long defaultValue, long min, long max) {
        // Read only so that SystemProps is initialized.
        int ignored = SystemProps.VALUE;
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
        }
        if (value != null) {
            Long parsed = StringsKt.toLongOrNull(value);
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'")
                        .toString());
            }
            defaultValue = parsed;
            if (!(min <= defaultValue && defaultValue <= max)) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max
                        + ", but is '" + defaultValue + "'").toString());
            }
        }
        return defaultValue;
    }

    /** Bits 4 and 8 of mask replace min and max with 1 and Integer.MAX_VALUE. */
    public static int systemPropInt(String name, int defaultValue, int min, int max, int mask) {
        // The bounds keep the result within int before the cast. Example: mask 12 replaces both
        // bounds and accepts 1 to 2147483647.
        return (int) systemProp(name, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    public static int firstDecisiveResult(Class type, List list) {
        // Walks the list in order and returns the first result other than 2; an empty list, or one
        // where every result is 2, gives 1.
        for (ResultSource source : (List<ResultSource>) list) {
            int result = source.result();
            if (result != 2) {
                return result;
            }
        }
        return 1;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Read only so that RecognizerOptions is initialized.
        Object random = RecognizerOptions.RANDOM;
        Class<LoggerRegistry> cls = LoggerRegistry.class;
        BarcodeDetectorImpl logger;
        synchronized (cls) {
            byte b = (byte) 3;
            if (b != 3) {
                StringBuilder sb = new StringBuilder();
                if ((b & 1) == 0) {
                    sb.append(" enableFirelog");
                }
                if ((b & 2) == 0) {
                    sb.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }
            // Names the log source digital-ink-recognition for the logger built below.
            LoggingOptions loggingOptions = new LoggingOptions("digital-ink-recognition", true, 1);
            synchronized (cls) {
                // The shared LoggerFactory is created on first use under the LoggerRegistry class
                // lock, so concurrent calls get a single factory.
                if (LoggerRegistry.factory == null) {
                    LoggerRegistry.factory = new LoggerFactory();
                }
                // The logger is cast to BarcodeDetectorImpl because RecognizerOptions takes that
                // type.
                logger = (BarcodeDetectorImpl) LoggerRegistry.factory.getLogger(loggingOptions);
            }
        }
        return new RecognizerOptions(logger);
    }
}
