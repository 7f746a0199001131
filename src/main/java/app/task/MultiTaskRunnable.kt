/*
 * Runs one of four unrelated actions chosen by kind, casting first and second to the types that
 * action expects. A kind paired with the wrong arguments fails with ClassCastException. Kind 0
 * passes table names to registered observers, 1 shows a comment reminder popup, 2 shows a short
 * toast, and any other value restyles two image views from the current theme.
 */
package app.task

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.Toast
import com.fentedex.baselib.pop.PopCommentReminder
import com.fentedex.baselib.pop.PopOppoCommentReminder
import com.fentedex.baselib.utils.AppCommentManager
import com.fentedex.keybordspeakerforlove.ui.RenewalResultActivity
import com.valmetia.imemodule.data.theme.ThemeManager
import java.util.Arrays

class MultiTaskRunnable(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val client = first as androidx.room.e_2
                val tables = second as Array<String>
                val tracker = client.b
                // Observers receive a copy of the array, so changes they make to it never reach
                // the caller's array.
                val tableNames = Arrays.copyOf(tables, tables.size)
                // Locks the collection being iterated, so code that synchronizes on the same
                // object cannot change it partway through the loop.
                synchronized(tracker.k) {
                    for ((observer, wrapper) in tracker.k) {
                        // Observers belonging to the client itself are skipped
                        if (observer !is androidx.room.e_2.a) {
                            wrapper.b(tableNames)
                        }
                    }
                }
            }

            1 -> {
                first as AppCommentManager
                val application = second as Application
                // Oppo devices get their own reminder popup, and every other device gets the
                // generic one.
                if (AppCommentManager.isOppo()) {
                    PopOppoCommentReminder(application).show()
                } else {
                    PopCommentReminder(application).show()
                }
            }

            2 -> {
                val activity = first as RenewalResultActivity
                val message = second as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }

            else -> {
                val ivReturn = first as ImageView
                val ivDelete = second as ImageView
                val drawable = ivReturn.drawable
                // Both icons take the current theme's key text colour each time this runs, whether
                // or not borders are enabled.
                drawable.setTint(ThemeManager.currentTheme().keyTextColor)
                ivDelete.drawable.setTint(ThemeManager.currentTheme().keyTextColor)
                val prefs = ThemeManager.prefs
                // Backgrounds are replaced only when key borders are on. Otherwise the views keep
                // their existing backgrounds and only the tint changes.
                if (prefs.keyBorder.getValue()) {
                    val keyRadius = prefs.keyRadius.getValue()
                    val background = GradientDrawable()
                    background.setColor(ThemeManager.currentTheme().keyBackgroundColor)
                    background.shape = GradientDrawable.RECTANGLE
                    background.cornerRadius = keyRadius.toFloat()
                    ivReturn.background = background
                    // Both views share one GradientDrawable instance, so any later change to it
                    // appears on both.
                    ivDelete.background = background
                }
            }
        }
    }
}
