/*
 * Hides the scroll hint of whichever of the three AI panels it was created for.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of an AI panel's character list: once the user drags the list, the "scroll
 * for more" hint of the panel is hidden.
 */
class CharacterListListener(val container: BaseContainer) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the start of a drag counts; flings and programmatic scrolls do not hide the hint.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
        // Any other container type is ignored.
        when (container) {
            is AiKbPolishContentContainerV3 -> container.binding.lottieScrollRemind.visibility = View.GONE
            is AiKbZenveTroContainerV2 -> container.scrollRemindView.visibility = View.GONE
            is AiKbReplyHelperContainerV3 -> container.binding.lottieScrollRemind.visibility = View.GONE
        }
    }
}
