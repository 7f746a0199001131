/*
 * Sets hadZenveTroGuide to true and saves the config when the guide is dismissed; the container
 * reference is kept but not used here.
 */
package com.valmetia.imemodule.view.keyboard.container

import com.fentedex.baselib.utils.AppConfig
import com.fentedex.baselib.widgets.GuideView

/**
 * Ends the "pick a reply" guide of the context reply panel: the context guide counts as done.
 */
class SelectReplyGuideListener(val container: AiKbZenveTroContainerV2) : GuideView.OnDismissListener {
    override fun onDismiss() {
        AppConfig.getConfig().hadZenveTroGuide = true
        AppConfig.saveConfig()
    }
}
