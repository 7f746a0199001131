package com.valmetia.imemodule.view.keyboard.container

import com.fentedex.baselib.widgets.GuideView

/**
 * Ends the screenshot guide of the context reply panel: it is not shown again while the panel
 * lives.
 */
class ShotGuideListener(val container: AiKbZenveTroContainerV2) : GuideView.OnDismissListener {
    override fun onDismiss() {
        container.guideEnabled = false
        container.guideViews?.remove(container.guideView)
    }
}
