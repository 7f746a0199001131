/*
 * Supplies the recrop image label, created by the activity with the second argument true.
 */
package ui.theme.support

import com.valmetia.imemodule.R
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity

class RecropLabelSupplier(val activity: CustomThemeActivity) : () -> Any? {
    override fun invoke(): Any? = activity.createLabel(R.string.recrop_image, true)
}
