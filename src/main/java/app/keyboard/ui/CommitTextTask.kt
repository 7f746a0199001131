/*
 * Ends any composing region, then commits the text through the input view's current connection and
 * logs the result of that commit. With no connection, both calls are skipped.
 */
package app.keyboard.ui

import androidx.appcompat.app.ErrorReporter
import com.valmetia.imemodule.view.keyboard.InputView

class CommitTextTask(
    val inputView: InputView,
    val text: String
) : Runnable {
    override fun run() {
        inputView.currentConnection?.finishComposingText()
        val connection = inputView.currentConnection
        // Logs "null" when there is no connection.
        val committed = connection?.commitText(text, 1)
        ErrorReporter.log("输入连接是否存在 = $committed")
    }
}
