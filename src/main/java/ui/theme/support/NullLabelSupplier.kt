/*
 * Supplies a label with no string resource and the second argument false.
 */
package ui.theme.support

import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity

class NullLabelSupplier(val activity: CustomThemeActivity) : () -> Any? {
    override fun invoke(): Any? = activity.createLabel(null, false)
}
