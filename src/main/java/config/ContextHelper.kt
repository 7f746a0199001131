package config

import android.content.Context
import android.view.ContextThemeWrapper
import com.valmetia.imemodule.R

/**
 * Contexts for views the keyboard builds outside an activity.
 */
object ContextHelper {
    /**
     * Wraps context in the app theme, so AppCompat and Material views can be inflated from a
     * service or application context.
     */
    @JvmStatic
    fun wrap(context: Context): Context = ContextThemeWrapper(context, R.style.Theme_AppTheme)
}
