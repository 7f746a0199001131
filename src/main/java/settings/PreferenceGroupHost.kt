/*
 * Builds a settings screen in code for one ThemeConfig. The preference manager is pointed at
 * ImeSessionHolder's file first, so each widget reads and writes the same keys that the Pref
 * objects use. Switches and sliders come from two small helpers. Key size uses a twin slider that
 * is given both keys and its values.
 */
package settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import com.valmetia.imemodule.data.theme.ThemeConfig
import com.valmetia.imemodule.view.preference.TwinSeekBarPreference
import session.ImeSessionHolder

/**
 * A settings screen for a group of theme settings: each setting gets a switch or a slider that
 * reads and writes the stored value directly.
 */
open class PreferenceGroupHost(private val prefs: ThemeConfig) : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This must run before any preference is created. Otherwise the widgets would persist to
        // the default preferences file and miss the values the Prefs read.
        preferenceManager.sharedPreferencesName = ImeSessionHolder.PREFS_NAME
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        screen.addPreference(switch(prefs.keyBorder, "按键背景"))
        // Both corner sliders cover 0 to 48, in the units their Pref stores.
        screen.addPreference(slider(prefs.keyRadius, "按键圆角", 0, 48))
        screen.addPreference(switch(prefs.useRounded, "选中项圆角"))
        screen.addPreference(slider(prefs.cornerRadius, "选中项圆角大小", 0, 48))
        // A range of 500 to 1000 with a ‰ suffix reads as 50% to 100%; a step of 10 means each
        // notch is 1%.
        screen.addPreference(TwinSeekBarPreference(context, null).apply {
            key = prefs.widthRatio.key
            secondKey = prefs.heightRatio.key
            title = "按键大小"
            dialogTitle = "按键大小"
            firstTitle = "宽度"
            secondTitle = "高度"
            minValue = 500
            maxValue = 1000
            step = 10
            unitSuffix = "‰"
            // Current and default values come straight from the Prefs, so the dialog opens on the
            // stored values.
            firstValue = prefs.widthRatio.get()
            secondValue = prefs.heightRatio.get()
            firstDefault = prefs.widthRatio.defaultValue
            secondDefault = prefs.heightRatio.defaultValue
            isIconSpaceReserved = false
            summaryProvider = TwinSeekBarPreference.SeekBarSummaryProvider
        })
        screen.addPreference(switch(prefs.followSystemDayNight, "跟随系统深色模式"))
        // Assigning the screen last shows all preferences together.
        preferenceScreen = screen
    }

    private fun switch(pref: ImeSessionHolder.Pref<Boolean>, label: String) =
        SwitchPreferenceCompat(preferenceManager.context).apply {
            key = pref.key
            title = label
            // Shown when the key holds nothing, matching what Pref.get returns in that case.
            setDefaultValue(pref.defaultValue)
            isIconSpaceReserved = false
        }

    private fun slider(pref: ImeSessionHolder.Pref<Int>, label: String, min: Int, max: Int) =
        SeekBarPreference(preferenceManager.context).apply {
            key = pref.key
            title = label
            this.min = min
            this.max = max
            // Shows the number beside the bar, so the exact value is visible while dragging.
            showSeekBarValue = true
            setDefaultValue(pref.defaultValue)
            isIconSpaceReserved = false
        }
}
