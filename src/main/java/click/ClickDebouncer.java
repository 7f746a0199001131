package click;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards click handlers against repeated taps: a second click on the same view within
 * {@link #MIN_INTERVAL_MS} of the last accepted one counts as a fast click and should be ignored.
 */
public final class ClickDebouncer {

    /** Shortest time between two accepted clicks on one view, in milliseconds. */
    public static final long MIN_INTERVAL_MS = 500L;

    private static final Map<View, Long> LAST_CLICK_TIMES = new WeakHashMap<>();

    private ClickDebouncer() {
    }

    /**
     * Returns true when this click on {@code view} comes too soon after the last accepted one;
     * otherwise records it as accepted and returns false.
     */
    public static synchronized boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK_TIMES.get(view);
        if (last != null && now - last < MIN_INTERVAL_MS) {
            return true;
        }
        LAST_CLICK_TIMES.put(view, now);
        return false;
    }

    /** Same check as {@link #isFastClick(View)}. */
    public static boolean isDebounced(View view) {
        return isFastClick(view);
    }

    /** Same check as {@link #isFastClick(View)}. */
    public static boolean check(View view) {
        return isFastClick(view);
    }
}
