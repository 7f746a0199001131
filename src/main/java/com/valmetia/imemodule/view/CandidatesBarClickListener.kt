/*
 * Toggles the keyboard-type popup of the bar's input view between visible and gone when kind is 0;
 * clicks with any other kind do nothing.
 */
package com.valmetia.imemodule.view

import android.view.View

/**
 * Click handler of the candidates bar's icons. kind 0 is the keyboard-type icon, which opens or
 * closes the keyboard-type picker.
 */
class CandidatesBarClickListener(val candidatesBar: CandidatesBar, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val pop = candidatesBar.inputView.frameKbPop
                pop.visibility = if (pop.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}
