/*
 * Resets in three steps in this order: the layout state refreshes first, then the composition and
 * candidates are cleared, and finally the input view is rebuilt after the sizes are recomputed.
 */
package app.ime.input

import app.keyboard.KeyboardResetHelper
import app.layout.KeyboardLayoutState
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

/**
 * The daily automatic reset of the keyboard, posted when the keyboard is hidden on a new day:
 * sizes are recomputed, the composition is dropped and every container is rebuilt.
 */
class AutoResetTask : Runnable {
    override fun run() {
        KeyboardLayoutState.getInstance().refresh()
        KeyboardResetHelper.get().reset()
        KeyboardPanelHost.getInstance().refreshInputView()
    }
}
