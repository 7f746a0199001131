/*
 * Rebuilds the activity's custom theme when the variant switch changes, starting from the checked
 * or unchecked builtin variant. It carries over the theme name, both background file paths, the
 * crop rectangle and the current brightness. It then refreshes the preview keyboard and background
 * from the section's filtered drawable.
 */
package ui.theme.support

import android.widget.CompoundButton
import com.valmetia.imemodule.data.theme.BuiltinThemes
import com.valmetia.imemodule.data.theme.Themes
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity

class BackgroundCheckListener(
    val activity: CustomThemeActivity,
    val section: CustomThemeActivity.BackgroundStates,
    val background: Themes.Custom.CustomBackground
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only the base variant differs between the two branches; every other argument comes from
        // the same background and the seek bar's progress at the moment of the change.
        activity.customTheme = when {
            isChecked -> BuiltinThemes.checkedVariant.deriveCustomTheme(activity.customTheme.name, background.croppedFilePath, background.srcFilePath, activity.brightnessSeekBar.progress, background.cropRect)
            else -> BuiltinThemes.uncheckedVariant.deriveCustomTheme(activity.customTheme.name, background.croppedFilePath, background.srcFilePath, activity.brightnessSeekBar.progress, background.cropRect)
        }
        val previewUi = activity.previewUi
        val theme = activity.customTheme
        val drawable = section.filteredDrawable
        // The keyboard is prepared before the new theme is applied, and the safe call skips
        // theming if it is still null afterwards.
        previewUi.prepareKeyboard()
        previewUi.keyboard?.setTheme(theme)
        previewUi.background = drawable
    }
}
