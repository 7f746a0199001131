/*
 * When type is not 0, it takes a keyboard container out of a Ref.ObjectRef, refreshes it, and
 * shows it in the KeyboardPanelHost's input view parent.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.view.View
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import kotlin.jvm.internal.Ref

class KeyboardActionRunnable(
    val type: Int,
    val target: Any,
    val owner: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = target as VipPayTestBActivity
                return
            }
            else -> {
                val containerRef = target as Ref.ObjectRef<*>
                val manager = owner as KeyboardPanelHost
                (containerRef.element as BaseContainer).updateView()
                // inputViewParent must be non-null when this runs, or the !! throws; updateView
                // has already run, so the container shows current content.
                val rootView = manager.inputViewParent!!
                rootView.showContainer(containerRef.element as View)
            }
        }
    }
}
