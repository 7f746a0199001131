/*
 * Leaves the polish text entry in a fixed order. The bar's menu look is reset, and the input view
 * commits any pending pinyin and switches to mode code 33280. The host then shows the polish panel
 * and refreshes its hint. Last, the tab strip reads the host's current panel, which by then is
 * POLISH, so the polish tab is highlighted.
 */
package com.valmetia.imemodule.view

import android.view.View
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

/**
 * The back button shown while typing the text to polish: the bar returns to its normal look and
 * the polish panel is shown again with the typed text.
 */
class PolishBackClickListener(val candidatesBar: CandidatesBar) : View.OnClickListener {
    override fun onClick(v: View) {
        candidatesBar.resetMenuState()
        InputView.commitEmpty(candidatesBar.inputView, 33280)
        val host = KeyboardPanelHost.getInstance()
        host.showKeyboard(KeyboardPanelHost.KeyboardListener.POLISH)
        host.polishContainer?.refreshContentHint()
        candidatesBar.aiKeyboardTabLayout.syncSelection()
    }
}
