/*
 * Callback whose behaviour is chosen by index. Index 0 treats from as a TextView and shows or
 * hides it by the Boolean argument. Any other index treats from as an AboutFragment and fills the
 * PreferenceCategory argument with build rows.
 */
package ime.aikb.adapter

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceCategory
import app.ime.helper.addPreferenceSimple
import app.ime.helper.addPreferenceWithDefaults
import com.valmetia.imemodule.R
import com.valmetia.imemodule.ui.fragment.AboutFragment
import settings.GitHashClickAction

internal class ActionCallback(private val index: Int, private val from: Any) :
    Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (index) {
            0 -> {
                val tv = from as TextView
                (arg as Boolean)?.let { if (it) tv.visibility = View.VISIBLE else tv.visibility = View.GONE }
            }
            else -> {
                val frag = from as AboutFragment
                (arg as PreferenceCategory)?.apply {
                    isIconSpaceReserved = false
                    // The git hash and build time rows get empty summaries; only the git hash row
                    // gets a click action, built with the fragment.
                    addPreferenceSimple(R.string.build_git_hash, "", GitHashClickAction(frag))
                    addPreferenceSimple(R.string.build_time, "")
                    addPreferenceWithDefaults(R.string.build_type, R.string.build_type_online)
                }
            }
        }
    }
}
