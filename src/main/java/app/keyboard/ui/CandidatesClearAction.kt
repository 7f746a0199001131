/*
 * Runs as a callback that ignores the list it receives. It resyncs the candidate anchor on the
 * input view, then refreshes candidates only if the shared panel host, created if needed,
 * currently shows a CandidatesContainer.
 */
package app.keyboard.ui

import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.imemodule.view.keyboard.container.CandidatesContainer

class CandidatesClearAction(
    val inputView: InputView
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        inputView.syncCandidateAnchorAfterLayout()
        if (KeyboardPanelHost.instance == null) {
            KeyboardPanelHost.instance = KeyboardPanelHost()
        }
        val host = KeyboardPanelHost.instance!!
        (host.currentContainer as? CandidatesContainer)?.refreshCandidates()
    }
}
