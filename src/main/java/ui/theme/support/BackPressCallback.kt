/*
 * Function object used as a back-press handler; each invocation forwards to the activity's
 * handleBackPressed, whichever callback fired.
 */
package ui.theme.support

import androidx.activity.OnBackPressedCallback
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity

internal class BackPressCallback(activity: CustomThemeActivity) : (OnBackPressedCallback) -> Unit {
    private val activity: CustomThemeActivity = activity
    override fun invoke(callback: OnBackPressedCallback) {
        activity.handleBackPressed()
    }
}
