/*
 * Handles a menu click by launching two coroutines in the activity's lifecycle scope: one that may
 * show a loading dialog after a delay, and one that runs LoadThemeAction.
 */
package ui.theme.support

import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.valmetia.imemodule.R
import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity
import com.valmetia.imemodule.ui.fragment.theme.LoadThemeAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class LoadThemeClickListener(activity: CustomThemeActivity) : MenuItem.OnMenuItemClickListener {
    private val activity: CustomThemeActivity = activity
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val scope = activity.lifecycleScope
        val action = LoadThemeAction(activity)
        val loading = R.string.loading
        // The loading dialog only appears if the action takes longer than 200 ms
        val dialogRef = Ref.ObjectRef<AlertDialog>()
        // Both coroutines share dialogRef, so the runner can reach a dialog that the delayed job
        // created.
        val showDialogJob = scope.launch(block = DelayedLoadingDialog(200L, dialogRef, activity, loading))
        // The runner also receives showDialogJob.
        scope.launch(block = LoadingActionRunner(action, showDialogJob, dialogRef))
        // Returning true marks the click as handled.
        return true
    }
}
