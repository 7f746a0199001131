/*
 * Resolves a colour attribute against a context's theme and returns the colour as an int.
 */
package theme

import android.content.Context
import android.util.TypedValue

/**
 * Colours of the current theme.
 */
object ThemeUtils {
    /**
     * The colour a colour attribute of context's theme resolves to.
     */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // A non-zero resourceId means the attribute points to a colour resource, which getColor
        // loads. Otherwise the attribute holds a literal colour in data.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
