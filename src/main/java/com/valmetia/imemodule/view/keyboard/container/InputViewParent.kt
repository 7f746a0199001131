/*
 * Hosts exactly one container at a time. showContainer clears the frame, moves the container over
 * from any other parent and records it as currentView.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The keyboard area of the input view. It shows one container at a time, filling the area.
 */
class InputViewParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The container shown now, or null before the first one. */
    var currentView: View? = null
        private set

    /**
     * Shows container in place of the one shown before. A container still attached to an older
     * parent is taken off it first.
     */
    fun showContainer(container: View) {
        // Showing the same attached container again only makes it visible, without detaching and
        // reattaching it.
        if (currentView === container && container.parent === this) {
            container.visibility = View.VISIBLE
            return
        }
        // A view that already has a parent cannot be added, so the container is first taken off
        // any other parent.
        removeAllViews()
        (container.parent as? ViewGroup)?.removeView(container)
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        container.visibility = View.VISIBLE
        currentView = container
    }
}
