/*
 * Dispatches on kind to decide what to rebuild; any kind other than 0 ignores the theme change.
 */
package app.ime.input

import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.data.theme.Themes
import com.valmetia.imemodule.service.AiKbImeService

/**
 * Rebuilds the keyboard when the theme changes. kind 0 expects an [AiKbImeService] target, whose
 * input view is reloaded if it exists.
 */
class ThemeChangeListener(val target: Any, val kind: Int) : ThemeManager.OnThemeChangeListener {
    override fun onThemeChanged(theme: Themes) {
        when (kind) {
            // The cast throws ClassCastException if target is not an AiKbImeService.
            0 -> (target as AiKbImeService).reloadInputView()
        }
    }
}
