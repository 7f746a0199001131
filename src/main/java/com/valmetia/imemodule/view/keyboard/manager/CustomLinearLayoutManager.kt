/*
 * Lays out the keyboard's bars in one direction, never reversed. It survives a layout pass that
 * runs against data replaced mid-pass, because onLayoutChildren swallows the
 * IndexOutOfBoundsException from the base pass. Predictive item animations are turned off.
 */
package com.valmetia.imemodule.view.keyboard.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager for the keyboard's bars, horizontal or vertical. The lists it lays out
 * are replaced wholesale while the keyboard types, so a layout pass that finds the data changed
 * under it is skipped instead of failing.
 */
class CustomLinearLayoutManager(context: Context, horizontal: Boolean) :
    LinearLayoutManager(context, if (horizontal) HORIZONTAL else VERTICAL, false) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Only IndexOutOfBoundsException is caught; any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The adapter changed during the pass; the next pass lays out the new data.
        }
    }

    /**
     * With predictive animations off, RecyclerView runs no pre-layout pass for adapter changes.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
