/*
 * Builds a Toolbar for the activity with no view id, the theme's primary color as background and a
 * density-scaled elevation.
 */
package ui.theme.support

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity
import utils.styledColor

internal class ToolbarFactory(activity: CustomThemeActivity) : () -> Toolbar {
    private val activity: CustomThemeActivity = activity
    override fun invoke(): Toolbar {
        return Toolbar(activity).apply {
            id = View.NO_ID
            setBackgroundColor(styledColor(context, android.R.attr.colorPrimary))
            // Converts 4 dp to pixels; for example, density 2.75 gives 11 px.
            elevation = 4f * context.resources.displayMetrics.density
        }
    }
}
