/*
 * Reads and writes two boolean flags in the private ime_guide preferences file; both read as false
 * until they are set.
 */
package common

import android.content.Context
import com.valmetia.imemodule.ImeSdkApplication

/**
 * Flags of the keyboard's one-time guides, kept in the app's preferences.
 */
object PreferenceManager {
    private const val PREFS_NAME = "ime_guide"
    private const val KEY_CONTEXT_GUIDE_SHOWN = "context_guide_shown"
    private const val KEY_GUIDE_SKIPPED = "guide_skipped"

    /**
     * The preferences are looked up on every call through ImeSdkApplication.context; Android
     * caches the SharedPreferences object per file name, so repeated lookups are cheap.
     */
    private fun prefs() = ImeSdkApplication.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** True once the context-reply tab guide has been shown and dismissed. */
    @JvmStatic
    fun isContextGuideShown(): Boolean = prefs().getBoolean(KEY_CONTEXT_GUIDE_SHOWN, false)

    @JvmStatic
    fun setContextGuideShown(shown: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read that follows sees the new value.
        prefs().edit().putBoolean(KEY_CONTEXT_GUIDE_SHOWN, shown).apply()
    }

    /** True when the user chose to skip the keyboard guides. */
    @JvmStatic
    fun isGuideSkipped(): Boolean = prefs().getBoolean(KEY_GUIDE_SKIPPED, false)

    @JvmStatic
    fun setGuideSkipped(skipped: Boolean) {
        prefs().edit().putBoolean(KEY_GUIDE_SKIPPED, skipped).apply()
    }
}
