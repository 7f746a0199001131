/*
 * Shows the message in the input view's toast view and schedules hideToastRunnable to run after
 * 2000 ms.
 */
package app.keyboard.ui

import android.view.View
import com.valmetia.imemodule.view.keyboard.InputView

class ToastShowTask(
    val inputView: InputView,
    val message: String
) : Runnable {
    override fun run() {
        inputView.aiKbToastView.toastText.text = message
        inputView.aiKbToastView.visibility = View.VISIBLE
        // Cancelling any pending hide first lets a repeated toast restart the two-second timer.
        inputView.aiKbToastView.removeCallbacks(inputView.hideToastRunnable)
        inputView.aiKbToastView.postDelayed(inputView.hideToastRunnable, 2000L)
    }
}
