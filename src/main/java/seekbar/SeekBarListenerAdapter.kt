/*
 * Adapts a lambda to SeekBar.OnSeekBarChangeListener. Each progress change, whether made by the
 * user or by code, goes to onProgress, since fromUser is ignored. Touch start and stop do nothing.
 */
package seekbar

import android.widget.SeekBar

/**
 * A seek bar listener that only needs the new progress.
 */
class SeekBarListenerAdapter(private val onProgress: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onProgress(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
