/*
 * Forwards a click to target: kind 0 calls k on a SearchView, and any other kind passes the view
 * to InputView.handleClick.
 */
package com.google.android.material.search

import android.view.View
import android.view.ViewGroup
import com.valmetia.imemodule.view.keyboard.InputView

class h_2(val target: ViewGroup, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as SearchView).k()
            else -> (target as InputView).handleClick(v)
        }
    }
}
