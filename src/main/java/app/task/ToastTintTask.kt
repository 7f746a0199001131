/*
 * Runnable taking two untyped arguments whose meaning depends on type. For a RenewalFragment it
 * shows a short toast with second as its text; otherwise it tints the TextView passed as second
 * with a color resolved through the tab layout's context.
 */
package app.task

import android.content.res.ColorStateList
import android.widget.TextView
import android.widget.Toast
import com.fentedex.keybordspeakerforlove.ui.RenewalFragment
import com.valmetia.imemodule.R
import com.valmetia.imemodule.view.AiKeyboardTabLayout

// type: 0=QueryCallbackAdapter（实现已被裁剪，直接抛出）, 1=RenewalFragment 提示, 其余=AiKeyboardTabLayout.setBackgroundTintList
class ToastTintTask(
    val type: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                first as QueryCallbackAdapter
                second as String
                emptyList<Any>()
                throw NullPointerException()
            }
            1 -> {
                val renewalFragment = (first as RenewalFragment)
                // The toast uses the fragment's fragmentActivity as its context, and second must
                // be a String or the cast throws.
                Toast.makeText(renewalFragment.fragmentActivity, second  as String, Toast.LENGTH_SHORT).show()
            }
            else->{
                (first as AiKeyboardTabLayout).apply {
                    (second as TextView).backgroundTintList =
                        ColorStateList.valueOf(context.getColor(R.color.color_FEFEFC))
                }
            }
        }
    }
}
