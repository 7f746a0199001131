/*
 * On click, switches the input view to input method 8192 named "t9_pinyin", shows the T9 panel
 * through the shared KeyboardPanelHost, and hides the pop-up frame.
 */
package app.keyboard.ui

import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

class T9ClickListener(
    val inputView: InputView
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        inputView.setCurrentIms(8192, "t9_pinyin")
        // The host is created if needed, so the !! below finds an instance.
        if (KeyboardPanelHost.instance == null) {
            KeyboardPanelHost.instance = KeyboardPanelHost()
        }
        val host = KeyboardPanelHost.instance!!
        host.showKeyboard(KeyboardPanelHost.KeyboardListener.T9)
        inputView.frameKbPop.visibility = android.view.View.GONE
    }
}
