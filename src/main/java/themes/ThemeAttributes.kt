/*
 * Resolves a theme attribute to the resource it points to, such as a style.
 */
package themes

import android.content.Context
import android.util.TypedValue

/**
 * Reads attributes of the current theme.
 */
object ThemeAttributes {
    /**
     * The resource an attribute of context's theme points to, for example a text appearance
     * style; 0 when the theme does not set it.
     */
    @JvmStatic
    fun resolve(context: Context, attr: Int): Int {
        val value = TypedValue()
        // Passing true follows chained references. A resolved value that is a literal rather than
        // a resource also has resourceId 0.
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }
}
