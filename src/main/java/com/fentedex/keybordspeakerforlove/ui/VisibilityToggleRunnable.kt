/*
 * Runnable with two jobs chosen by type. For 0 it updates a VipPayTestBActivity pay-type container
 * from a GoodsEntity. Any other value shows either the menu container or the data container of a
 * CandidatesBar and hides the other. target and owner are cast inside each branch, so the caller
 * must pass objects of the matching types.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import android.view.KeyEvent
import android.view.View
import com.fentedex.baselib.entities.GoodsEntity
import com.valmetia.imemodule.view.CandidatesBar

class VisibilityToggleRunnable(
    val target: KeyEvent.Callback,
    val owner: Any,
    val type: Int
) : Runnable {
    override fun run() {
        val mode = type
        when (mode) {
            0 -> {
                val activity = target as VipPayTestBActivity
                val goods = owner as GoodsEntity
                ErrorReporter.log("直接去支付 = " + activity.payType)
                // setWxPayState receives true only when goods.isAgreement is 0; the activity's
                // current payType is applied after that.
                activity.binding.payTypeContainer.setWxPayState(goods.isAgreement == 0)
                activity.binding.payTypeContainer.setPayType(activity.payType)
                return
            }
            else -> {
                val container = target as View
                val candidatesBar = owner as CandidatesBar
                // Equality with the menu container picks menu mode; any other view, not only the
                // data container, picks data mode, so exactly one of the two ends up visible.
                if (container == candidatesBar.mCandidatesMenuContainer) {
                    candidatesBar.mCandidatesMenuContainer.visibility = View.VISIBLE
                    candidatesBar.mCandidatesDataContainer.visibility = View.GONE
                } else {
                    candidatesBar.mCandidatesMenuContainer.visibility = View.GONE
                    candidatesBar.mCandidatesDataContainer.visibility = View.VISIBLE
                }
                return
            }
        }
    }
}
