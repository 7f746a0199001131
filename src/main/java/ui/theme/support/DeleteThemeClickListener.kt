package ui.theme.support

import android.app.AlertDialog
import android.view.MenuItem
import com.valmetia.imemodule.R
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity

internal class DeleteThemeClickListener(activity: CustomThemeActivity) : MenuItem.OnMenuItemClickListener {
    private val activity: CustomThemeActivity = activity
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Deletion waits for confirmation: OK hands off to ThemeDialogClickListener with code 0,
        // and Cancel just closes the dialog.
        AlertDialog.Builder(activity)
            .setTitle(R.string.delete_theme)
            .setMessage(activity.getString(R.string.delete_theme_msg, activity.customTheme.name))
            .setPositiveButton(android.R.string.ok, ThemeDialogClickListener(0, activity))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // Returning true marks the click as consumed.
        return true
    }
}
