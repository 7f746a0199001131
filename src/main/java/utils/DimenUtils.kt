/*
 * Maps keyboard size levels to fixed sp sizes and converts pixels to sp using the application's
 * display metrics.
 */
package utils

import com.valmetia.imemodule.ImeSdkApplication

/**
 * Text sizes of the keyboard's lists.
 */
object DimenUtils {
    /**
     * Clamping the level before indexing means level 7 gives 22f and -1 gives 14f.
     */
    private val levelSizes = floatArrayOf(14f, 16f, 18f, 20f, 22f)

    /**
     * Candidate text size in sp for a size level from 0 (small) to 4 (large); other levels are
     * clamped into that range.
     */
    @JvmStatic
    fun textSizeOf(level: Int): Float = levelSizes[level.coerceIn(0, levelSizes.size - 1)]

    /** Converts a size in px to sp. */
    @JvmStatic
    fun toTextSize(px: Int): Float {
        // Dividing by scaledDensity includes the user's font scale; for example, 48 px at 3.0
        // gives 16 sp.
        val metrics = ImeSdkApplication.context.resources.displayMetrics
        @Suppress("DEPRECATION")
        return px / metrics.scaledDensity
    }
}
