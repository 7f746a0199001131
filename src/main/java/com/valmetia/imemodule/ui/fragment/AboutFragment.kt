package com.valmetia.imemodule.ui.fragment

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import app.ime.helper.addCategory
import app.ime.helper.addPreferenceWithTitle
import com.valmetia.imemodule.R
import ime.aikb.adapter.ActionCallback

/**
 * The about screen of the keyboard settings: the app's version and build information.
 */
class AboutFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        preferenceScreen = screen
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        screen.addCategory(R.string.about) { category ->
            category.isIconSpaceReserved = false
            category.addPreferenceWithTitle(getString(R.string.app_version), info.versionName, null, null)
        }
        screen.addCategory(R.string.build_type) { category ->
            ActionCallback(1, this).invoke(category)
        }
    }
}
