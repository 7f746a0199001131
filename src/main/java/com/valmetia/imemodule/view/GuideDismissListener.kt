/*
 * Records in the preferences that the context guide has been shown, each time the guide view is
 * dismissed.
 */
package com.valmetia.imemodule.view

import com.fentedex.baselib.widgets.GuideView
import common.PreferenceManager

/**
 * Ends the context-reply tab guide of a candidates bar: once dismissed it is not shown again.
 */
class GuideDismissListener(val candidatesBar: CandidatesBar) : GuideView.OnDismissListener {
    override fun onDismiss() {
        PreferenceManager.setContextGuideShown(true)
    }
}
