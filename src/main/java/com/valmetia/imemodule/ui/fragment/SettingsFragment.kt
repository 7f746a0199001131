package com.valmetia.imemodule.ui.fragment

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceFragmentCompat
import app.ime.helper.addCategory
import app.ime.helper.addPreferenceWithDefaults
import com.valmetia.imemodule.R

/**
 * The first screen of the keyboard settings: the theme, the key settings and the about screen.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(preferenceManager.context)
        preferenceScreen = screen
        screen.addCategory(R.string.keyboard) { category ->
            category.isIconSpaceReserved = false
            category.addPreferenceWithDefaults(R.string.theme, null, null) {
                findNavController().navigate(R.id.action_settingsFragment_to_themeSettingsFragment)
            }
            category.addPreferenceWithDefaults(R.string.setting_ime_keyboard, null, null) {
                findNavController().navigate(R.id.action_settingsFragment_to_keyboardSettingFragment)
            }
            category.addPreferenceWithDefaults(R.string.about, null, null) {
                findNavController().navigate(R.id.action_settingsFragment_to_aboutFragment)
            }
        }
    }
}
