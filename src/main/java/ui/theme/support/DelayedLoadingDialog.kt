/*
 * Shows a loading dialog only if the delay runs out first. It shares dialogRef and its own Job
 * with LoadingActionRunner, which cancels the Job and dismisses the dialog when the action ends.
 */
package ui.theme.support

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows a loading dialog with the message messageId after delayMillis, unless its coroutine is
 * cancelled first; the dialog is kept in dialogRef so it can be dismissed later.
 */
internal class DelayedLoadingDialog(
    private val delayMillis: Long,
    private val dialogRef: Ref.ObjectRef<AlertDialog>,
    private val activity: Activity,
    private val messageId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay can be cancelled. When the job is cancelled during the wait, no dialog is built
        // and dialogRef.element stays null.
        delay(delayMillis)
        // The dialog cannot be cancelled by the user, so only the runner's dismiss closes it.
        dialogRef.element = AlertDialog.Builder(activity)
            .setMessage(messageId)
            .setCancelable(false)
            .show()
    }
}
