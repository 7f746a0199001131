/*
 * Passes each screenshot scan result, null or failed ones included, unchanged to the context reply
 * panel's onScanResult.
 */
package com.valmetia.imemodule.view.keyboard.container

import androidx.lifecycle.Observer
import com.fentedex.baselib.entities.AiKbChatLocationEntity
import com.fentedex.baselib.net.HttpResult

/**
 * Gives the context reply panel the chat messages found on its screenshot.
 */
class ReplyObserver(val container: AiKbZenveTroContainerV2) : Observer<HttpResult<List<AiKbChatLocationEntity>>?> {
    override fun onChanged(value: HttpResult<List<AiKbChatLocationEntity>>?) {
        container.onScanResult(value)
    }
}
