/*
 * Makes the menu arrow a toggle. It reads the panel host's current keyboard. If that is the
 * settings panel, the input view returns to the last letter keyboard; otherwise the host shows
 * settings.
 */
package com.valmetia.imemodule.view

import android.view.View
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

/**
 * The menu arrow of the candidates bar: opens the keyboard's settings panel, or goes back to the
 * keys when it is open.
 */
class MenuArrowClickListener(val candidatesBar: CandidatesBar) : View.OnClickListener {
    override fun onClick(v: View) {
        val host = KeyboardPanelHost.getInstance()
        if (host.currentKeyboard == KeyboardPanelHost.KeyboardListener.SETTINGS) {
            candidatesBar.inputView.switchToLetterKeyboard()
        } else {
            host.showKeyboard(KeyboardPanelHost.KeyboardListener.SETTINGS)
        }
    }
}
