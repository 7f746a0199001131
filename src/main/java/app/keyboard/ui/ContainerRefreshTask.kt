/*
 * Defers the update-then-show step to a later turn of the host's queue. Because the reference is
 * read only inside run, a container stored into it after posting is the one that gets shown.
 */
package app.keyboard.ui

import android.widget.RelativeLayout
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import kotlin.jvm.internal.Ref

/**
 * Posted by the panel host to show a container: the container read from the shared reference at
 * run time is brought up to date and then shown in the keyboard area.
 */
class ContainerRefreshTask(
    val containerRef: Ref.ObjectRef<RelativeLayout>,
    val host: KeyboardPanelHost
) : Runnable {
    override fun run() {
        // The cast throws ClassCastException if the reference holds a layout that is not a
        // BaseContainer.
        val container = containerRef.element as BaseContainer
        container.updateView()
        // With no input view parent, the container is still updated but is not shown.
        host.inputViewParent?.showContainer(container)
    }
}
