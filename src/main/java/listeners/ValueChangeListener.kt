/*
 * Serves as an (Int) -> Unit function. Each call maps the progress through progressToValue and
 * then formatValue, passing specialValue along, and writes the result to the label.
 */
package listeners

import android.widget.TextView
import com.valmetia.imemodule.view.preference.TwinSeekBarPreference

/**
 * Shows the value a seek bar of a [TwinSeekBarPreference] dialog is moved to in its label.
 */
class ValueChangeListener(
    private val label: TextView,
    private val preference: TwinSeekBarPreference,
    private val specialValue: Int?
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        label.text = preference.formatValue(preference.progressToValue(progress), specialValue)
    }
}
