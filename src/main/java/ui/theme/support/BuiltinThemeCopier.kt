/*
 * Copies a built-in theme into a new custom theme, adds it to the fragment's list and saves it
 * through ThemeManager.
 */
package ui.theme.support

import androidx.appcompat.app.AlertDialog
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.data.theme.Themes
import com.valmetia.imemodule.ui.fragment.theme.ThemeListFragment
import java.util.UUID

internal class BuiltinThemeCopier(themeFragment: ThemeListFragment, dialog: AlertDialog, builtins: List<Themes.Builtin>) : ThemeListBase(builtins) {
    private val themeFragment: ThemeListFragment = themeFragment
    private val dialog: AlertDialog = dialog
    override fun copyToCustom(item: Themes) {
        // The cast throws if the item is not a Builtin theme.
        val src = item as Themes.Builtin
        // A fresh random UUID gives the copy its own id, so it never shares one with its source;
        // the label and remaining values carry over.
        val custom = Themes.Custom(
            UUID.randomUUID().toString(),
            src.label,
            null,
            src.value3,
            src.value4,
            src.value5,
            src.value6,
            src.value7,
            src.value8,
            src.value9,
            src.value10,
            src.value11,
            src.value12,
            src.value13
        )
        // The copy is added to the adapter and saved before the dialog is dismissed.
        themeFragment.themeListAdapter.addTheme(custom)
        ThemeManager.saveTheme(custom)
        dialog.dismiss()
    }
}
