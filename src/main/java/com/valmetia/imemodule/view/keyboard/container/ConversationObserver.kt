/*
 * Forwards each change of the observed conversation value, null included, straight to the polish
 * panel's onConversationChanged.
 */
package com.valmetia.imemodule.view.keyboard.container

import androidx.lifecycle.Observer

/**
 * Gives the polish panel the conversation its replies belong to.
 */
class ConversationObserver(val container: AiKbPolishContentContainerV3) : Observer<String?> {
    override fun onChanged(value: String?) {
        container.onConversationChanged(value)
    }
}
