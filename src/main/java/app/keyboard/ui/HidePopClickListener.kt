/*
 * Hides the keyboard pop-up frame on click; GONE also removes the frame from layout.
 */
package app.keyboard.ui

import com.valmetia.imemodule.view.keyboard.InputView

class HidePopClickListener(
    val inputView: InputView
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        inputView.frameKbPop.visibility = android.view.View.GONE
    }
}
