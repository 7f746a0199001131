/*
 * Adapts a lambda to Preference.OnPreferenceClickListener. Returning true marks the click as
 * handled, so the preference's own click handling, such as starting its intent, is skipped.
 */
package settings

import androidx.preference.Preference

/**
 * Runs block when the preference is clicked and reports the click as handled.
 */
class PreferenceClickWrapper(private val block: () -> Unit) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        block()
        return true
    }
}
