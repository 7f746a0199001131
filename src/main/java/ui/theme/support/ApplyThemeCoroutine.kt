/*
 * Coroutine body that applies the given theme through ThemeManager and then refreshes the given
 * theme list fragment.
 */
package ui.theme.support

import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.data.theme.Themes
import com.valmetia.imemodule.ui.fragment.theme.ThemeListFragment
import kotlinx.coroutines.CoroutineScope

internal class ApplyThemeCoroutine(theme: Themes, themeFragment: ThemeListFragment) : suspend (CoroutineScope) -> Unit {
    private val theme: Themes = theme
    private val themeFragment: ThemeListFragment = themeFragment
    override suspend fun invoke(scope: CoroutineScope) {
        ThemeManager.applyTheme(theme)
        // The refresh comes after applyTheme, so the list is rebuilt once the new theme is in
        // place.
        ThemeListFragment.refreshThemeList(themeFragment)
    }
}
