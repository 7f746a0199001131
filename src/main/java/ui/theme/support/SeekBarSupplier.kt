/*
 * Builds a seek bar through the view factory, with no id and a range of 0 to 100, returned as Any.
 */
package ui.theme.support

import android.view.View
import android.widget.SeekBar
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity
import views.ViewFactoryProvider

class SeekBarSupplier(val activity: CustomThemeActivity) : () -> Any? {
    override fun invoke(): Any = (ViewFactoryProvider.get(activity).create(activity, SeekBar::class.java) as SeekBar).apply {
        id = View.NO_ID
        max = 100
    }
}
