package app.keyboard.ui

import androidx.appcompat.app.v_2
import com.valmetia.imemodule.view.keyboard.InputView

class CommitTextTask(
    val inputView: InputView,
    val text: String
) : Runnable {
    override fun run() {
        // Any composing region is finished before committing. With no connection, both steps are
        // skipped and committed is null.
        inputView.currentConnection?.finishComposingText()
        val connection = inputView.currentConnection
        // Logs "null" when there is no connection.
        val committed = connection?.commitText(text, 1)
        v_2.l("输入连接是否存在 = $committed")
    }
}
