package utils

import android.content.Context
import theme.ThemeUtils

/**
 * The colour a colour attribute of context's theme resolves to.
 */
fun styledColor(context: Context, attr: Int): Int = ThemeUtils.resolveColor(context, attr)
