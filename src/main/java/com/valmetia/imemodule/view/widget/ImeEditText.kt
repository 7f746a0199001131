/*
 * Inserts text at the cursor, or replaces the selected range. Taking min and max of the selection
 * ends first lets a backward selection work the same as a forward one.
 */
package com.valmetia.imemodule.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ImeEditText(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr) {
    fun commitText(content: String) {
        val start = minOf(selectionStart, selectionEnd)
        val end = maxOf(selectionStart, selectionEnd)
        if (start < 0 || end <= 0 || start == end) {
            text?.insert(start, content)
        } else {
            text?.replace(start, end, content)
        }
    }
}
