/*
 * When the selection is cleared (null), the keyboard goes back to letters. For each of four AI
 * panels, the panel's fixed code is first committed through InputView.commitEmpty, and then the
 * shared KeyboardPanelHost shows that panel.
 */
package listener

import com.valmetia.imemodule.view.AiKeyboardTabLayout
import com.valmetia.imemodule.view.CandidatesBar
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

/**
 * Switches the keyboard when a tab of the AI tab bar is picked: the AI panel of the tab is
 * shown, and clearing the selection goes back to the letter keyboard.
 */
class KeyboardFuncChangeListener(val candidatesBar: CandidatesBar) : AiKeyboardTabLayout.OnKeyboardFuncChangeListener {
    override fun onKeyboardFuncChanged(keyboard: KeyboardPanelHost.KeyboardListener?) {
        val inputView = candidatesBar.inputView
        // The host is fetched before the null check, but it is used only for the four panels.
        val host = KeyboardPanelHost.getInstance()
        if (keyboard == null) {
            inputView.switchToLetterKeyboard()
            return
        }
        // Any other panel is ignored: nothing is committed and no panel is shown.
        val code = when (keyboard) {
            KeyboardPanelHost.KeyboardListener.HELPER -> 32768
            KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY -> 33024
            KeyboardPanelHost.KeyboardListener.POLISH -> 33280
            KeyboardPanelHost.KeyboardListener.PROLOGUE -> 33536
            else -> return
        }
        InputView.commitEmpty(inputView, code)
        host.showKeyboard(keyboard)
    }
}
