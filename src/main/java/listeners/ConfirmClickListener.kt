/*
 * On the OK press, converts each seek bar's current progress to a value with progressToValue. It
 * then saves both values in one saveValues call, the first bar's value first.
 */
package listeners

import android.content.DialogInterface
import android.widget.SeekBar
import com.valmetia.imemodule.view.preference.TwinSeekBarPreference

/**
 * The OK button of a [TwinSeekBarPreference] dialog: saves the values of both seek bars.
 */
class ConfirmClickListener(
    private val preference: TwinSeekBarPreference,
    private val firstSeekBar: SeekBar,
    private val secondSeekBar: SeekBar
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        preference.saveValues(
            preference.progressToValue(firstSeekBar.progress),
            preference.progressToValue(secondSeekBar.progress)
        )
    }
}
