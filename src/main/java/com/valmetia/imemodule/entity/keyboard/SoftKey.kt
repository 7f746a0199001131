package com.valmetia.imemodule.entity.keyboard

import android.view.KeyEvent

/**
 * One key of a soft keyboard. A key with code 0 types its label; any other code is either an
 * Android key code (space 62, enter 66, delete 67) or one of the keyboard's own negative codes
 * (see the companion), which switch modes and keyboards instead of typing.
 */
open class SoftKey(var code: Int, var label: String) {

    /**
     * A key that types [label].
     */
    constructor(label: String) : this(0, label)

    /** Relative width of the key in its row. */
    var widthWeight: Float = 1f

    /** Label shown under the main label (T9 keys show their letters there). */
    var subLabel: String = ""

    /** True for keys that run an action of the keyboard rather than typing. */
    val isUserDefKey: Boolean
        get() = code < 0

    /** True for keys that type their label. */
    val isTextKey: Boolean
        get() = code == 0

    /** The key code as an Android key code; letters and digits are mapped from the label. */
    fun keyCode(): Int {
        if (code != 0) return code
        if (label.length == 1) {
            val c = label[0]
            if (c in 'a'..'z') return KeyEvent.KEYCODE_A + (c - 'a')
            if (c in 'A'..'Z') return KeyEvent.KEYCODE_A + (c - 'A')
            if (c in '0'..'9') return KeyEvent.KEYCODE_0 + (c - '0')
        }
        return KeyEvent.KEYCODE_UNKNOWN
    }

    override fun toString(): String = if (code == 0) label else "$label($code)"

    companion object {
        /** Shift / caps lock. */
        const val KEYCODE_SHIFT = -1
        /** Switches between Chinese and English input. */
        const val KEYCODE_MODE_CHANGE = -2
        /** Opens the symbol keyboard. */
        const val KEYCODE_SYMBOL = -3
        /** Opens the emoji page of the symbol keyboard. */
        const val KEYCODE_EMOJI = -4
        /** Opens the number keyboard. */
        const val KEYCODE_NUMBER = -5
        /** Goes back from a symbol or number keyboard to the last letter keyboard. */
        const val KEYCODE_RETURN = -6
        /** Moves the cursor (long press on space). */
        const val KEYCODE_CURSOR = -7
        /** Types the T9 separator. */
        const val KEYCODE_SEPARATOR = -8
    }
}
