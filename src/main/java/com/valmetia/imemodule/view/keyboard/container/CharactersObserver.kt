/*
 * Lets one observer class serve the three AI panels by dispatching on the container's type.
 */
package com.valmetia.imemodule.view.keyboard.container

import androidx.lifecycle.Observer
import com.fentedex.baselib.net.HttpResult
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity

/**
 * Hands the loaded character list of an AI panel to that panel: the reply helper, polish or
 * context reply container given here.
 */
class CharactersObserver(val container: BaseContainer) : Observer<HttpResult<List<AiKbUserCharactersEntity>>?> {
    override fun onChanged(value: HttpResult<List<AiKbUserCharactersEntity>>?) {
        // For any other container type the result is dropped.
        when (container) {
            is AiKbPolishContentContainerV3 -> container.onCharactersLoaded(value)
            is AiKbZenveTroContainerV2 -> container.onCharactersLoaded(value)
            is AiKbReplyHelperContainerV3 -> container.onCharactersLoaded(value)
        }
    }
}
