/*
 * Starts cropping for this section, passing the keyboard width and height read from the shared
 * layout state at click time.
 */
package ui.theme.support

import android.view.View
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity
import app.layout.KeyboardLayoutState

class CropClickListener(
    val activity: CustomThemeActivity,
    val section: CustomThemeActivity.BackgroundStates
) : View.OnClickListener {
    override fun onClick(view: View) {
        val width = KeyboardLayoutState.getInstance().keyboardWidth
        val height = KeyboardLayoutState.getInstance().keyboardHeight
        activity.launchCrop(section, width, height)
    }
}
