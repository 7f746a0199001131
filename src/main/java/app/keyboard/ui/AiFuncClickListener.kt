/*
 * Opens one of four panels on the shared KeyboardPanelHost, picked by the aiKeyboardFuncType value
 * read from AppConfig.current() on each click. Each branch passes its own code to
 * InputView.commitEmpty, then asks the host to show the matching panel, creating the host first if
 * needed. Afterwards the candidates bar is refreshed and the pop-up frame is hidden.
 */
package app.keyboard.ui

import com.fentedex.baselib.utils.AppConfig
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

class AiFuncClickListener(
    val inputView: InputView
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // A value outside 0 to 3 matches no branch, so nothing is committed or shown, but the two
        // steps after the when still run.
        when (AppConfig.current().aiKeyboardFuncType) {
            0 -> {
                InputView.commitEmpty(inputView, 32768)
                // Creating the host here means the !! on the next line finds an instance on this
                // path; every branch repeats this check.
                if (KeyboardPanelHost.instance == null) {
                    KeyboardPanelHost.instance = KeyboardPanelHost()
                }
                val host = KeyboardPanelHost.instance!!
                host.showKeyboard(KeyboardPanelHost.KeyboardListener.HELPER)
            }

            1 -> {
                InputView.commitEmpty(inputView, 33024)
                if (KeyboardPanelHost.instance == null) {
                    KeyboardPanelHost.instance = KeyboardPanelHost()
                }
                val host = KeyboardPanelHost.instance!!
                host.showKeyboard(KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY)
            }

            2 -> {
                InputView.commitEmpty(inputView, 33280)
                if (KeyboardPanelHost.instance == null) {
                    KeyboardPanelHost.instance = KeyboardPanelHost()
                }
                val host = KeyboardPanelHost.instance!!
                host.showKeyboard(KeyboardPanelHost.KeyboardListener.POLISH)
            }

            3 -> {
                InputView.commitEmpty(inputView, 33536)
                if (KeyboardPanelHost.instance == null) {
                    KeyboardPanelHost.instance = KeyboardPanelHost()
                }
                val host = KeyboardPanelHost.instance!!
                host.showKeyboard(KeyboardPanelHost.KeyboardListener.PROLOGUE)
            }
        }
        inputView.mSkbCandidatesBarView.refreshState()
        inputView.frameKbPop.visibility = android.view.View.GONE
    }
}
