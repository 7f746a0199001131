/*
 * Handles a dialog button, where kind picks both the action and how target is cast. Kind 0
 * finishes the custom theme activity with a Deleted result carrying the theme's name. Any other
 * kind resets a twin seek bar preference to its defaults.
 */
package ui.theme.support

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity
import com.valmetia.imemodule.view.preference.TwinSeekBarPreference

class ThemeDialogClickListener(val kind: Int, val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as CustomThemeActivity
                val intent = Intent().putExtra("result", CustomThemeActivity.BackgroundResult.Deleted(activity.customTheme.name))
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val pref = target as TwinSeekBarPreference
                val primary = pref.firstDefault
                // Values are saved only when both defaults are set; if either is null, the click
                // does nothing. Each default is converted with toInt before saving.
                if (primary != null) {
                    val secondary = pref.secondDefault
                    if (secondary != null) {
                        pref.saveValues(primary.toInt(), secondary.toInt())
                    }
                }
            }
        }
    }
}
