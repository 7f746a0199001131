/*
 * Reacts to every scroll change of the context replies, however small, by hiding the panel's
 * expand view and storing hadShowExpand as false.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.view.View
import com.fentedex.baselib.utils.AppConfig

/**
 * Any scroll of the context replies hides the expand hint for good: the flag is cleared and
 * saved.
 */
class ReplyScrollChangeListener(val container: AiKbZenveTroContainerV2) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        container.expandView.visibility = View.GONE
        // The flag changes in memory first, and saveConfig then writes it out.
        AppConfig.getConfig().hadShowExpand = false
        AppConfig.saveConfig()
    }
}
