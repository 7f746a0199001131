/*
 * Gives every keyboard-area view a shared, replaceable inputView and two hooks: updateView, which
 * subclasses override to refresh before showing, and onSelected, which by default repeats that
 * refresh.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * Base of everything shown in the keyboard area: the key containers and the AI panels. The
 * panel host keeps one container per keyboard type and calls [updateView] before it shows a
 * container and [onSelected] when a panel is picked again.
 */
@SuppressLint("ViewConstructor")
open class BaseContainer(context: Context, inputView: InputView) : RelativeLayout(context) {

    /** The keyboard's root view; the host points a kept container at the current one. */
    @JvmField
    var inputView: InputView = inputView

    /**
     * Brings the container up to date before it is shown. The base does nothing.
     */
    open fun updateView() {
    }

    /**
     * Called when the container is picked again while it is already built. The base refreshes it
     * like before showing.
     */
    open fun onSelected() {
        // Subclasses that override only updateView therefore get the same refresh when they are
        // picked again.
        updateView()
    }
}
