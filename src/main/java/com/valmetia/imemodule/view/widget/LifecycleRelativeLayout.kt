/*
 * Gives a RelativeLayout its own lifecycle, driven by the window and by visibility. It is resumed
 * when attached or shown, created when hidden and destroyed when detached, so observers bound to
 * it pause and stop with the view.
 */
package com.valmetia.imemodule.view.widget

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class LifecycleRelativeLayout(context: Context) : RelativeLayout(context), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle = registry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        registry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Android calls this for changes to this view or to any ancestor, so hiding a parent also
     * drops the state to CREATED.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == View.VISIBLE) {
            registry.currentState = Lifecycle.State.RESUMED
        } else {
            registry.currentState = Lifecycle.State.CREATED
        }
    }
}
