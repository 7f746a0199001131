/*
 * Maps a click position to the menu adapter's entry and passes it, with the bar's input view, to
 * MenuHelper.
 */
package listener

import android.view.View
import com.valmetia.imemodule.view.CandidatesBar
import ime.aikb.adapter.CandidatesMenuAdapter
import menu.MenuHelper

/**
 * Runs the function menu entry clicked in the candidates bar's menu.
 */
class MenuItemClickListener(val candidatesBar: CandidatesBar) : ItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        val adapter = candidatesBar.mCandidatesMenuAdapter
        // A position with no entry is ignored.
        val item = adapter.items.getOrNull(position) ?: return
        MenuHelper.onMenuClick(item, candidatesBar.inputView)
    }
}
