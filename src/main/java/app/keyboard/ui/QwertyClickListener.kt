/*
 * On click, switches the input view to input method 4096 named "pinyin", shows the QWERTY panel
 * through the shared KeyboardPanelHost, and hides the pop-up frame.
 */
package app.keyboard.ui

import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

class QwertyClickListener(
    val inputView: InputView
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        inputView.setCurrentIms(4096, "pinyin")
        // The host is created if needed, so the !! below finds an instance.
        if (KeyboardPanelHost.instance == null) {
            KeyboardPanelHost.instance = KeyboardPanelHost()
        }
        val host = KeyboardPanelHost.instance!!
        host.showKeyboard(KeyboardPanelHost.KeyboardListener.QWERTY)
        inputView.frameKbPop.visibility = android.view.View.GONE
    }
}
