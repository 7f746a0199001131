/*
 * Static helper for converting dp to pixels.
 */
package common;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the given context's screen.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** Returns {@code dp} in pixels, rounded to the nearest whole pixel. */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
