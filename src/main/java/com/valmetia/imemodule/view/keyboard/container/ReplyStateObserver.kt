/*
 * Maps the generating flag onto both screenshot buttons: true disables capture and upload, and
 * false enables them again, so they always mirror the latest value.
 */
package com.valmetia.imemodule.view.keyboard.container

import androidx.lifecycle.Observer

/**
 * Locks the context reply panel's capture and upload buttons while a reply is generated, so a
 * second screenshot cannot start before the first reply is done.
 */
class ReplyStateObserver(val container: AiKbZenveTroContainerV2) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        container.screenShotLayout.isEnabled = !value
        container.uploadShotLayout.isEnabled = !value
    }
}
