/*
 * Preference group host bound to ThemeManager's prefs, with no members of its own.
 */
package ui.theme.support

import com.valmetia.imemodule.data.theme.ThemeManager
import settings.PreferenceGroupHost

class ThemeSourceList : PreferenceGroupHost(ThemeManager.prefs)
