/*
 * Flips the activity's variant switch on each click. The state change fires the switch's
 * checked-change listener.
 */
package ui.theme.support

import android.view.View
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity

class ToggleClickListener(val activity: CustomThemeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.variantSwitch.isChecked = !activity.variantSwitch.isChecked
    }
}
