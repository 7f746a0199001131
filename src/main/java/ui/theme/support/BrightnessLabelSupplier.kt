/*
 * Supplies the brightness label, created by the activity with the second argument false.
 */
package ui.theme.support

import com.valmetia.imemodule.R
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity

class BrightnessLabelSupplier(val activity: CustomThemeActivity) : () -> Any? {
    override fun invoke(): Any? = activity.createLabel(R.string.brightness, false)
}
