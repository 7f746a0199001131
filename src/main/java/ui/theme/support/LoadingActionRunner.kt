/*
 * Runs the action and always cleans up the loading dialog afterwards. The cleanup also runs when
 * the action throws or is cancelled.
 */
package ui.theme.support

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs action, then stops the pending loading dialog and dismisses it if it was shown.
 */
internal class LoadingActionRunner(
    private val action: suspend (CoroutineScope) -> Unit,
    private val showDialogJob: Job,
    private val dialogRef: Ref.ObjectRef<AlertDialog>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            action(scope)
        } finally {
            // Cancelling first means a dialog whose delay has not yet run out is never shown. A
            // dialog that is already shown is then dismissed through the shared reference.
            showDialogJob.cancel()
            dialogRef.element?.dismiss()
        }
    }
}
